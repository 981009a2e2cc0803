/*
 * Lets an ItemTouchHelper drag rows vertically and swipe them sideways, passing each drag step to
 * the adapter's onItemMove and each swipe to onItemDismissed. It remembers where a drag began and
 * where it last landed, and when the row is released clearView reports that one overall move
 * through onItemMoved and resets both positions to -1. Rows that implement Highlightable are
 * highlighted while selected and unhighlighted on release.
 */
package app.ui.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

// Drag up and down and swipe left and right, reported to an ItemTouchAdapter; the drag handle
// starts a drag, not a long press
public class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final ItemTouchAdapter adapter;
    // Where the current drag started and where the row is now; -1 when no drag moved a row
    public int dragFrom = -1, dragTo = -1;

    public ItemTouchCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition(), to = target.getAdapterPosition();
        // A refused step returns false so the helper leaves the row in place, and the drag
        // positions stay as they were.
        if (!adapter.onItemMove(from, to)) {
            return false;
        }
        // Only the first accepted step sets dragFrom and each step updates dragTo, so dragging row
        // 2 to 3 and then to 4 ends with 2 and 4.
        if (dragFrom == -1) {
            dragFrom = from;
        }
        dragTo = to;
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismissed(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof Highlightable) {
            ((Highlightable) viewHolder).highlight();
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof Highlightable) {
            ((Highlightable) viewHolder).unhighlight();
        }
        // A drag that returns to its start, such as 2 to 3 and back to 2, reports no move; a swipe
        // never sets dragFrom, so it reports none either.
        if (dragFrom != -1 && dragFrom != dragTo) {
            adapter.onItemMoved(dragFrom, dragTo);
        }
        dragFrom = dragTo = -1;
    }
}

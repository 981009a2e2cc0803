package app.ui.listener;

// An adapter whose rows ItemTouchCallback moves and dismisses
public interface ItemTouchAdapter {
    /**
     * onItemMove comes for each step of a drag, and false refuses the step. onItemMoved comes once
     * at drop, with start and end.
     */
    void onItemDismissed(int position);

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemMoved(int fromPosition, int toPosition);
}

package app.ui.listener;

import androidx.recyclerview.widget.RecyclerView;

// A tap on a queue row, and a touch on its drag handle
public interface ItemActionListener {
    /**
     * Positions are queue positions.
     */
    void onItemClick(int position);

    void onStartDrag(RecyclerView.ViewHolder holder);
}

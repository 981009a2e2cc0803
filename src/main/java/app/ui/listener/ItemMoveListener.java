package app.ui.listener;

// Told after a row was swiped away or dragged to another place
public interface ItemMoveListener {
    /**
     * Positions are adapter positions.
     */
    void onDismissed(int position);

    void onMoved(int fromPosition, int toPosition);
}

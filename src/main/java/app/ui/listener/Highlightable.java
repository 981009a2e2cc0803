package app.ui.listener;

// A row that shows while it is dragged or swiped
public interface Highlightable {
    /**
     * Called when a drag or swipe starts, and again when the row is let go.
     */
    void highlight();

    void unhighlight();
}

package app.image.util;

// Corner radii of covers and fallback art, in dp
public enum CornerRadius {
    RADIUS_4dp(4),
    RADIUS_8dp(8);

    /**
     * In dp; multiply by the display density for pixels.
     */
    public final int dp;

    CornerRadius(int dp) {
        this.dp = dp;
    }
}

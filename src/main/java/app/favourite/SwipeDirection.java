/*
 * Three swipe states, each carrying a lowercase string that getType returns.
 */
package app.favourite;

public enum SwipeDirection {
    LEFT("left"),
    RIGHT("right"),
    IDLE("idle");

    private final String type;

    SwipeDirection(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}

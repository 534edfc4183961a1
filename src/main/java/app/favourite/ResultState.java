package app.favourite;

/**
 * Load outcomes. Each one matches a StateListener callback by name.
 */
public enum ResultState {
    PROGRESS, ERROR, SUCCESS, NO_CONTENT;
}

package app.favourite;

/**
 * Load outcomes. Each one matches an UpgradeDialogListener callback by name.
 */
public enum ResultState {
    PROGRESS, ERROR, SUCCESS, NO_CONTENT;
}

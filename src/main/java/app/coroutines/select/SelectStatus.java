/*
 * Four possible outcome states of a select attempt.
 */
package app.coroutines.select;

public enum SelectStatus {

    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED

}

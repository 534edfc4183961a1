/*
 * Stand-in for androidx.room:room-rxjava3 (not served by Maven Central); see README "Stand-ins".
 */
package androidx.room.rxjava3;

/** Thrown when a query that must return one row returns none. */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}

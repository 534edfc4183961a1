package handlers;

/**
 * Receives values of one type, e.g. the events a registry delivers to a subscriber.
 */
public interface ValueHandler<T> {
    void handle(T value);
}

/*
 * Self-typed registry: subscribe registers a handler for a class and returns the implementing
 * type, so calls can be chained.
 */
package app.events;

import handlers.ValueHandler;

public interface EventRegistry<T extends EventRegistry<T>> {
    <U> T subscribe(Class<U> cls, ValueHandler<? super U> handler);
}

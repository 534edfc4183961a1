/*
 * Factory whose get always returns the single instance given at creation; of rejects a null
 * instance with a NullPointerException, and the constructor is private.
 */
package app.inject;

import static app.inject.Preconditions.checkNotNull;

public final class InstanceFactory<T> implements Factory<T> {

    public static <T> Factory<T> of(T instance) {
        return new InstanceFactory<T>(checkNotNull(instance, "instance cannot be null"));
    }

    private static final InstanceFactory<Object> EMPTY = new InstanceFactory<Object>(null);

    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}

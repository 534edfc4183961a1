/*
 * Wraps a provider so its value is computed once and reused, using double-checked locking on
 * volatile fields. wrap returns an existing ScopedProvider unchanged instead of nesting it. The
 * first get runs the delegate under the lock, stores the result and drops the delegate reference;
 * later calls read the cached value without locking.
 */
package app.inject;

import static app.inject.Preconditions.requireNonNull;

import javax.inject.Provider;

public final class ScopedProvider<T> implements Provider<T> {

    /**
     * Sentinel that marks a value not yet computed, so a null result from the delegate is cached
     * as well.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Object value = UNINITIALIZED;

    private volatile Provider<T> delegate;

    private ScopedProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Provider<T> wrap(P delegate) {
        requireNonNull(delegate);
        if (delegate instanceof ScopedProvider<?>) {
            return (ScopedProvider<T>) delegate;
        }
        return new ScopedProvider<T>(delegate);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Read again under the lock because another thread may have stored the value
                // between the first check and taking the lock.
                result = value;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // If delegate.get() re-entered this provider on the same thread (the lock is
                    // reentrant) and already stored a value, that value is kept when identical,
                    // otherwise checkReentrancy throws.
                    value = checkReentrancy(value, result);
                    // The delegate is no longer needed once the value is stored, so dropping it
                    // lets it be collected.
                    delegate = null;
                }
            }
        }
        return (T) result;
    }

    public static Object checkReentrancy(Object currentValue, Object newValue) {
        boolean isReentrant = currentValue != UNINITIALIZED;
        if (isReentrant && currentValue != newValue) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + currentValue
                            + " & "
                            + newValue
                            + ". This is likely due to a circular dependency.");
        }

        return newValue;
    }

}

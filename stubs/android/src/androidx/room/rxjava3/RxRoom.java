/*
 * Stand-in for androidx.room:room-rxjava3 (not served by Maven Central); see README "Stand-ins".
 */
package androidx.room.rxjava3;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

public final class RxRoom {

    private RxRoom() {
    }

    /**
     * A Single that runs the callable on subscription and emits its result. A null result fails
     * with EmptyResultSetException; any other exception is passed on as the error.
     */
    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.create(emitter -> {
            try {
                T result = callable.call();
                if (result == null) {
                    emitter.tryOnError(new EmptyResultSetException("Query returned empty result set"));
                } else {
                    emitter.onSuccess(result);
                }
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        });
    }
}

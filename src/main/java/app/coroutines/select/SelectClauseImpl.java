/*
 * Immutable SelectClause1 that packages a clause's parameter with three functions: the register
 * function, the result-processing function, and the factory for its cancellation handler. The
 * constructor takes wildcard-typed functions and narrows them with unchecked casts to the fixed
 * types the getters return, so callers of the getters need no wildcards. Beyond storing and
 * returning these four values it does nothing.
 */
package app.coroutines.select;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SelectClauseImpl<Q> implements SelectClause1<Q> {

    /**
     * Clause parameter returned as-is by getParam.
     */
    private final Object param;
    private final Function3<Object, SelectInstance<?>, Object, Unit> registerFunction;
    private final Function3<Object, Object, Object, Object> processResultFunction;
    private final Function3<
            SelectInstance<?>, Object, Object, Function1<Throwable, Unit>
            > onCancellationFunction;

    public SelectClauseImpl(
            Object param,
            Function3<Object, ? super SelectInstance<?>, Object, Unit> registerFunction,
            Function3<Object, Object, Object, ?> processResultFunction,
            Function3<
                    ? super SelectInstance<?>, Object, Object, ? extends Function1<? super Throwable, Unit>
                    > onCancellationFunction
    ) {
        this.param = param;
        // Routing through raw Function3 drops the wildcards so the unchecked cast compiles; since
        // generics are erased, nothing is checked at runtime.
        this.registerFunction = (Function3<Object, SelectInstance<?>, Object, Unit>) (Function3) registerFunction;
        this.processResultFunction = (Function3<Object, Object, Object, Object>) processResultFunction;
        // Same raw-type route as the register function, narrowing both the input and the returned
        // handler type.
        this.onCancellationFunction = (Function3<SelectInstance<?>, Object, Object, Function1<Throwable, Unit>>) (Function3) onCancellationFunction;
    }

    @Override
    public Function3<Object, SelectInstance<?>, Object, Unit> getRegisterFunction() {
        return registerFunction;
    }

    @Override
    public Object getParam() {
        return param;
    }

    @Override
    public Function3<SelectInstance<?>, Object, Object, Function1<Throwable, Unit>> getOnCancellation() {
        return onCancellationFunction;
    }

    @Override
    public Function3<Object, Object, Object, Object> getProcessResult() {
        return processResultFunction;
    }
}

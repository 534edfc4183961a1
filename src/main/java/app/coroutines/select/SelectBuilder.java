package app.coroutines.select;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Collects the clauses of one select call. registerClause takes SelectClause0 clauses whose block
 * gets no value; onSelect passes a Q to its block.
 */
public interface SelectBuilder<R> {

    /**
     * Registers this [onSelect] _clause_ for the corresponding [select] invocation.
     *
     * @param block    selection lambda.
     */
    void registerClause(
            SelectClause0 $this$invoke,
            Function1<? super Continuation<? super R>, ?> block
    );

    /**
     * Registers this [onSelect] _clause_ for the corresponding [select] invocation.
     * Selection lambda will additionally receive the [clause's][SelectClause1] use-site
     * parameter.
     *
     * @param block selection lambda.
     */
    <Q> void onSelect(
            SelectClause1<? extends Q> $this$invoke,
            Function2<? super Q, ? super Continuation<? super R>, ?> block
    );

}

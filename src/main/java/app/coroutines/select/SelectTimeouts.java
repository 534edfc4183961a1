package app.coroutines.select;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class SelectTimeouts {

    /**
     * Registers on the given select builder a clause that selects [block]
     * once the given timeout has passed.
     */
    public static <R> void selectOnTimeout(
            SelectBuilder<? super R> $this$onTimeout,
            long await,
            Function1<? super Continuation<? super R>, ?> block
    ) {
        // A new TimeoutClause is built for each call, so each registration carries its own await
        // value.
        $this$onTimeout.registerClause(new TimeoutClause(await).asClause(), block);
    }
}

/*
 * Interface a select invocation exposes to its clauses: its coroutine context, handles to dispose
 * on completion, and trySelect and completeSelect.
 */
package app.coroutines.select;

import kotlinx.coroutines.DisposableHandle;

import kotlin.coroutines.CoroutineContext;

public interface SelectInstance<R> {

    /**
     * Returns the context of the [select] invocation.
     */
    CoroutineContext getContext();


    void disposeOnCompletion(DisposableHandle disposableHandle);


    boolean trySelect(Object clauseObject, Object result);


    void completeSelect(Object tryResult);

}

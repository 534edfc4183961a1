/*
 * Wraps a Kotlin function as a LiveData Observer. Equality and hash follow the wrapped function,
 * so two wrappers around the same function count as the same observer, for example when removing
 * one.
 */
package com.melnotix.my.dash.ui.adview

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            this.function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}

package app.coroutines.select;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public interface SelectClause {

    /**
     * Returns the function that registers this clause with a SelectInstance. Its result type is
     * Unit, so it reports nothing back.
     */
    Function3<Object, SelectInstance<?>, Object, Unit> getRegisterFunction();

    /**
     * Parameter of this select clause.
     */
    Object getParam();

    /**
     * Returns the factory of this clause's cancellation handler.
     */
    Function3<SelectInstance<?>, Object, Object, Function1<Throwable, Unit>> getOnCancellation();

    /**
     * Clause may be configured with a processResult function.
     */
    Function3<Object, Object, Object, Object> getProcessResult();
}

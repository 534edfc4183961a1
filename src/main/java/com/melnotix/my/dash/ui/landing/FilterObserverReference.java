/*
 * Wraps the fragment's filter-state handler as a Function1 for LifecycleUtils.observe. invoke
 * casts each value to PropertyLandingFilterActionState, calls the static dispatcher, and returns
 * Unit as Function1 requires.
 */
package com.melnotix.my.dash.ui.landing;

import com.melnotix.model.landing.PropertyLandingFilterActionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

final class FilterObserverReference extends FunctionReference implements Function1 {
    FilterObserverReference(ApartmentDirectoryFragment receiver) {
        super(1, receiver, ApartmentDirectoryFragment.class, "filterObserver", "filterObserver(Lcom/melnotix/model/landing/PropertyLandingFilterActionState;)V", 0);
    }

    public final void dispatch(PropertyLandingFilterActionState state) {
        ApartmentDirectoryFragment.dispatchFilterState((ApartmentDirectoryFragment) this.receiver, state);
    }

    @Override
    public Object invoke(Object state) {
        // A value of another type throws ClassCastException here. Null passes the cast and is
        // ignored by the handler.
        dispatch((PropertyLandingFilterActionState) state);
        return Unit.INSTANCE;
    }
}

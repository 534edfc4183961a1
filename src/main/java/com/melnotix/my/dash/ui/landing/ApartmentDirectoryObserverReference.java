/*
 * Wraps the fragment's directory-state handler as a Kotlin Function1, so it can be passed to
 * LifecycleUtils.observe. invoke casts each value and forwards it through the fragment's static
 * dispatcher, then returns Unit.
 */
package com.melnotix.my.dash.ui.landing;

import com.melnotix.model.landing.apartment.ApartmentDirectoryActionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

final class ApartmentDirectoryObserverReference extends FunctionReference implements Function1 {
    ApartmentDirectoryObserverReference(ApartmentDirectoryFragment receiver) {
        // FunctionReference uses the name and signature for reflection, toString and equality;
        // invoke does not read them.
        super(1, receiver, ApartmentDirectoryFragment.class, "apartmentDirectoryObserver", "apartmentDirectoryObserver(Lcom/melnotix/model/landing/apartment/ApartmentDirectoryActionState;)V", 0);
    }

    public final void dispatch(ApartmentDirectoryActionState state) {
        ApartmentDirectoryFragment.dispatchApartmentDirectoryState((ApartmentDirectoryFragment) this.receiver, state);
    }

    @Override
    public Object invoke(Object state) {
        dispatch((ApartmentDirectoryActionState) state);
        return Unit.INSTANCE;
    }
}

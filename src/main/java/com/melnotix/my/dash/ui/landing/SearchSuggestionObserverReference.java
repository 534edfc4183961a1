/*
 * Wraps the fragment's suggestion handler as a Function1 for LifecycleUtils.observe. invoke casts
 * each value to SearchSuggestionState, forwards it through the static dispatcher, and returns
 * Unit.
 */
package com.melnotix.my.dash.ui.landing;

import com.melnotix.model.listing.search.SearchSuggestionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

final class SearchSuggestionObserverReference extends FunctionReference implements Function1 {
    SearchSuggestionObserverReference(ApartmentDirectoryFragment receiver) {
        super(1, receiver, ApartmentDirectoryFragment.class, "searchSuggestionObserver", "searchSuggestionObserver(Lcom/melnotix/model/listing/search/SearchSuggestionState;)V", 0);
    }

    public final void dispatch(SearchSuggestionState state) {
        ApartmentDirectoryFragment.dispatchSearchSuggestionState((ApartmentDirectoryFragment) this.receiver, state);
    }

    @Override
    public Object invoke(Object state) {
        // The null that the fragment writes back after CloseSearchView arrives here, passes the
        // cast, and is ignored by the handler.
        dispatch((SearchSuggestionState) state);
        return Unit.INSTANCE;
    }
}

/*
 * Returns the host activity's ViewModelStore for FilterViewModel2, so its selected-filter map is
 * one shared instance across the fragments of that activity and survives this fragment's view.
 */
package com.melnotix.my.dash.ui.landing;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        return this.fragment.requireActivity().getViewModelStore();
    }

    public SearchViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}

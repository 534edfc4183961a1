/*
 * Supplies the host activity's default ViewModelProvider.Factory to the lazy
 * SearchSuggestionViewModel. requireActivity is called only when the lazy first resolves, and it
 * throws if the fragment is not attached then.
 */
package com.melnotix.my.dash.ui.landing;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SuggestionViewModelFactoryOwner extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public SuggestionViewModelFactoryOwner(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}

/*
 * Click handler for a retry control: it clears the connection-lost state on the given
 * LoadingFragment, then runs its retry callback.
 */
package com.melnotix.my.fragments;

import android.view.View;

import com.melnotix.core.ui.LoadingFragment;

/**
 * Hides the connection-lost view and notifies the retry listener, if any.
 */
public class LoadingRetryClickListener implements View.OnClickListener {
    final LoadingFragment loadingFragment;

    public LoadingRetryClickListener(LoadingFragment loadingFragment) {
        this.loadingFragment = loadingFragment;
    }

    public void onClick(View v) {
        // The view is hidden first, so the retry callback starts with the connection-lost state
        // already off.
        loadingFragment.setConnectionLostShown(false);
        if (loadingFragment.onRetryListener != null) {
            loadingFragment.onRetryListener.onRetry();
        }
    }
}

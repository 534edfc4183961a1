package com.melnotix.my.fragments;

import android.view.View;

import com.melnotix.core.ui.LoadingFragment;

/**
 * Hides the connection-lost view and notifies the retry listener, if any.
 */
public class LoadingFragment$1 implements View.OnClickListener {
    final LoadingFragment loadingFragment;

    public LoadingFragment$1(LoadingFragment this$0) {
        this.loadingFragment = this$0;
    }

    public void onClick(View v) {
        loadingFragment.setConnectionLostShown(false);
        // The retry listener is optional. Without one, a click only hides the connection-lost
        // view.
        if (loadingFragment.onRetryListener != null) {
            loadingFragment.onRetryListener.onRetry();
        }
    }
}

package com.melnotix.my.widgets;

import android.view.View;

/**
 * Every callback except onLoadingChanged receives the view it concerns.
 */
public interface WidgetEventListener {
    void onLoadingChanged(boolean isLoading);
    void onViewClicked(View view);
    void onViewSelected(View view);
    void onViewReset(View view);
    void onViewAttached(View view);
    void onViewDismissed(View view);
    void onViewHidden(View view);
}

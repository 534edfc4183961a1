/*
 * Extends the scrolling-view behaviour so that CoordinatorLayout also treats any SnackbarLayout as
 * a dependency. Whenever that snackbar moves, the child's bottom margin is reset so that the child
 * ends above a showing snackbar.
 */
package com.melnotix.my.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

public class CustomScrollingBehaviour extends AppBarLayout.ScrollingViewBehavior {

    /**
     * The no-argument form lets the behaviour be set from code, and the two-argument form is the
     * one used when the behaviour is declared in layout XML.
     */
    public CustomScrollingBehaviour(){

    }

    public CustomScrollingBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return (dependency instanceof Snackbar.SnackbarLayout) || super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        super.onDependentViewChanged(parent, child, dependency);
        if (dependency instanceof Snackbar.SnackbarLayout) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // A translation that rounds above zero gives a margin of 0. Otherwise the margin is
            // the snackbar's height: translationY 0.4 rounds to 0, so a 48px snackbar yields a
            // 48px margin.
            params.bottomMargin = Math.round(dependency.getTranslationY()) > 0 ? 0 : dependency.getHeight();
            child.setLayoutParams(params);
            child.requestLayout();
        }
        // Returns false and drops the result of the super call.
        return false;
    }
}

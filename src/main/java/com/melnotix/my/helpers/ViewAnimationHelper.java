/*
 * Runs one of thirteen preset animations, chosen by an integer type given at construction;
 * playAnimation dispatches on that number. Types 1 and 2 animate a ViewGroup's height, 3 and 4
 * override an activity's pending transition, and 5 to 13 run property animators on the target
 * view. The constructor used must therefore supply the object the chosen type needs.
 */
package com.melnotix.my.helpers;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.melnotix.my.R;

import app.common.AppUtils;

public class ViewAnimationHelper {
    private Activity activity;
    private View targetView;
    private ViewGroup container;

    private int animationType;
    /**
     * Durations are in milliseconds: 500 for slides and rotations, 2000 for bounce, and 200 for
     * the scaleUp and scaleDown pair.
     */
    private final int shortDuration = 500;
    private final int longDuration = 2000;
    private final int mediumDuration = 200;

    /**
     * Leaves targetView and container null, so only types 3 and 4 can be played.
     */
    public ViewAnimationHelper(Activity activity, int type) {
        this.animationType = type;
        this.activity = activity;
    }

    /**
     * Leaves activity null, so types 3 and 4 need the other constructor. container is set only
     * when view is a ViewGroup, which types 1 and 2 require.
     */
    public ViewAnimationHelper(View view, int type) {
        this.animationType = type;
        this.targetView = view;
        if (view instanceof ViewGroup) this.container = (ViewGroup) view;
    }

    private void scaleActivityTransition(){
        // Only takes effect when called right after startActivity or finish on that activity.
        activity.overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
    }

    private void translateActivityTransition(){
        activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
    }

    private void collapse(final ViewGroup v) {
        // Animates from the current laid-out height down to 0; the view stays VISIBLE with zero
        // height rather than becoming GONE.
        int initialHeight = v.getHeight();
        animateHeight(v, initialHeight, 0).start();
    }

    private void scaleUp(final View v) {
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 1.3f),
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 1.3f));
        animatorSet.setDuration(mediumDuration).start();
    }

    private void bounce(final View v) {
        final AnimatorSet animatorSet = new AnimatorSet();
        // Grows from scale 0 past full size to 1.3, then settles back to 1 over 2 seconds.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(v, "scaleX", 0f, 1.3f,1f),
                ObjectAnimator.ofFloat(v, "scaleY", 0f, 1.3f,1f)
        );
        animatorSet.setDuration(longDuration).start();
    }

    private void scaleDown(final View v) {
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(v, "scaleX", 1.3f, 1f),
                ObjectAnimator.ofFloat(v, "scaleY", 1.3f, 1f)
        );
        animatorSet.setDuration(mediumDuration).start();
    }

    private void expand(final ViewGroup v) {
        v.setVisibility(View.VISIBLE);
        // Measuring with UNSPECIFIED in both directions gives the content's natural height. For
        // example, a panel whose children total 240 px animates from 0 to 240.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = v.getMeasuredHeight();
        animateHeight(v, 0, targetHeight).start();
    }

    private void slideOutUp(final View v) {
        // Moves up by exactly the view's height; a view not yet laid out has height 0 and does not
        // move.
        final AnimatorSet animatorSet = new AnimatorSet();
        (animatorSet).playTogether(
                ObjectAnimator.ofFloat(v, "translationY", 0, -v.getHeight())
        );
        (animatorSet).setDuration(shortDuration).start();
    }

    private void slideOutDown(final View v) {
        // Travel is the view's height plus 10 dp, which AppUtils.dpToPx converts to pixels. For
        // example, a 100 px view moves down 100 px plus that amount.
        final AnimatorSet animatorSet = new AnimatorSet();
        (animatorSet).playTogether(
                ObjectAnimator.ofFloat(v, "translationY", 0, v.getHeight()+ AppUtils.dpToPx(10,v.getContext()))
        );
        (animatorSet).setDuration(shortDuration).start();
    }

    private void rotate(final View v,float from,float to) {
        final AnimatorSet animatorSet = new AnimatorSet();
        (animatorSet).playTogether(
                ObjectAnimator.ofFloat(v, "rotation", from, to)
        );
        (animatorSet).setDuration(shortDuration).start();
    }

    private void slideInFromTop(final View v) {
        final AnimatorSet animatorSet = new AnimatorSet();
        (animatorSet).playTogether(
                ObjectAnimator.ofFloat(v, "translationY", -v.getHeight(), 0)
        );
        (animatorSet).setDuration(shortDuration).start();
    }

    private void slideInFromBottom(final View v) {
        final AnimatorSet animatorSet = new AnimatorSet();
        (animatorSet).playTogether(
                ObjectAnimator.ofFloat(v, "translationY", v.getHeight()+ AppUtils.dpToPx(10,v.getContext()), 0)
        );
        (animatorSet).setDuration(shortDuration).start();
    }

    private ValueAnimator animateHeight(final ViewGroup v, int from, int to) {
        // Returned unstarted and with no duration set, so ValueAnimator's default of 300 ms
        // applies. Each frame writes the value into layoutParams.height and reapplies the params,
        // which requests a new layout.
        ValueAnimator heightAnimation = ValueAnimator.ofInt(from, to);
        heightAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });

        return heightAnimation;
    }

    public void playAnimation(){
        // A type outside 1 to 13 does nothing. Type 12 turns the view a full 360 degrees, and type
        // 13 turns it from 180 to 360, a half turn.
        switch(animationType){
            case 1: expand(container); break;
            case 2: collapse(container); break;
            case 3: translateActivityTransition(); break;
            case 4: scaleActivityTransition(); break;
            case 5: bounce(targetView); break;
            case 6: slideInFromBottom(targetView); break;
            case 7: slideOutDown(targetView); break;
            case 8: scaleUp(targetView); break;
            case 9: scaleDown(targetView); break;
            case 10: slideInFromTop(targetView); break;
            case 11: slideOutUp(targetView); break;
            case 12: rotate(targetView,0,360); break;
            case 13: rotate(targetView,180,360); break;
        }
    }
}

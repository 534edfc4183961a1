package com.melnotix.my.widgets;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class FlingScroller {

    /**
     * ln(0.75)/ln(0.9) ≈ 2.7305; it shapes both fling duration and distance below.
     */
    private static float DECELERATION_RATE = (float) (Math.log(0.75) / Math.log(0.9));
    private static float referenceVelocity = 800;

    private static float inflexion = 0.4f;
    private static float inflexionComplement = 1.f - inflexion;

    // pixels per inch
    private final float physicalCoeff;
    private final static float[] splinePositions;

    private static float splineScale, splineNormalize;
    private float deceleration;
    private int finalX;
    private int finalY;
    private int currX;
    private int currY;

    private int duration;
    private float durationReciprocal;
    private float deltaX;
    private float deltaY;

    private float velocity;

    private int startX;
    private int startY;
    private int minX;
    private int minY;
    private int maxX;
    private int maxY;

    private long startTime;

    private Interpolator interpolator;

    private boolean finished = true;

    private int mode;

    static {
        // Holds 101 spline positions at evenly spaced times i/100, so index 100 is the end of the
        // motion.
        splinePositions = new float[101];
        // Not reset per entry: tx rises with x and alpha only grows, so each solution lies right
        // of the previous one.
        float x_min = 0.f;
        for (int i = 0; i <= 100; i++) {
            float alpha = (i / (float) 100);

            float x_max = 1.f;
            float x, tx, coef;
            // Bisects for the x whose time value tx matches alpha within 1e-5; the position is
            // then coef + x³.
            while (true) {
                x = x_min + (x_max - x_min) / 2.f;
                coef = 3.0f * x * (1.f - x);
                tx = coef * ((1.f - x) * inflexion + x * inflexionComplement) + x * x * x;
                if (Math.abs(tx - alpha) < 1E-5)
                    break;
                if (tx > alpha)
                    x_max = x;
                else
                    x_min = x;
            }
            splinePositions[i] = coef + x * x * x;
        }
        // Forces the last entry to exactly the full distance despite the 1e-5 tolerance.
        splinePositions[100] = 1.0f;

        // This controls the viscous fluid effect (how much of it)
        splineScale = 8.0f;
        // Must be set to 1.0 (used in viscousFluid())
        splineNormalize = 1.0f;
        // With the factor at 1, this reads the raw curve at x = 1 (about 0.9994); its reciprocal
        // makes viscousFluid(1.0) return exactly 1.
        splineNormalize = viscousFluid(1.0f);
        splineNormalize = 1.f / splineNormalize;
    }

    private float computeGravity(float gravity) {
        // standard gravity in inches per second squared
        return physicalCoeff * 386.0878f * gravity;
    }

    static float viscousFluid(float x) {
        x *= splineScale;
        // Both branches give 1/e at scaled x = 1, so the curve is continuous where they meet.
        if (x < 1.0f) {
            x -= (1.0f - (float) Math.exp(-x));
        } else {
            float start = 0.36787944117f;   // 1/e == exp(-1)
            x = 1.0f - (float) Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        x *= splineNormalize;
        return x;
    }


    /**
     * Create a FlingScroller with the specified interpolator and flywheel enabled
     */
    public FlingScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, true);
    }

    private boolean flywheel;

    /**
     * Create a FlingScroller with the specified interpolator and flywheel
     */
    public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        this.interpolator = interpolator;
        // Density 1.0 is 160 dpi, e.g. density 3 gives 480.
        final float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        physicalCoeff = ppi;
        // E.g. 320 ppi with the default friction 0.015 gives about 1853 px/s².
        deceleration = computeGravity(ViewConfiguration.getScrollFriction());
        this.flywheel = flywheel;
    }

    /**
     *
     * Returns whether the scroller has finished scrolling.
     *
     * @return True if the scroller has finished scrolling, false otherwise.
     */
    public final boolean isFinished() {
        return finished;
    }

    /**
     *
     * Force the finished field to a particular value.
     *
     * @param finished The new finished value.
     */
    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     *
     * Returns the current X offset in the scroll.
     *
     * @return The new X offset as an absolute distance from the origin.
     */
    public final int getCurrX() {
        return currX;
    }

    /**
     *
     * Returns the current Y offset in the scroll.
     *
     * @return The new Y offset as an absolute distance from the origin.
     */
    public final int getCurrY() {
        return currY;
    }

    /**
     *
     * Returns the current velocity.
     *
     * @return The original velocity less the deceleration. Result may be
     *         negative.
     */
    public float getCurrentVelocity() {
        // E.g. a deceleration of 1853 after 1000 ms subtracts about 927.
        return velocity - deceleration * timePassed() / 2000.0f;
    }

    /**
     *
     * Returns the start X offset in the scroll.
     *
     * @return The start X offset as an absolute distance from the origin.
     */
    public final int getStartX() {
        return startX;
    }

    /**
     *
     * Returns the start Y offset in the scroll.
     *
     * @return The start Y offset as an absolute distance from the origin.
     */
    public final int getStartY() {
        return startY;
    }

    /**
     *
     * Returns the final X offset in the scroll.
     *
     * @return The final X offset as an absolute distance from the origin.
     */
    public final int getFinalX() {
        return finalX;
    }

    /**
     *
     * Returns the final Y offset in the scroll.
     *
     * @return The final Y offset as an absolute distance from the origin.
     */
    public final int getFinalY() {
        return finalY;
    }

    /**
     * Call this when you want to know the new location. If it returns true, the
     * animation is not yet finished. The current position is updated to the
     * new location.
     */
    public boolean computeScrollOffset() {
        if (finished) {
            return false;
        }

        int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);

        // A duration of 0 or less skips straight to the end, so the infinite reciprocal from
        // startScroll is never used.
        if (timePassed < duration) {
            switch (mode) {
                case 0:
                    float sc = timePassed * durationReciprocal;

                    if (interpolator == null) {
                        sc = viscousFluid(sc);
                    } else {
                        sc = interpolator.getInterpolation(sc);
                    }
                    currX = startX + Math.round(sc * deltaX);
                    currY = startY + Math.round(sc * deltaY);
                    break;
                case 1:
                    float x_normalized = (float) timePassed / duration;
                    // timePassed < duration keeps index at 99 or less, so index + 1 stays inside
                    // the 101 entries. E.g. 250 of 1000 ms gives index 25, blending entries 25 and
                    // 26.
                    int index = (int) (100.0f * x_normalized);
                    float x_ceil = index / 100.0f;
                    float y_ceil = splinePositions[index + 1];
                    float y_min = splinePositions[index];
                    float currentPos = y_min + (x_normalized - x_ceil) / ((float) (index + 1) / 100 - x_ceil) * (y_ceil - y_min);

                    // Only fling mode clamps to the bounds; startScroll sets none.
                    currX = startX + Math.round(currentPos * (finalX - startX));
                    currX = Math.min(currX, maxX);
                    currX = Math.max(currX, minX);

                    currY = startY + Math.round(currentPos * (finalY - startY));
                    currY = Math.min(currY, maxY);
                    currY = Math.max(currY, minY);


                    // Can end before the duration when clamping pins both axes at their final
                    // values.
                    if (currX == finalX && currY == finalY) {
                        finished = true;
                    }

                    break;
            }
        } else {
            currX = finalX;
            currY = finalY;
            finished = true;
        }

        // Returns true on the call that reaches the end too, so the caller gets the final position
        // once; later calls return false.
        return true;
    }

    /**
     * Start scrolling based on a fling gesture. The distance travelled will
     * depend on the initial velocity of the fling.
     *
     * @param startX
     *            Starting point of the scroll (X)
     * @param startY
     *            Starting point of the scroll (Y)
     * @param velocityX
     *            Initial velocity of the fling (X) measured in pixels per
     *            second.
     * @param velocityY
     *            Initial velocity of the fling (Y) measured in pixels per
     *            second
     * @param minX
     *            Minimum X value. The scroller will not scroll past this
     *            point.
     * @param maxX
     *            Maximum X value. The scroller will not scroll past this
     *            point.
     * @param minY
     *            Minimum Y value. The scroller will not scroll past this
     *            point.
     * @param maxY
     *            Maximum Y value. The scroller will not scroll past this
     *            point.
     */

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // With flywheel on, a fling during a running one adds the old velocity, projected on the
        // old direction, only if both axes keep their sign.
        if (flywheel && !finished) {
            float oldVel = getCurrentVelocity();

            float dx = (finalX - this.startX);
            float dy = (finalY - this.startY);
            float hyp = (float) Math.sqrt(dx * dx + dy * dy);

            float ndx = dx / hyp;
            float ndy = dy / hyp;

            float oldVelocityX = ndx * oldVel;
            float oldVelocityY = ndy * oldVel;
            if (Math.signum(velocityX) == Math.signum(oldVelocityX) && Math.signum(velocityY) == Math.signum(oldVelocityY)) {
                velocityX += oldVelocityX;
                velocityY += oldVelocityY;
            }
        }
        mode = 1;
        finished = false;

        float velocity = (float) Math.sqrt(velocityX * velocityX + velocityY * velocityY);
        this.velocity = velocity;
        double l = Math.log(inflexion * velocity / referenceVelocity);

        // E.g. 4000 px/s: l = ln 2 ≈ 0.693, giving a duration of about 1492 ms and a distance of
        // about 2388 px. Zero velocity gives l = -∞, so duration and distance are 0.
        duration = (int) (1000.0 * Math.exp(l / (DECELERATION_RATE - 1.0)));

        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;

        // Zero velocity would divide by zero; the distance is 0 then anyway.
        float coeffX = velocity == 0 ? 1.0f : velocityX / velocity;
        float coeffY = velocity == 0 ? 1.0f : velocityY / velocity;

        int totalDistance = (int) (referenceVelocity * Math.exp(DECELERATION_RATE / (DECELERATION_RATE - 1.0) * l));

        this.minX = minX;
        this.maxX = maxX;

        this.minY = minY;
        this.maxY = maxY;

        // If minX exceeds maxX, the pinning below ends at minX; the same holds for Y.
        finalX = startX + Math.round(totalDistance * coeffX);
        // Pin to minX <= finalX <= maxX
        finalX = Math.min(finalX, this.maxX);
        finalX = Math.max(finalX, this.minX);

        finalY = startY + Math.round(totalDistance * coeffY);
        // Pin to minY <= finalY <= maxY
        finalY = Math.min(finalY, this.maxY);
        finalY = Math.max(finalY, this.minY);
    }

    public int timePassed() {
        return (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
    }

    /**
     * Start scrolling by providing a starting point, the distance to travel
     * and the duration of the scroll.
     *
     * @param startX
     *            Starting horizontal scroll offset in pixels. Positive numbers
     *            will scroll the content to the left.
     * @param startY
     *            Starting vertical scroll offset in pixels. Positive numbers
     *            will scroll the content up.
     * @param dx
     *            Horizontal distance to travel. Positive numbers will scroll
     *            the content to the left.
     * @param dy
     *            Vertical distance to travel. Positive numbers will scroll the
     *            content up.
     * @param duration
     *            Duration of the scroll in milliseconds.
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Mode 0 follows the interpolator, or viscousFluid when it is null, with no clamping; any
        // duration of 0 or less ends on the first computeScrollOffset call.
        mode = 0;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        finalX = startX + dx;
        finalY = startY + dy;
        deltaX = dx;
        deltaY = dy;
        durationReciprocal = 1.0f / this.duration;
    }

}

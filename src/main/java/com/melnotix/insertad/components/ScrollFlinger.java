/*
 * Animates a 2D position over time in two modes: a scroll that moves a fixed delta over a given
 * duration, and a fling whose duration and distance follow from an initial velocity. startScroll
 * or startFling records the start point, final point, start time and mode. The caller then polls
 * computeOffset on each frame and reads getCurrX and getCurrY until the animation is finished.
 * Fling progress is read from a static curve table built once when the class loads. Scroll
 * progress uses the supplied interpolator, or splineInterpolation when that is null. With the
 * flywheel on, a fling started while another is still running can take on that fling's current
 * speed.
 */
package com.melnotix.insertad.components;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Computes scroll and fling offsets over time. When the flywheel is enabled, a new fling
 * in the same direction as a running one adds the remaining velocity.
 */
public class ScrollFlinger {

    private static final int SCROLL_MODE = 0;
    private static final int FLING_MODE = 1;
    private static float logDecayRatio;
    /**
     * Fling progress curve sampled at 101 evenly spaced time points, from 0 to 1 in steps of 0.01;
     * computeOffset interpolates linearly between neighbouring entries.
     */
    private static final float[] splineTable;
    private static float splineStretch;
    private static float splineNormalizer;
    private Interpolator interpolator;
    private boolean finished = true;
    private int mode;
    private int startX;
    private int startY;
    private int finalX;
    private int finalY;
    /**
     * Bounds are set only by startFling and applied only in fling mode; startScroll leaves
     * whatever the previous fling stored.
     */
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    private int currX;
    private int currY;
    private long startTime;
    private int duration;
    /**
     * Set by startScroll and used only in scroll mode; with a duration of 0 it is infinite, but
     * computeOffset then never takes the in-progress branch.
     */
    private float durationReciprocal;
    private float initialVelocity;
    private float deltaX;
    private float deltaY;
    /**
     * Display density times 160, used to scale the system scroll friction to this screen.
     */
    private final float pixelsPerInch;
    private float flingFriction;
    private boolean flywheelEnabled;
    private static float flingThreshold;
    private static float inflectionRatio;
    private static float inflectionComplement;

    static {
        // Evaluates to about 2.73; startFling uses this value and this value minus 1 as exponents
        // for how fling duration and distance grow with velocity.
        logDecayRatio = (float) (Math.log(0.75) / Math.log(0.9));
        ScrollFlinger.flingThreshold = 800.0f;
        ScrollFlinger.inflectionRatio = 0.4f;
        ScrollFlinger.inflectionComplement = 1.0f - 0.4f;
        splineTable = new float[101];
        // Fills the spline table by bisecting the curve for each of the 101 positions
        float min = 0.0f;
        int i = 0;
        while (i <= 100) {
            final float target = i / 100.0f;
            float max = 1.0f;
            while (true) {
                final float mid = min + (max - min) / 2.0f;
                final float oneMinusMid = 1.0f - mid;
                final float coefficient = 3.0f * mid * oneMinusMid;
                final float cube = mid * mid * mid;
                float weight = ScrollFlinger.inflectionRatio * oneMinusMid;
                weight += ScrollFlinger.inflectionComplement * mid;
                // Stops once the curve at mid is within 1e-5 of the target; the stored value
                // leaves out the weight factor, so the table holds coefficient + cube at that mid
                // rather than the target itself.
                if (Math.abs(coefficient * weight + cube - target) < 1.0E-5) {
                    ScrollFlinger.splineTable[i] = coefficient + cube;
                    break;
                }
                if (coefficient * weight + cube > target) {
                    max = mid;
                } else {
                    min = mid;
                }
            }
            ++i;
        }
        // Overwrites the bisected value so the curve ends at exactly 1 and a fling can reach its
        // final point.
        ScrollFlinger.splineTable[100] = 1.0f;
        ScrollFlinger.splineStretch = 8.0f;
        // Reset to 1 before the call below so that splineInterpolation(1) returns its raw value;
        // taking the reciprocal then makes splineInterpolation(1) equal exactly 1.
        ScrollFlinger.splineNormalizer = 1.0f;
        ScrollFlinger.splineNormalizer = 1.0f / splineInterpolation(1.0f);
    }

    public ScrollFlinger(final Context context, final Interpolator scrollingInterpolator) {
        this(context, scrollingInterpolator, true);
    }

    /**
     * Turns a dimensionless friction into the rate that currentVelocity subtracts over elapsed
     * time; the rate grows with screen density.
     */
    private float scaleFriction(final float friction) {
        return this.pixelsPerInch * 386.0878f * friction;
    }

    static float splineInterpolation(final float input) {
        final float scaled = ScrollFlinger.splineStretch * input;
        float result;
        // The two branches meet at scaled = 1, where both give the same value, so the curve has no
        // jump; because the stretch is 8, inputs of 0.125 and above use the second branch.
        if (scaled < 1.0f) {
            result = scaled - (1.0f - (float) Math.exp((double) -scaled));
        } else {
            result = 0.36787945f + (1.0f - (float) Math.exp(1.0f - scaled)) * 0.63212055f;
        }
        return result * ScrollFlinger.splineNormalizer;
    }

    /**
     * Returns false only when already finished; the call that reaches the end still returns true,
     * with the final position already set so it can be read after the call.
     */
    public boolean computeOffset() {
        if (this.finished) {
            return false;
        }
        final int elapsed = (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
        // Once elapsed reaches duration, both modes snap to the final point; a fling or scroll
        // with zero duration comes straight here.
        if (elapsed < this.duration) {
            switch (this.mode) {
                case SCROLL_MODE: {
                    final float input = elapsed * this.durationReciprocal;
                    final TimeInterpolator timeInterpolator = this.interpolator;
                    float interpolation;
                    if (timeInterpolator == null) {
                        interpolation = splineInterpolation(input);
                    } else {
                        interpolation = timeInterpolator.getInterpolation(input);
                    }
                    this.currX = this.startX + Math.round(this.deltaX * interpolation);
                    this.currY = this.startY + Math.round(this.deltaY * interpolation);
                    break;
                }
                case FLING_MODE: {
                    // progress stays below 1 here, so index is at most 99 and index + 1 is a valid
                    // slot. Example: progress 0.257 gives index 25 and a value 70% of the way from
                    // splineTable[25] to splineTable[26].
                    final float progress = elapsed / (float) this.duration;
                    final int index = (int) (100.0f * progress);
                    final float lowerBound = index / 100.0f;
                    final float upperBound = (index + 1) / 100.0f;
                    final float lowerValue = ScrollFlinger.splineTable[index];
                    final float fraction = lowerValue + (progress - lowerBound) / (upperBound - lowerBound) * (ScrollFlinger.splineTable[index + 1] - lowerValue);
                    this.currX = this.startX + Math.round(fraction * (this.finalX - this.startX));
                    // Same clamping as finalX gets in startFling, so the position never leaves the
                    // fling bounds.
                    this.currX = Math.min(this.currX, this.maxX);
                    this.currX = Math.max(this.currX, this.minX);
                    this.currY = this.startY + Math.round(fraction * (this.finalY - this.startY));
                    this.currY = Math.min(this.currY, this.maxY);
                    this.currY = Math.max(this.currY, this.minY);
                    // Ends early when both axes already sit on the final point, which rounding can
                    // cause before the duration has passed.
                    if (this.currX == this.finalX && this.currY == this.finalY) {
                        this.finished = true;
                        break;
                    }
                    break;
                }
            }
        } else {
            this.currX = this.finalX;
            this.currY = this.finalY;
            this.finished = true;
        }
        return true;
    }

    public void startFling(final int startX, final int startY, int velocityX, int velocityY, final int minX, final int maxX, final int minY, final int maxY) {
        // Projects the running fling's current speed onto that fling's direction. The result is
        // added only if both axes of the new velocity share its signs. If the running fling covers
        // zero distance, dx / distance is NaN, the sign checks fail and nothing is added.
        if (this.flywheelEnabled && !this.finished) {
            final float currentVelocity = this.currentVelocity();
            final float dx = this.finalX - this.startX;
            final float dy = this.finalY - this.startY;
            final float distance = (float) Math.sqrt(dx * dx + dy * dy);
            final float extraX = dx / distance * currentVelocity;
            final float extraY = dy / distance * currentVelocity;
            if (Math.signum((float) velocityX) == Math.signum(extraX) && Math.signum((float) velocityY) == Math.signum(extraY)) {
                velocityX = (int) (velocityX + extraX);
                velocityY = (int) (velocityY + extraY);
            }
        }
        this.mode = FLING_MODE;
        this.finished = false;
        // Duration and distance both come from ln(0.4 * velocity / 800). For velocity 4000 that is
        // ln 2 ≈ 0.693, so duration ≈ 1000 * exp(0.693 / 1.730) ≈ 1492 ms and totalDistance ≈ 800
        // * exp(1.578 * 0.693) ≈ 2388 px. For velocity 0 the log is negative infinity, both
        // results become 0, and the fling ends where it starts.
        final float velocity = (float) Math.sqrt(velocityX * velocityX + velocityY * velocityY);
        this.initialVelocity = velocity;
        final double log = Math.log(ScrollFlinger.inflectionRatio * velocity / ScrollFlinger.flingThreshold);
        this.duration = (int) (1000.0 * Math.exp(log / (ScrollFlinger.logDecayRatio - 1.0)));
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        // Unit direction of the velocity; the fallback of 1 for zero velocity has no effect
        // because totalDistance is then 0.
        final float ratioX = (velocity == 0.0f) ? 1.0f : (velocityX / velocity);
        final float ratioY = (velocity == 0.0f) ? 1.0f : (velocityY / velocity);
        final int totalDistance = (int) (ScrollFlinger.flingThreshold * Math.exp(ScrollFlinger.logDecayRatio / (ScrollFlinger.logDecayRatio - 1.0) * log));
        this.minX = minX;
        this.maxX = maxX;
        // The final point is the start moved totalDistance along the direction, then clamped to
        // the bounds, so a fling toward an edge ends at that edge.
        this.finalX = startX + Math.round(ratioX * totalDistance);
        this.finalX = Math.min(this.finalX, this.maxX);
        this.finalX = Math.max(this.finalX, this.minX);
        this.minY = minY;
        this.maxY = maxY;
        this.finalY = startY + Math.round(ratioY * totalDistance);
        this.finalY = Math.min(this.finalY, this.maxY);
        this.finalY = Math.max(this.finalY, this.minY);
    }

    /**
     * Setting true stops computeOffset from advancing; setting false does not restart the clock,
     * so progress continues from the last start time.
     */
    public final void setFinished(final boolean finished) {
        this.finished = finished;
    }

    public float currentVelocity() {
        // Decays linearly from the last fling's initial speed. It is not floored at zero, so after
        // enough time it turns negative, which flips the signs that the flywheel check compares.
        return this.initialVelocity - this.flingFriction * this.timePassed() / 2000.0f;
    }

    public final int getCurrX() {
        return this.currX;
    }

    public final int getCurrY() {
        return this.currY;
    }

    public final int getFinalX() {
        return this.finalX;
    }

    public final int getFinalY() {
        return this.finalY;
    }

    public final int getStartX() {
        return this.startX;
    }

    public final int getStartY() {
        return this.startY;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    /**
     * Moves a fixed delta over the given time; fling bounds are not applied in this mode.
     */
    public void startScroll(final int startX, final int startY, final int dx, final int dy, int duration) {
        this.mode = SCROLL_MODE;
        this.finished = false;
        this.duration = duration;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        this.finalX = startX + dx;
        this.finalY = startY + dy;
        this.deltaX = dx;
        this.deltaY = dy;
        this.durationReciprocal = 1.0f / this.duration;
    }

    /**
     * Milliseconds on the animation clock since the last startScroll or startFling.
     */
    public int timePassed() {
        return (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
    }

    public ScrollFlinger(final Context context, final Interpolator interpolator, final boolean flywheelEnabled) {
        this.interpolator = interpolator;
        this.pixelsPerInch = context.getResources().getDisplayMetrics().density * 160.0f;
        this.flingFriction = this.scaleFriction(ViewConfiguration.getScrollFriction());
        this.flywheelEnabled = flywheelEnabled;
    }
}

/*
 * Applies paired open/close activity animations; overridePendingTransition takes effect when
 * called right after startActivity or finish.
 */
package app.insertad.ui

import android.app.Activity
import app.resources.AnimRes

internal object ActivityTransitions {
    /**
     * Scales in the entering activity and translates out the leaving one.
     */
    fun applyScaleOpenTransition(activity: Activity) {
        activity.overridePendingTransition(
            AnimRes.activity_open_scale,
            AnimRes.activity_close_translate
        )
    }

    /**
     * Translates in the entering activity and scales out the leaving one.
     */
    fun applyTranslateOpenTransition(activity: Activity) {
        activity.overridePendingTransition(
            AnimRes.activity_open_translate,
            AnimRes.activity_close_scale
        )
    }
}

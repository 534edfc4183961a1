/*
 * Builds the tutorial popup with the Balloon library and fills in its content.
 * createTutorialBalloon returns a configured Balloon.Builder; touches outside the balloon and
 * clicks on it do not dismiss it. updateView then writes the texts into the inflated template and
 * wires the button to dismiss the balloon before running the caller's callback.
 */
package com.melnotix.core.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.window.layout.WindowMetricsCalculator
import com.melnotix.my.R
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import kotlin.math.roundToInt

object TutorialBalloon {
    /**
     * context must be an Activity because it is cast to one for the window metrics; any other
     * Context throws ClassCastException. spacing goes to setArrowPosition.
     */
    @JvmStatic
    fun createTutorialBalloon(context: Context, lifecycleOwner: LifecycleOwner?, spacing: Float = 0.5f): Balloon.Builder {
        val displayCutout = WindowMetricsCalculator.getOrCreate()
        val getActionActivity = context as Activity
        val getSafeInset = displayCutout.computeCurrentWindowMetrics(getActionActivity)
        val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
        val availableWidthInDp = getSafeInset.bounds.width() / getActionActivity.resources.displayMetrics.density
        val tutorialBuilder = Balloon.Builder(context)
            .setLayout(R.layout.template_tutorial)
            .setHeight(Int.MIN_VALUE)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowSize(20)
            .setArrowPosition(spacing)
            .setCornerRadius(4f)
            .setPaddingHorizontal(16)
            .setBackgroundColorResource(R.color.blue_1482d6)
            .setBalloonAnimation(BalloonAnimation.NONE)
            .setDismissWhenTouchOutside(false)
            .setIsVisibleOverlay(true)
            .setDismissWhenClicked(false)
            .setLifecycleOwner(lifecycleOwner)

        // Stretch across the screen when the window spans its full width
        if ((screenWidth == getSafeInset.bounds.width())) {
            tutorialBuilder.setWidthRatio(1.0f)
        } else {
            // Otherwise the window is narrower than the display, so the width is the window's
            // width in dp: 1080 px at density 2.75 gives 392.7, rounded to 393.
            tutorialBuilder.setWidth(availableWidthInDp.roundToInt())
        }

        return tutorialBuilder
    }

    @JvmStatic
    fun Balloon.updateView(title: String, description: String, count: String, btnText: String, callback: () -> Unit = {}) {
        // Each view is looked up with a safe call, so a template lacking one of these IDs skips
        // that field.
        getContentView().apply {
            findViewById<AppCompatTextView>(R.id.tvTitle)?.text = title
            findViewById<AppCompatTextView>(R.id.tvDescription)?.text = description
            findViewById<AppCompatTextView>(R.id.tvCount)?.text = count
            findViewById<AppCompatTextView>(R.id.btnAction)?.apply {
                text = btnText
                setOnClickListener { onActionClick(this@updateView, callback, it) }
            }
        }
    }

    private fun onActionClick(balloon: Balloon, callback: () -> Unit, view: View) {
        balloon.dismiss()
        callback()
    }
}

/*
 * Draws one selectable radio option: a radio indicator plus an optional picture that Glide loads
 * from the option's normal or active URL. Tapping the inner layout checks the option, notifies the
 * checked-change listeners, and only then forwards the tap to the click listener stored by
 * setOnClickListener. setChecked acts only when the state actually changes, calling the listeners
 * before swapping the images.
 */
package com.melnotix.insertad.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.melnotix.model.solranor.ValueOption
import app.ui.util.hide
import app.ui.util.show
import com.melnotix.my.R
import app.resources4.DrawableIds
import app.listeners.CheckableView

class RadioImageView(context: Context) : LinearLayout(context), CheckableView {
    private lateinit var layout: ConstraintLayout
    var mChecked: Boolean = false
    var mOnClickListener: OnClickListener? = null
    private var valueOption: ValueOption? = null
    private lateinit var imageRadioView: AppCompatImageView
    private lateinit var imageView: AppCompatImageView
    private val listeners = ArrayList<CheckableView.OnCheckedChangeListener>()

    init {
        initialize()
    }

    /**
     * When the option has no normal image URL, the custom picture is hidden and only the radio
     * outline shows.
     */
    private fun showUnselectedImage() {
        imageRadioView.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.outline_radio_button))
        valueOption?.mobileNormal?.let {
            Glide.with(context)
                .load(it)
                .into(imageView)

            imageView.show()
            imageView.isSelected = false
        } ?: run {
            imageView.hide()
        }
    }

    private fun showSelectedImage() {
        imageRadioView.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.checked_radio_button))
        valueOption?.mobileActive?.let {
            Glide.with(context)
                .load(it)
                .into(imageView)

            imageView.show()
            imageView.isSelected = true
        } ?: run {
            imageView.hide()
        }
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.inflate_radio_image, this, true)
        layout = findViewById(R.id.layout)
        imageRadioView = findViewById(R.id.ivRadio)
        imageView = findViewById(R.id.ivRadioCustom)
        // Clicks are taken from the inner layout, so disabling it in setViewEnabled stops taps
        // from checking the option.
        layout.setOnClickListener(::onLayoutClick)
    }

    /**
     * Tapping an already checked option changes nothing and notifies no checked listener, but the
     * stored click listener still runs.
     */
    private fun onLayoutClick(view: View) {
        setChecked(true)
        mOnClickListener?.onClick(this)
    }

    private fun initialize() {
        initViews()
    }

    private fun showChecked() {
        showSelectedImage()
    }

    private fun showUnchecked() {
        showUnselectedImage()
    }

    /**
     * This draws the unchecked look without changing mChecked.
     */
    fun setViewData(valueOption: ValueOption) {
        this.valueOption = valueOption
        showUnchecked()
    }

    fun setViewEnabled(isEnabled: Boolean) {
        layout.isEnabled = isEnabled
        imageView.alpha = if (isEnabled) 1f else 0.5f
    }

    override fun removeOnCheckedChangeListener(listener: CheckableView.OnCheckedChangeListener?) {
        listeners.remove(listener)
    }

    /**
     * Null is ignored, while adding the same listener twice makes it run twice per change.
     */
    override fun addOnCheckedChangeListener(listener: CheckableView.OnCheckedChangeListener?) {
        listener?.let {
            listeners.add(it)
        }
    }

    override fun isChecked(): Boolean = mChecked

    override fun setChecked(checked: Boolean) {
        if (this.mChecked != checked) {
            this.mChecked = checked
            if (listeners.isNotEmpty()) {
                for (i in 0 until listeners.count()) {
                    listeners[i].onCheckedChanged(this, this.mChecked)
                }
            }
            if (this.mChecked)
                showChecked()
            else
                showUnchecked()
        }
    }

    /**
     * The listener is kept rather than attached to this view, so it runs only from a tap on the
     * inner layout.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        mOnClickListener = l
    }

    override fun toggle() {
        setChecked(!mChecked)
    }

    fun clickLayout() {
        layout.performClick()
    }
}

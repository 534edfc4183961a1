/*
 * Shows a list of ValueOption entries read from the "drop_down_data" extra, with an optional title
 * from "drop_down_title", and returns the tapped entry to the caller. A selection arrives through
 * onValueSelected, because the activity itself is the adapter's listener. The activity then
 * finishes with RESULT_OK and an intent that holds all the caller's original extras plus the
 * chosen option under "drop_down_result". The toolbar back button finishes with RESULT_CANCELED.
 * Every exit path applies the same scale transition.
 */
package com.melnotix.insertad

import adapter.DropDownTextAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.auth2.BaseActivity
import com.melnotix.model.solranor.ValueOption
import app.databinding2.DropdownBaseBinding
import app.ui.util.hide
import app.ui.util.show
import app.listeners.ValueOptionListener
import com.melnotix.my.R
import app.insertad.ui.ActivityTransitions

/**
 * Activity that shows a list of value options using [DropDownTextAdapter] and returns the chosen one.
 */
class DropDownActivity : BaseActivity(), ValueOptionListener {

    private lateinit var binding: DropdownBaseBinding

    /**
     * Sets the action bar views, if present.
     */
    private fun setupToolbar() {
        intent.extras?.let {
            // The title container is shown only when a title extra is present, so an untitled list
            // keeps whatever visibility the layout gives it.
            it.getString("drop_down_title")?.let { title ->
                binding.actionBar.toolbarTvTitle.text = title
                binding.actionBar.toolbarLlTextContainer.show()
            }
        }
        binding.actionBar.btnClearAll.hide()
        binding.actionBar.btnBack.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
            ActivityTransitions.applyScaleOpenTransition(this@DropDownActivity)
        }
    }

    /**
     * Sets the values to be displayed as dropdownList and installs the [DropDownTextAdapter].
     */
    private fun setupList() {
        val data = intent.extras?.getParcelableArrayList<ValueOption>("drop_down_data")
        // When the extra is missing, null is passed through to the adapter.
        val adapter = DropDownTextAdapter(data?.toList(), this)
        binding.rvDropdownList.adapter = adapter
    }

    private fun bindContentView() {
        // The binding has to exist before the toolbar and list setup, because both reach into it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_drop_down)
        setupToolbar()
        setupList()
    }

    override fun onValueSelected(valueOption: ValueOption) {
        val intent = Intent()
        // The caller's own extras are copied back so it can match the result to the request that
        // opened the list.
        intent.putExtras(getIntent())
        intent.putExtra("drop_down_result", valueOption)
        setResult(Activity.RESULT_OK, intent)
        finish()
        ActivityTransitions.applyScaleOpenTransition(this@DropDownActivity)
    }

    /**
     * No result is set here, so the system back path reports the activity's default result,
     * RESULT_CANCELED.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityTransitions.applyScaleOpenTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindContentView()
    }
}

/*
 * On any click, sets the stored preference flag to true. The view is unused.
 */
package com.melnotix.my.dash.ui.list

import android.view.View
import com.melnotix.core.utils.SharedPreferencesUtils

object SearchPreferenceOnClick : (View) -> Unit {
    override fun invoke(view: View) {
        SharedPreferencesUtils.setPreferenceFlag(true)
    }
}

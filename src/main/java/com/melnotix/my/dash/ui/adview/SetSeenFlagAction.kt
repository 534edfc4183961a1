/*
 * A callable that sets the shared-preferences flag to true; invoke and setSeenFlag do the same.
 */
package com.melnotix.my.dash.ui.adview

import com.melnotix.core.utils.SharedPreferencesUtils

object SetSeenFlagAction : () -> Unit {

    fun setSeenFlag() {
        SharedPreferencesUtils.setPreferenceFlag(true)
    }

    override fun invoke() {
        setSeenFlag()
    }
}

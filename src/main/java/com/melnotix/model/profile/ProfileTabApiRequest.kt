/*
 * Parcelable profile-tab request inputs; isProUser is required, while the ids and tabType accept
 * null.
 */
package com.melnotix.model.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileTabApiRequest(
    var isProUser: Boolean,
    var userId: String?,
    var storeId: String?,
    var tabType: String?
) : Parcelable

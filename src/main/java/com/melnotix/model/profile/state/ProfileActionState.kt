/*
 * Sealed set of profile-screen outcomes: loading, success or failure for user data,
 * per-listing-type counts and message sending. Cases with a payload are data classes; the rest are
 * singleton objects.
 */
package com.melnotix.model.profile.state

import com.melnotix.model.profile.ProfileUserData
import com.melnotix.model.profile.SendMessageError
import kotlin.Pair
import listing.AdListingType
import java.util.HashMap

sealed class ProfileActionState {
    data class OnSuccessProfileUserData(var profileUserData: ProfileUserData) : ProfileActionState()
    /**
     * Each listing type maps to a pair of a listing type and a count that may be null.
     */
    data class OnSuccessProfileCountData(var list: HashMap<AdListingType, Pair<AdListingType, Int?>>) : ProfileActionState()
    object OnSuccessSendMessage: ProfileActionState()
    object OnErrorProfileUserData : ProfileActionState()
    object OnErrorProfileCountData : ProfileActionState()
    object OnLoading: ProfileActionState()
    data class OnErrorSendMessage(var message: String, var sendMessageError: SendMessageError? = null) : ProfileActionState()
}

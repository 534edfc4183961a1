/*
 * Sealed set of events from the ad deletion flow: cancel, edit and delete outcomes, dialog close,
 * and the list of delete options for one ad.
 */
package app.ads.state

import com.melnotix.model.dashboard.DeleteAdOptionData

sealed class DeleteAdEvent {
    object Cancelled : DeleteAdEvent()
    data class OnEditSuccess(val adId: String) : DeleteAdEvent()
    data class OnEditError(val throwable: Throwable) : DeleteAdEvent()
    object OnDeleteDismiss : DeleteAdEvent()
    data class OnDeleteError(val throwable: Throwable) : DeleteAdEvent()
    object OnCloseDialog : DeleteAdEvent()
    data class DeleteAdOptionList(val data: List<DeleteAdOptionData>, val userAd: String) : DeleteAdEvent()
}

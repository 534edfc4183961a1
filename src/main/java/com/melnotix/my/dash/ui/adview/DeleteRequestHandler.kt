/*
 * Passes a delete request from the delete-ad bottom sheet straight to the owning AdViewActivity,
 * which shows its delete dialog.
 */
package com.melnotix.my.dash.ui.adview

import app.dashboard.bottomsheet.DeleteAdBottomSheet
import com.melnotix.model.dashboard.DeleteRequest

class DeleteRequestHandler(private val activity: AdViewActivity) : DeleteAdBottomSheet.DeleteRequestListener {

    override fun onDeleteRequested(deleteRequest: DeleteRequest) {
        activity.showDeleteAdDialog(deleteRequest)
    }
}

/*
 * On success, logs the response, which may be null, and passes true to the given callback.
 */
package app.chat2

import app.resources.Logger
import com.melnotix.model.common.GeneralData
import com.melnotix.model.reportuser.ReportUser

class ReportSuccessCallback(private val callback: (Boolean) -> Unit) {
    fun onReportSuccess(data: GeneralData<ReportUser>?) {
        Logger.debug("Success report -> $data")
        callback(true)
    }
}

package com.melnotix.model.lanvomex.actionstate

import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.common.CommonData
import com.melnotix.model.lanvomex.LanvoMexPaySummaryAttributes
import com.melnotix.model.lanvomex.LanvoMexPaymentTokenAttributes

/**
 * Lists the states of a payment flow: loading, a general error, a separate summary error, and
 * success with payment details, a pay summary or a payment token. Because the class is sealed, a
 * when over it can be exhaustive.
 */
sealed class LanvoMexPaymentState {
    data class Loading(var isActions: Boolean = false) : LanvoMexPaymentState()
    data class ErrorHandler(var message: String = "") : LanvoMexPaymentState()
    data class PaymentDetailsSuccessHandler(
        var data: CommonData<ListAd>?
    ) : LanvoMexPaymentState()
    data class PaymentSummaryErrorHandler(
        var message: String = ""
    ) : LanvoMexPaymentState()
    /**
     * Success payloads are nullable, so a success state may carry no data.
     */
    data class PaymentSummarySuccessHandler(var data: LanvoMexPaySummaryAttributes?) :
        LanvoMexPaymentState()

    data class PaymentTokenSuccessHandler(
        var data: LanvoMexPaymentTokenAttributes?
    ) : LanvoMexPaymentState()
}

/*
 * Sealed states for transaction views: two separate progress flags, a nullable transaction list, a
 * payout result pairing nullable text with a list, or a message with a code.
 */
package com.melnotix.model.lanvomex.actionstate

import com.melnotix.model.lanvomex.LanvoMexTransactionData

sealed class LanvoMexTransactionState {
    data class InScreenProgressBar(var isActions: Boolean = false) : LanvoMexTransactionState()
    data class SubmitProgressBar(var isActions: Boolean = false) : LanvoMexTransactionState()
    data class TransactionList(var list: MutableList<LanvoMexTransactionData>?) :
        LanvoMexTransactionState()
    data class PayoutStatus(
        var data: String?,
        var list: MutableList<LanvoMexTransactionData>?
    ) :
        LanvoMexTransactionState()

    /**
     * The code defaults to 0 but is nullable, so readers must handle null as well as 0.
     */
    data class SuccessAndError(var message: String = "", var code: Int? = 0) :
        LanvoMexTransactionState()
}

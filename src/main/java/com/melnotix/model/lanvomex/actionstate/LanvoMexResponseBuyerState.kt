/*
 * Sealed set of states a `when` can match exhaustively: a loading flag, a message with an integer,
 * or price text.
 */
package com.melnotix.model.lanvomex.actionstate

sealed class LanvoMexResponseBuyerState {

    data class Loading(var isActions: Boolean = false) : LanvoMexResponseBuyerState()

    data class SuccessAndErrorData(var message: String = "", var updateView: Int = 0) :
        LanvoMexResponseBuyerState()

    data class AdPrice(var price: String = "") : LanvoMexResponseBuyerState()
}

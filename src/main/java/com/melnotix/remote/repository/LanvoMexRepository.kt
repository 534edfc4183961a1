/*
 * Exposes the LanvoMexApi operations as RxJava Observables: payment summaries, fees, payment
 * tokens, chat display, home and payout screens, transactions, and the accept, confirm-handover
 * and reject actions. Each method maps to exactly one API call and keeps no state, so the
 * repository itself puts no order on the calls.
 */
package com.melnotix.remote.repository

import api.LanvoMexApi
import com.melnotix.model.solranor.SolraNorViewResponse
import com.melnotix.model.lanvomex.Data
import com.melnotix.model.lanvomex.LanvoMexChatAttributes
import com.melnotix.model.lanvomex.LanvoMexDisplay
import com.melnotix.model.lanvomex.LanvoMexHomeAttributes
import com.melnotix.model.lanvomex.LanvoMexPaySummaryAttributes
import com.melnotix.model.lanvomex.LanvoMexPaymentTokenAttributes
import com.melnotix.model.lanvomex.LanvoMexPayoutData
import com.melnotix.model.lanvomex.LanvoMexRejectAttributes
import com.melnotix.model.lanvomex.LanvoMexRequestData
import com.melnotix.model.lanvomex.LanvoMexTransaction
import io.reactivex.rxjava3.core.Observable

/**
 * Pass-through to LanvoMexApi. Nullable ids are forwarded as given, with no check here.
 */
class LanvoMexRepository(private val escrowApiService: LanvoMexApi) {

  /**
   * Subscribing sends the acceptDeposit request, and the result is read as a pay summary.
   */
  fun getLanvoMexPaySummary(id: String?): Observable<Data<LanvoMexPaySummaryAttributes>> =
    escrowApiService.acceptDeposit(id)

  /**
   * The complaint form comes back as an SolraNorViewResponse.
   */
  fun getLanvoMexSolraNorView(id: String?): Observable<SolraNorViewResponse> =
    escrowApiService.getComplaintForm(id)

  /**
   * The query map is passed whole to getOperationFee, and fee inputs are not built or checked
   * here.
   */
  fun getLanvoMexPaySummaryByParams(params: Map<String, Any>): Observable<Data<LanvoMexPaySummaryAttributes>> =
    escrowApiService.getOperationFee(params)

  fun getLanvoMexPaymentToken(params: Map<String, Any>): Observable<Data<LanvoMexPaymentTokenAttributes>> =
    escrowApiService.getPaymentToken(params)

  /**
   * Reads the display from getBuyNowDisplay, typed with chat attributes.
   */
  fun getLanvoMexChat(id: String?): Observable<LanvoMexDisplay<LanvoMexChatAttributes>> =
    escrowApiService.getBuyNowDisplay(id)

  fun getLanvoMexHome(): Observable<Data<LanvoMexHomeAttributes>> =
    escrowApiService.getLanvoMexHome()

  fun getLanvoMexPayout(): Observable<Data<LanvoMexPayoutData>> =
    escrowApiService.getPayoutStatus()

  /**
   * Both ids go to getTransactions in the same order, and either may be null.
   */
  fun getLanvoMexTransaction(id: String?, otherId: String?): Observable<LanvoMexTransaction> =
    escrowApiService.getTransactions(id, otherId)

  /**
   * Calls confirmHandover and returns the same summary type as getLanvoMexPaySummary and
   * rejectLanvoMex.
   */
  fun getLanvoMexPaySummaryById(id: String?): Observable<Data<LanvoMexPaySummaryAttributes>> =
    escrowApiService.confirmHandover(id)

  /**
   * The reject attributes travel wrapped in LanvoMexRequestData, alongside the id.
   */
  fun rejectLanvoMex(
    id: String?,
    request: LanvoMexRequestData<LanvoMexRejectAttributes>
  ): Observable<Data<LanvoMexPaySummaryAttributes>> =
    escrowApiService.rejectDeposit(id, request)
}

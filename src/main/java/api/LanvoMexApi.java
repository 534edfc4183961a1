/*
 * Declares the LanvoMex calls under private/v1: payout status, transaction lists, the home
 * display, complaint forms, fee and token lookups, the buy-now display, and the transaction
 * actions that confirm handover or accept or reject a deposit. Every path is fixed and resolved
 * against the base URL, with ids substituted as URL-encoded path segments. Each Observable emits
 * one parsed response.
 */
package api;

import com.melnotix.model.solranor.SolraNorViewResponse;
import com.melnotix.model.lanvomex.Data;
import com.melnotix.model.lanvomex.LanvoMexChatAttributes;
import com.melnotix.model.lanvomex.LanvoMexDisplay;
import com.melnotix.model.lanvomex.LanvoMexHomeAttributes;
import com.melnotix.model.lanvomex.LanvoMexPaySummaryAttributes;
import com.melnotix.model.lanvomex.LanvoMexPaymentTokenAttributes;
import com.melnotix.model.lanvomex.LanvoMexPayoutData;
import com.melnotix.model.lanvomex.LanvoMexRejectAttributes;
import com.melnotix.model.lanvomex.LanvoMexRequestData;
import com.melnotix.model.lanvomex.LanvoMexTransaction;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit API for LanvoMex transactions.
 */
public interface LanvoMexApi {

    @GET("private/v1/user/payout_status")
    Observable<Data<LanvoMexPayoutData>> getPayoutStatus();

    /**
     * role and status become query parameters; passing null for either leaves that parameter off
     * the request.
     */
    @GET("private/v1/transactions")
    Observable<LanvoMexTransaction> getTransactions(
            @Query("role") String role,
            @Query("status") String status
    );

    @GET("private/v1/trustap/lanvomex_display")
    Observable<Data<LanvoMexHomeAttributes>> getLanvoMexHome();

    @GET("private/v1/structure/complaint/{tx_id}/new")
    Observable<SolraNorViewResponse> getComplaintForm(@Path("tx_id") String transactionId);

    @GET("private/v1/trustap/operation-fee")
    Observable<Data<LanvoMexPaySummaryAttributes>> getOperationFee(@QueryMap Map<String, Object> query);

    @GET("private/v1/token")
    Observable<Data<LanvoMexPaymentTokenAttributes>> getPaymentToken(@QueryMap Map<String, Object> query);

    @GET("private/v1/buynow/ad_id/{ad_id}")
    Observable<LanvoMexDisplay<LanvoMexChatAttributes>> getBuyNowDisplay(@Path("ad_id") String adId);

    /**
     * Posts with no body; only the transaction id in the path identifies the handover.
     */
    @POST("private/v1/transaction/transaction_id/{transaction_id}/confirm_handover")
    Observable<Data<LanvoMexPaySummaryAttributes>> confirmHandover(@Path("transaction_id") String transactionId);

    @POST("private/v1/transaction/transaction/{transaction_id}/accept_deposit")
    Observable<Data<LanvoMexPaySummaryAttributes>> acceptDeposit(@Path("transaction_id") String transactionId);

    /**
     * Unlike acceptDeposit, this sends a body carrying the rejection attributes alongside the path
     * id.
     */
    @POST("private/v1/transaction/transaction/{transaction_id}/reject_deposit")
    Observable<Data<LanvoMexPaySummaryAttributes>> rejectDeposit(@Path("transaction_id") String transactionId, @Body LanvoMexRequestData<LanvoMexRejectAttributes> requestData);

}

/*
 * Deletes, or marks as sold, one listing through a DELETE call to the user-account API, and shows
 * the confirmation, progress, result and error dialogs around it. showDeleteAdDialog and
 * markAsSold ask the user, and both lead to deleteAds. deleteAds fixes the reason code and starts
 * a loader whose callbacks are built by asyncDeleteAds. A successful response goes to
 * onDeleteAdSuccess, which records the deletion, notifies the optional Caller and picks a result
 * dialog. listId, reason, adPositionInList and the checkbox are state shared across these steps,
 * and listId is set only at construction, so one helper serves one listing.
 */
package com.melnotix.my.helpers;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.Toast;

import com.fenlavan.connection.ACRESTClientAuth;
import com.fenlavan.utils.ACUtils;
import com.fenlavan.utils.DialogUtils;
import com.fenlavan.utils.Log;
import com.melnotix.my.R;
import com.melnotix.my.activities.MudahBaseActivity;
import com.melnotix.my.configs.Config;
import com.melnotix.my.loaders.APILoader;
import com.melnotix.my.loaders.Method;
import com.melnotix.my.utils.EventTrackingUtils;
import com.melnotix.my.utils.MudahUtil;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class AdsHelper {
    /**
     * Stays 0 when the one-argument constructor is used. It feeds both the hash and the request
     * path.
     */
    private int listId;
    /**
     * Passed back to Caller on success; it is 0 unless setAdPositionInList was called.
     */
    private int adPositionInList;
    /**
     * Bound only after showDeleteAdDialog shows its dialog; the yes handler reads its checked
     * state.
     */
    private CheckBox isMarkAsSold;
    private MudahBaseActivity appCompatActivity;
    private Caller caller;
    /**
     * Loader ID for the delete request. The callbacks destroy this loader after each result, so a
     * later delete makes initLoader create a new loader instead of reusing the finished one.
     */
    private static final int LOADER_DELETE_ADS = 6;
    public static final int MARK_AS_SOLD_REASON = 3;
    /**
     * Sent as delete_reason: otherReason (5) for a plain delete, MARK_AS_SOLD_REASON (3) when
     * marked sold.
     */
    private int reason;
    private int otherReason = 5;

    public AdsHelper(MudahBaseActivity appCompatActivity){
        this.appCompatActivity = appCompatActivity;
    }

    public AdsHelper(MudahBaseActivity appCompatActivity, int listId){
        this.appCompatActivity = appCompatActivity;
        this.listId = listId;
    }

    public void setAdPositionInList(int adPosition){
        adPositionInList = adPosition;
    }

    public void setCaller(Caller caller){
        this.caller = caller;
    }

    /**
     * Builds a random hex string of exactly numchars characters. Each SecureRandom int adds 1 to 8
     * hex digits until the length is reached, then the excess is cut off. For example, with 6, the
     * pieces "1a2b" and "9f3c07de" give 12 characters, trimmed to "1a2b9f".
     */
    private String generateSalt(int numchars) {
        Random r = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        while (sb.length() < numchars) {
            sb.append(Integer.toHexString(r.nextInt()));
        }

        return sb.toString().substring(0, numchars);
    }

    /**
     * The hash is the 6-character salt followed by the generateSHA1 result of salt, listId and a
     * fixed string joined together. A new salt on each call makes every hash differ, even for the
     * same listing.
     */
    private String generateHashId() {
        String salt = generateSalt(6);
        String shaKey = ACRESTClientAuth.generateSHA1(salt + listId + "YOUR_AD_HASH_SECRET");
        String hashId = salt + shaKey;
        Log.d("generate Salt :" + salt);
        Log.d("HashId :" + hashId);
        Log.d("Shakey :" + shaKey);
        return hashId;
    }

    public void deleteAds(boolean isMarkSold) {
        // A plain delete defaults to the other-reason code; only the sold flag switches it to 3.
        reason = otherReason;

        if(isMarkSold){
            reason = MARK_AS_SOLD_REASON;
        }

        // asyncDeleteAds is evaluated before initLoader and copies reason into the request params,
        // so reason must already be set here. It also opens the progress dialog, which both loader
        // callbacks close.
        appCompatActivity.getSupportLoaderManager().initLoader(LOADER_DELETE_ADS, null, asyncDeleteAds());
    }

    private APILoader.Callbacks asyncDeleteAds() {
        Log.d();
        DialogUtils.showProgressDialog(appCompatActivity, appCompatActivity.getString(R.string.loading));
        Map<String, Object> params = new HashMap<>();
        String hashID = generateHashId();
        params.put("ad_hash", hashID);
        params.put("app_id", Config.appId);
        params.put("delete_reason", reason);

        Log.d("Deleting listId: " + listId  + ", reason: " + reason);

        // The request path is ad/<user token>/<listId>, and the hash, app id and reason go as
        // params.
        return new APILoader.Callbacks(Config.userAccountApiUrl, Method.DELETE, "ad/" + Config.userAccount.getToken()+"/"+listId, params, appCompatActivity) {
            @Override
            public void onLoadComplete(APILoader loader, JSONObject data) {
                Log.d("Success to request API, data: " + data);

                onDeleteAdSuccess(data);
                appCompatActivity.getSupportLoaderManager().destroyLoader(loader.getId());
                DialogUtils.hideProgressDialog(appCompatActivity);
            }

            @Override
            public void onLoadError(APILoader loader, JSONObject data) {
                // On failure only a toast is shown: Caller is not notified and deletedListIdList
                // is left unchanged.
                Log.d("Failed to request API, result: " + data);
                Toast.makeText(appCompatActivity, R.string.api_request_failed, Toast.LENGTH_LONG).show();
                appCompatActivity.getSupportLoaderManager().destroyLoader(loader.getId());
                DialogUtils.hideProgressDialog(appCompatActivity);
            }
        };
    }

    private void onDeleteAdSuccess(JSONObject data) {

        // Success needs STATUS equal to OK, in any case. Any other or missing STATUS shows the
        // server's MSG, or the default error text when that is empty.
        if ("OK".equalsIgnoreCase(data.optString("STATUS"))) {
            // Records listId with its reason in Config.deletedListIdList before Caller is
            // notified.
            Config.deletedListIdList.put(listId, reason);
            if (caller != null) {
                caller.onSuccessfullyDeleteAd(adPositionInList, reason);
            }

            if(MARK_AS_SOLD_REASON == reason){
                showCongratsDialog();
            }else {
                showDeleteAdSuccessDialog();
            }
        } else {
            showErrorDialog(data.optString("MSG"));
        }
    }

    /**
     * Falls back to the generic error text when ACUtils.isEmpty reports the message empty. The OK
     * button only dismisses the dialog.
     */
    public void showErrorDialog(String errorMessage) {
        if (ACUtils.isEmpty(errorMessage)) {
            errorMessage = appCompatActivity.getString(R.string.error_message);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity, R.style.MudahDialogStyle)
                .setTitle(R.string.error_title)
                .setMessage(errorMessage)
                .setPositiveButton(android.R.string.ok, dismissListener);
        builder.show();
    }

    public void showCongratsDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity, R.style.MudahDialogStyle)
                .setTitle(R.string.delete_congratz_title)
                .setMessage(R.string.delete_congratz_message);
        builder.show();
        appCompatActivity.sendTagUserAccount("ua_mark_sold_success");
    }

    public void showDeleteAdSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity, R.style.MudahDialogStyle)
                .setTitle(R.string.delete_ad_title)
                .setMessage(R.string.delete_ad_message);
        builder.show();
        appCompatActivity.sendTagUserAccount("ua_delete_ad_success");
    }

    /**
     * Confirmation for marking sold. Yes calls deleteAds(true), so the listing is deleted with
     * reason 3, and the congrats dialog follows on success.
     */
    public void markAsSold(){
        AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity, R.style.MudahDialogStyle)
                .setTitle(R.string.mark_as_sold_title)
                .setMessage(R.string.mark_sold_message)
                .setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAds(true);
                        EventTrackingUtils.sendUAClick("DeleteAd", "YesSold_menu");
                    }
                })
                .setNegativeButton(R.string.button_no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventTrackingUtils.sendUAClick("DeleteAd", "NoSold_menu");
                        dialog.dismiss();
                    }
                });

        builder.show();

    }

    public void showDeleteAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity, R.style.MudahDialogStyle)
                .setTitle(R.string.delete_ad_title)
                .setView(appCompatActivity.getLayoutInflater().inflate(R.layout.dialog_delete_ad, null))
                .setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The checkbox in the inflated layout decides the reason. Checked sends 3
                        // and leads to the congrats dialog; unchecked sends 5 and leads to the
                        // delete-success dialog.
                        deleteAds(isMarkAsSold.isChecked());
                        if (isMarkAsSold.isChecked()) {
                            EventTrackingUtils.sendUAClick("DeleteAd", "MarkSold_menu");
                        } else {
                            EventTrackingUtils.sendUAClick("DeleteAd", "Yes_menu");
                        }
                    }
                })
                .setNegativeButton(R.string.button_no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventTrackingUtils.sendUAClick("DeleteAd", "No_menu");
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = builder.show();

        // Looked up after show(), once the dialog's content view exists. The yes handler above
        // relies on this field being set by the time it is tapped.
        isMarkAsSold = (CheckBox) alertDialog.findViewById(R.id.markAsSold);

        MudahUtil.hideDialogDivider(appCompatActivity, alertDialog);
    }

    private DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    /**
     * Optional listener told the list position and reason after a successful delete or sold
     * marking.
     */
    public interface Caller {
        void onSuccessfullyDeleteAd(int position, int reason);
    }
}

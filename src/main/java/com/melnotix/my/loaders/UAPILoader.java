/*
 * Runs user-account API requests through the activity's support LoaderManager and reports results
 * to an optional OnCompleteCallback. Each public method calls a private builder that shows the
 * optional progress bar, configures the one shared apiLoaderCallbacks object with HTTP method,
 * endpoint path and params, and passes it to initLoader under that operation's loader id. The
 * shared callbacks then route the JSON response to the caller's finish, complete or error hooks
 * and destroy the loader.
 */
package com.melnotix.my.loaders;

import android.support.v4.app.FragmentActivity;
import android.support.v4.content.Loader;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fenlavan.utils.Log;
import com.melnotix.my.R;
import com.melnotix.my.configs.Config;

import java.util.Map;

import org.json.JSONObject;

public class UAPILoader {
    /**
     * Loader ids 1 to 5 are distinct, so each operation gets its own LoaderManager slot; only this
     * one is public.
     */
    public final int LOADER_FORGOT_PASSWORD  = 3;
    private final int LOADER_USER_PROFILE     = 1;
    private final int LOADER_UPDATE_PASSWORD  = 2;
    private final int LOADER_RESET_PASSWORD   = 4;
    private final int LOADER_MY_ADS   = 5;

    /**
     * Paths are relative to Config.userAccountApiUrl; those ending in a slash get the user token
     * appended, for example "profile/" followed by the token.
     */
    public final String CHANGE_PASSWORD_ENDPOINT = "changepassword/";
    public final String PROFILE_ENDPOINT = "profile/";
    public final String FORGOT_PASSWORD_ENDPOINT = "forgetpassword";
    public final String RESET_PASSWORD_ENDPOINT = "resetpassword";
    public final String MY_ADS_ENDPOINT = "myads/";

    private FragmentActivity    fragmentActivity;
    private OnCompleteCallback  caller;
    private ProgressBar         pbLoading;

    /**
     * With this constructor caller and pbLoading stay null, so requests run but no callback fires
     * and no progress bar changes.
     */
    public UAPILoader(FragmentActivity fragmentActivity){
        this.fragmentActivity = fragmentActivity;
    }

    public UAPILoader(FragmentActivity fragmentActivity, OnCompleteCallback caller, ProgressBar pbLoading){
        this.fragmentActivity   = fragmentActivity;
        this.pbLoading          = pbLoading;
        this.caller             = caller;
    }

    /**
     * - CHANGE PASSWORD
     */
    public void changePassword(Map<String,Object> params){
        // The builder runs before initLoader, so the shared callbacks are configured when the
        // loader is created; if a loader with this id already exists, initLoader keeps it rather
        // than starting a new request.
        fragmentActivity.getSupportLoaderManager().initLoader(LOADER_UPDATE_PASSWORD, null, asyncChangePassword(params));
    }
    private APILoader.Callbacks asyncChangePassword(Map<String,Object> params){
        Log.d();
        if (pbLoading != null) pbLoading.setVisibility(ProgressBar.VISIBLE);
        // Config.userAccount must be set before this call, since its token is read here to build
        // the path.
        apiLoaderCallbacks.setAllResource( Method.POST, CHANGE_PASSWORD_ENDPOINT+Config.userAccount.getToken(),
                                                        params, fragmentActivity);
        return apiLoaderCallbacks;
    }

    /**
     * - SAVE USER PROFILE
     */
    public void saveUserProfile(Map<String,Object> params){
        fragmentActivity.getSupportLoaderManager().initLoader(LOADER_USER_PROFILE, null, asyncSaveUserProfile(params));
    }
    private APILoader.Callbacks asyncSaveUserProfile(Map<String,Object> params){
        Log.d();
        if (pbLoading != null) pbLoading.setVisibility(ProgressBar.VISIBLE);
        apiLoaderCallbacks.setAllResource( Method.POST, PROFILE_ENDPOINT+Config.userAccount.getToken(),
                                                        params, fragmentActivity);
        // With status checking on, onLoadComplete treats any response whose STATUS is not OK as an
        // error.
        apiLoaderCallbacks.setCheckStatus(true);
        return apiLoaderCallbacks;
    }

    /**
     * - FORGOT PASSWORD
     */
    public void forgotPassword(Map<String,Object> params){
        fragmentActivity.getSupportLoaderManager().initLoader(LOADER_FORGOT_PASSWORD, null, asyncRequestResetPassword(params));
    }
    private APILoader.Callbacks asyncRequestResetPassword(Map<String,Object> params){
        Log.d();
        if (pbLoading != null) pbLoading.setVisibility(ProgressBar.VISIBLE);
        apiLoaderCallbacks.setAllResource( Method.POST, FORGOT_PASSWORD_ENDPOINT,
                                                        params, fragmentActivity);
        apiLoaderCallbacks.setCheckStatus(true);
        return apiLoaderCallbacks;
    }

    /**
     * - RESET PASSWORD
     */
    public void resetPassword(Map<String,Object> params){
        fragmentActivity.getSupportLoaderManager().initLoader(LOADER_RESET_PASSWORD, null, asyncResetPassword(params));
    }
    private APILoader.Callbacks asyncResetPassword(Map<String,Object> params){
        Log.d();
        if (pbLoading != null) pbLoading.setVisibility(ProgressBar.VISIBLE);
        apiLoaderCallbacks.setAllResource( Method.POST, RESET_PASSWORD_ENDPOINT,
                                                        params, fragmentActivity);
        return apiLoaderCallbacks;
    }

    /**
     * - LOAD USER'S ADS
     */
    public void loadUserAd(Map<String,Object> params) {
        int loaderId = LOADER_MY_ADS;
        fragmentActivity.getSupportLoaderManager().initLoader(loaderId, null, asyncLoadUserAds(params));
    }
    private APILoader.Callbacks asyncLoadUserAds(Map<String,Object> params) {
        Log.d();
        // Unlike the other requests this one uses GET and never shows the progress bar, although
        // onLoadFinished still hides it.
        apiLoaderCallbacks.setAllResource(  Method.GET, MY_ADS_ENDPOINT + Config.userAccount.getToken(),
                                                        params, fragmentActivity);
        return apiLoaderCallbacks;
    }

    /**
     * - HANDLING RESPONSE API
     */
    private APILoader.Callbacks apiLoaderCallbacks = new APILoader.Callbacks(Config.userAccountApiUrl) {
        @Override
        public void onLoadFinished(Loader<JSONObject> loader, JSONObject data) {
            super.onLoadFinished(loader, data);
            Log.d();
            // params is a member inherited from APILoader.Callbacks, as no other params is in
            // scope here.
            if (caller != null)
                caller.onFinishCallback(data, params);
            // Destroying the loader after each result lets a later call with the same id start a
            // fresh request instead of reusing the finished loader.
            fragmentActivity.getSupportLoaderManager().destroyLoader(loader.getId());
            if (pbLoading != null) pbLoading.setVisibility(ProgressBar.GONE);
        }
        @Override
        public void onLoadComplete(APILoader loader, JSONObject data) {
            Log.d("Success to request API, data: " + data);
            try {
                if(isCheckStatus()){
                    // optString yields an empty string when STATUS is absent, so {} goes to
                    // onLoadError; a null data throws here and the catch also routes it to
                    // onLoadError.
                    if (data.optString("STATUS").equals("OK")) {
                        if(caller!=null)
                            caller.onCompleteCallback(data, params);
                    } else {
                        onLoadError(loader, data);
                    }
                }else{
                    if (caller != null)
                        caller.onCompleteCallback(data, params);
                }
            } catch (Exception ex) {
                Log.e("error: ", ex);
                onLoadError(loader, data);
            }
        }
        @Override
        public void onLoadError(APILoader loader, JSONObject data) {
            Log.d("Failed to request API, result: "+data);
            // Each error path shows a long toast before notifying the caller.
            Toast.makeText(fragmentActivity, R.string.api_request_failed, Toast.LENGTH_LONG).show();
            if(caller!=null)
                caller.onErrorCallback(data, params);
        }
    };

    /**
     * onFinishCallback is called from onLoadFinished, the other two from onLoadComplete or
     * onLoadError.
     */
    public interface OnCompleteCallback{
        void onFinishCallback(JSONObject data, Map<String,Object> params);
        void onCompleteCallback(JSONObject data, Map<String,Object> params);
        void onErrorCallback(JSONObject data, Map<String,Object> params);
    }
}

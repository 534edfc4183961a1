/*
 * Sends JSON to the backend's devices endpoint through OkHttp, with Firebase Performance wrapping
 * each asynchronous call. onHandleIntent reads the device_id and action extras. It then either
 * POSTs the push token, token type and device id, or sends a DELETE to /devices/ followed by the
 * id. Attempts are counted in a static retryCount that all instances share. An ok status resets it
 * to zero, and unregisterDevice resets it before its single attempt, which it never repeats.
 */
package com.melnotix.my.services;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.melnotix.core.utils.AppHelpers;
import com.melnotix.model.UserAccount;

import app.config.AppConfig;
import app.config.AdConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

// Registers or unregisters this device with the backend over HTTP.
public class RegisterDeviceService extends IntentService {


    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * Each request builds a fresh OkHttpClient from this one builder, so the timeouts set on it
     * reach every later request.
     */
    private static final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    /**
     * Once this reaches maxRetries, registerDevice returns at once until an ok response or
     * unregisterDevice sets it back to zero.
     */
    private static int retryCount = 0;
    /**
     * This caps attempts, not repeats. Starting from 0, the first call raises it to 1 and sends,
     * and each failure recalls while it is below 3. That gives at most three POSTs.
     */
    private final int maxRetries = 3;
    /**
     * Taken from the device_id extra of the intent being handled. Both paths return without
     * sending when it is null or empty.
     */
    private String deviceId;

    public RegisterDeviceService() {
        super("RegisterDeviceService");
    }


    /**
     * These are package-private, so other code in this package can read or reset the shared count.
     */
    static int getRetryCount() {
        return retryCount;
    }

    static void setRetryCount(int newRetryCount) {
        retryCount = newRetryCount;
    }


    /**
     * The body carries the member id of the user and device_gcm ua. A failure or any response only
     * gets logged.
     */
    public void unregisterDevice() {
        if (AppHelpers.isNullOrEmptyText(deviceId)) {
            return;
        }
        try {
            // Resetting here means a later registerDevice starts again with all three attempts.
            retryCount = 0;
            JSONObject json = new JSONObject();
            json.put("account_id", UserAccount.getUserData().getUserMemberId());
            json.put("device_gcm", "ua");

            RequestBody body = RequestBody.create(jsonMediaType, json.toString());

            Request request = new Request.Builder()
                    .url(AppConfig.plannerBaseUrl + "/devices/" + deviceId)
                    .delete(body)
                    .build();

            FirebasePerfOkHttpClient.enqueue(httpClient.build().newCall(request), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    try {
                        String body = response.body().string();
                        JSONObject json = new JSONObject(body);

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block closes the body even when reading or parsing throws.
                        response.body().close();
                    }

                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a non-empty FCM or HMS token and a device id, and returns without sending otherwise.
     */
    public void registerDevice() {

        if ((AppHelpers.isNullOrEmptyText(AdConfig.fcmToken) && AppHelpers.isNullOrEmptyText(AdConfig.hmsToken)) || AppHelpers.isNullOrEmptyText(deviceId)) {
            return;
        }
        if (retryCount >= maxRetries) {
            return;
        }
        // The count goes up before the request is enqueued, so it counts attempts that were
        // started rather than attempts that finished.
        retryCount++;

        try {

            JSONObject json = new JSONObject();
            // account_id is sent only for a signed-in user with a non-empty member id; otherwise
            // the key is left out.
            if (UserAccount.getUserData().isUserLogin() && !(AppHelpers.isNullOrEmptyText(UserAccount.getUserData().getUserMemberId())))
                json.put("account_id", UserAccount.getUserData().getUserMemberId());
            // FCM wins when both tokens exist. device_type uses the same test, so an FCM token is
            // sent with android and an HMS token with hms.
            json.put("device_token", (AdConfig.fcmToken != null && !AdConfig.fcmToken.isEmpty()) ? AdConfig.fcmToken : AdConfig.hmsToken);
            json.put("device_type", (AdConfig.fcmToken != null && !AdConfig.fcmToken.isEmpty()) ? "android" : "hms");
            json.put("device_id", deviceId);
            json.put("device_gcm", "ua");

            RequestBody body = RequestBody.create(jsonMediaType, json.toString());

            Request request = new Request.Builder()
                    .url(AppConfig.plannerBaseUrl + "/devices")
                    .post(body)
                    .build();

            FirebasePerfOkHttpClient.enqueue(httpClient.build().newCall(request), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The retry runs on OkHttp's callback thread and only enqueues a new call, so
                    // the call stack does not deepen.
                    if (getRetryCount() < maxRetries) {
                        registerDevice();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String body = response.body().string();
                        JSONObject json = new JSONObject(body);
                        String status = json.optString("status");

                        // Any other status, including a missing key where optString gives empty
                        // text, counts as a failed attempt and retries while under the cap.
                        if ("ok".equalsIgnoreCase(status)) {
                            setRetryCount(0);
                        } else {
                            if (getRetryCount() < maxRetries) {
                                registerDevice();
                            }
                        }

                    } catch (Exception e) {
                        // An exception while reading or parsing is logged, and no retry follows.
                        e.printStackTrace();
                    } finally {
                        response.body().close();
                    }
                }
            });

        } catch (Exception e) {
            // Reached when building the JSON or the request throws before anything is enqueued.
            // The retry then runs right away on this thread.
            if (retryCount < maxRetries) {
                registerDevice();
            }
        }

    }


    /**
     * IntentService handles intents one at a time on its worker thread, but the HTTP results
     * arrive later on OkHttp threads.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent==null){
            return;
        }
        // Replaced by each intent. A retry started from a callback reads the field again, so it
        // uses whatever id was set most recently.
        deviceId = intent.getStringExtra("device_id");
        String action = intent.getStringExtra("action");
        // Changes the static builder shared by all instances, before either path calls
        // httpClient.build().
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);

        // Any other action, or none at all, does nothing.
        if ("register".equals(action)) {
            registerDevice();
        } else if ("unregister".equals(action)) {
            unregisterDevice();
        }


    }
}

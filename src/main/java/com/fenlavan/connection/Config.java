/*
 * Holds process-wide settings as static fields that the HTTP classes read directly: API and
 * user-account roots, hosts, app id, API version, a fallback list of API roots and a cached user
 * agent. No instance is ever needed; every value is set through its static setter during app
 * start-up and stays until overwritten. The user agent is the only derived value: it is built
 * lazily from an Android Context the first time getUserAgent is called with a non-null context,
 * and is then reused.
 */
package com.fenlavan.connection;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.fenlavan.utils.ACUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class Config {

    /**
     * Appended to a server challenge before SHA-1 hashing to form the request hash sent with
     * authorized calls.
     */
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    private static final String EMPTY = "";
    private static final String UTF8 = "UTF-8";
    public static final String ERROR = "error";
    /**
     * Defaults to PRODUCTION until setROOT replaces it.
     */
    public static RootType ROOT = RootType.PRODUCTION;
    public static String apiScheme;
    public static String apiRoot;
    public static String imageRoot;
    public static String thumbRoot;
    public static int currentAppVersion;
    public static String host;
    public static String mShareHost;
    public static String shareHost;
    public static String mhost;
    public static String insertAdHost;
    public static String insertAdURL;
    public static String manageAdURL;
    /**
     * Used as the charset name for URLEncoder when HttpClient builds GET query strings, so it must
     * name a charset Java recognises, or the query building stops at the first parameter.
     */
    public static String apiEncoding = "ISO_8859_1";
    public static String androidID;
    public static String key;
    /**
     * Joined into the default base URL as apiRoot + version + "/", so a root "R/" with "v2" gives
     * "R/v2/".
     */
    public static String supportedAPIVersion = "v2";
    /**
     * Ordered fallback API roots; on a failed request the auth client switches to the entry at its
     * static counter and moves on by one each time.
     */
    public static List<String> apiList;
    public static String userAccountApiUrl;
    public static String appId;
    /**
     * Six placeholders, filled in order with app version, SDK level, Android ID, device name,
     * release codename and release version.
     */
    private static final String USER_AGENT = "UAAPK%s; SDK%s; %s; %s %s v%s;";
    public static String androidUA;
    public static boolean upgrade = false;
    public static boolean enableXitiTagging = true;
    public static int FIRST_TIME_TUTORIAL = 0;

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String appId) {
        Config.appId = appId;
    }

    public static String getSupportedAPIVersion() {
        return supportedAPIVersion;
    }

    public static void setSupportedAPIVersion(String supportedAPIVersion) {
        Config.supportedAPIVersion = supportedAPIVersion;
    }

    public static String getThumbRoot() {
        return thumbRoot;
    }

    public static void setThumbRoot(String thumbRoot) {
        Config.thumbRoot = thumbRoot;
    }

    public static String getImgRoot() {
        return imageRoot;
    }

    public static void setImgRoot(String imageRoot) {
        Config.imageRoot = imageRoot;
    }

    public static void setROOT(RootType root) {
        ROOT = root;
    }


    public static void setAPIEncode(String apiEncode) {
        Config.apiEncoding = apiEncode;
    }

    /**
     * Base URLs are copied into each HttpClient when it is constructed, so a new root only affects
     * requests whose client calls setBaseUrl afterwards.
     */
    public static void setAPIRoot(String newAPIRoot) {
        Config.apiRoot = newAPIRoot;
    }

    public static void setUserAccountAPIUrl(String userAccountApiUrl) {
        Config.userAccountApiUrl = userAccountApiUrl;
    }

    public static String getUserAccountAPIUrl() {
        return userAccountApiUrl;
    }

    public static void setKey(String newKey) {
        Config.key = newKey;
    }

    public static void setInsertAdURL(String newInsertAdURL) {
        Config.insertAdURL = newInsertAdURL;
    }

    public static void setManageAdURL(String newManageAdURL) {
        Config.manageAdURL = newManageAdURL;
    }

    public static void setHost(String host) {
        Config.host = host;
    }

    public static void setAPIScheme(String newAPIScheme) {
        Config.apiScheme = newAPIScheme;
    }

    public static void setMHost(String mhost) {
        Config.mhost = mhost;
    }

    public static void setShareHost(String shareHost) {
        Config.shareHost = shareHost;
    }

    public static void setMShareHost(String mShareHost) {
        Config.mShareHost = mShareHost;
    }

    public static void setInsertAdHost(String insertAdHost) {
        Config.insertAdHost = insertAdHost;
    }

    public static void setAndroidUA(String ua) {
    }

    /**
     * Builds the agent only when a context is given and none is cached yet; without a context it
     * returns whatever is cached, which is null if nothing was ever built.
     */
    public static String getUserAgent(Context context) {
        if (context != null && ACUtils.isEmpty(androidUA)) {
            setUserAgent(context);
        }
        return androidUA;
    }

    /**
     * Also records the Android ID as a side effect. The app version and device name are
     * URL-encoded as UTF-8, so a device "my dev" appears as "my+dev", and the SDK integer is
     * printed as its decimal text.
     */
    public static void setUserAgent(Context context) {
        if (context != null) {
            int appVerison = getAppVersion();
            androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                androidUA = String.format(USER_AGENT, URLEncoder.encode((EMPTY + appVerison), Config.UTF8), Build.VERSION.SDK_INT, Config.androidID, URLEncoder.encode(Build.DEVICE, Config.UTF8), Build.VERSION.CODENAME, Build.VERSION.RELEASE);
            } catch (UnsupportedEncodingException e) {
                androidUA = String.format(USER_AGENT, EMPTY, Build.VERSION.SDK_INT, EMPTY, Build.VERSION.CODENAME, Build.VERSION.RELEASE);
            }
        }
    }

    public static int getAppVersion() {
        return currentAppVersion;
    }

    public static void setAppVersion(int appVersion) {
        Config.currentAppVersion = appVersion;
    }

    public static String getAndroidID() {
        return androidID;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are seen here.
     */
    public static void setApiList(List<String> apiList) {
        Config.apiList = apiList;
    }

    public static List<String> getApiList() {
        return apiList;
    }

    public enum RootType {
        REGRESS, STAGING, PRODUCTION, PRODUCTION_PARTNERSHIP
    }
}

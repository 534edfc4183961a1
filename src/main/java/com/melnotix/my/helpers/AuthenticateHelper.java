/*
 * Runs email and Facebook sign-in, sign-up and sign-out for a hosting activity by queuing loaders
 * that call the user account API, then acting on the JSON reply. signInWithEmail and
 * signUpWithEmail start loaders whose callbacks lead to onUserSignIn and onUserSignUp. Facebook
 * login goes through authenticateWithFacebook, a Graph "me" request, verifyWithUAPI and the same
 * sign-up loader, whose OK reply is then handled as a sign-in. Each flow keeps state in fields
 * that later steps read: the chat, inbox and skip-activation flags, the last sign-up parameters
 * and the chosen endpoint. Set those flags before starting a flow. Successful replies write to the
 * shared Config.userAccount and usually finish the hosting activity.
 */
package com.melnotix.my.helpers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.rennorix.sdk.core.Cafe;
import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.fenlavan.utils.ACUtils;
import com.fenlavan.utils.ErrorHandler;
import com.fenlavan.utils.Log;
import com.fenlavan.widgets.CustomEditTextState;
import com.melnotix.my.R;
import com.melnotix.my.activities.ChatActivity;
import com.melnotix.my.activities.HomepageActivity;
import com.melnotix.my.activities.InboxActivity;
import com.melnotix.my.activities.MudahBaseActivity;
import com.melnotix.my.activities.SignInActivity;
import com.melnotix.my.activities.SignUpActivationActivity;
import com.melnotix.my.activities.UserLiveAdsActivity;
import com.melnotix.my.activities.UserProfileActivity;
import com.melnotix.my.configs.Config;
import com.melnotix.my.datasets.AdViewAd;
import com.melnotix.my.loaders.APILoader;
import com.melnotix.my.loaders.Method;
import com.melnotix.my.models.RennoRix;
import com.melnotix.my.services.UploadProfileService;
import com.melnotix.my.utils.AmplitudeUtils;
import com.melnotix.my.utils.EventTrackingUtils;
import com.melnotix.my.utils.MudahUtil;
import com.melnotix.my.utils.ServerUtils;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Which fields are set depends on the constructor used, so any widget field may be null. pbLoading
 * is null-checked wherever it is used, while password is checked only in onUserSignIn.
 * signUpWithEmail needs the constructor that takes the email, password and confirmation widgets.
 */
public class AuthenticateHelper {

    /**
     * reSignIn stores this marker in logoutType. onUserLogout compares it ignoring case and, on a
     * match, opens the sign-in screen with call_fb instead of the home page, then clears it.
     */
    public static final String AUTO_LOGOUT = "auto_logout";

    private static final String MALE = "male";

    private static final String USER_ID = "userId";
    /**
     * Loader ids inside the activity's support loader manager. Sign-in and sign-up use initLoader,
     * which reuses a loader that already has the same id. Each callback therefore destroys its
     * loader when done, so that the next attempt starts a new load. Sign-out uses restartLoader
     * instead.
     */
    private static final int LOADER_USER_SIGNUP = 2;
    private static final int LOADER_USER_SIGNIN = 3;
    private static final int LOADER_LOGOUT = 4;

    private static final String FACEBOOK_LOGIN_TYPE = "facebook";
    private static final String EMAIL_LOGIN_TYPE = "email";
    private static final String SIGNUP = "signup";
    private static final String SIGNIN_SOURCE = "android_mudah";
    private final String DEFAULT_ZERO = "0";

    private static final String LOGIN_TYPE = "login_type";
    private static final String SOURCE = "source";
    private static final String TOKEN = "token";
    private static final String MEMBER_NAME = "member_name";
    private static final String MEMBER_ID = "member_id";
    private static final String REGISTERED = "registered";
    private static final String USER_ACCOUNT_SERVER_ID = "user_acct_id";
    private static final String TOTAL_LIVE_ADS = "total_live_ads";
    private static final String APP_ID = "app_id";
    private static final String HASH = "hash";
    private static final String ACTION = "action";
    private static final String FROM_ACTION = "from_action";
    /**
     * Values compared with the reply's CODE field. The first sends sign-in to the activation
     * screen; the second sends a failed sign-up to the activation screen with resend_link.
     */
    private static final String CODE_LOGIN_USER_NOT_ACTIVE = "ERROR_USER_ACCOUNT_LOGIN_USER_NOT_ACTIVE";
    private static final String ERROR_USER_ACCOUNT_UNVERIFIED = "ERROR_USER_ACCOUNT_UNVERIFIED";

    /**
     * reSignIn sets this for email accounts. onUserSignIn then only stores the new token and
     * resets the flag, skipping the full sign-in flow.
     */
    public boolean autoReLogin;
    public String logoutType;
    /**
     * Avatar URL template; uploadAvatar replaces the literal text fb_user_id with the real
     * Facebook id.
     */
    private String fbAvatarUrlRequest = "https://graph.facebook.com/fb_user_id/picture?type=large";
    private FragmentActivity fragmentActivity;
    private CallbackManager callbackManager;
    private FacebookCallback<LoginResult> callback;
    private FrameLayout pbLoading;
    private AdViewAd acAd;
    private CustomEditTextState email;
    private CustomEditTextState password;
    /**
     * verifyWithUAPI fills this from the Graph reply, and requestBody reads it for Facebook
     * sign-up. requestBody reads fb_user_id, fb_token and email without null checks, so this map
     * must be filled first.
     */
    private Map<String, Object> fbUserInfo;
    private AutoCompleteTextView autoCompleteEmail;
    private CustomEditTextState passwordConfirmed;
    /**
     * Parameters of the latest sign-up request. The sign-up callback passes this field to
     * onUserSignUp, and redirectTo may add token, user and login-type keys to it.
     */
    private Map<String, Object> paramsRequest;
    private boolean isEditingAds;
    /**
     * requestBody sets this as a side effect, and asyncSignUp reads it right after as the request
     * path. It is autosignup for Facebook or skip-activation email sign-up, and signup otherwise.
     */
    private String endpoint;
    private String chatRoomId;
    private boolean isGoToChat;
    private boolean isGoToInbox;
    /**
     * Sign-up sets this flag when the typed email matches selectedEmail. It then switches the
     * endpoint to autosignup and sends the user to the sign-in screen after success instead of
     * activation.
     */
    private boolean isSkipActivation;
    private String selectedEmail;

    /**
     * Leaves fragmentActivity null, so only the static helpers and the setters can be used on this
     * instance.
     */
    public AuthenticateHelper() {
    }

    public AuthenticateHelper(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Sign-up form constructor; signUpWithEmail reads all three text widgets.
     */
    public AuthenticateHelper(FragmentActivity fragmentActivity, AutoCompleteTextView autoCompleteEmail,
                              CustomEditTextState password, CustomEditTextState passwordConfirmed, FrameLayout pbLoading) {
        this.fragmentActivity = fragmentActivity;
        this.autoCompleteEmail = autoCompleteEmail;
        this.password = password;
        this.passwordConfirmed = passwordConfirmed;
        this.pbLoading = pbLoading;
    }

    /**
     * Without form widgets, password stays null, so onUserSignIn does not mark any field when the
     * server rejects a sign-in.
     */
    public AuthenticateHelper(FragmentActivity fragmentActivity, FrameLayout pbLoading) {
        this.fragmentActivity = fragmentActivity;
        this.pbLoading = pbLoading;
    }

    /**
     * Sign-in form constructor. After sign-in, the ad is used to open a chat about it when
     * isGoToChat is set and the ad belongs to another user.
     */
    public AuthenticateHelper(FragmentActivity fragmentActivity, CustomEditTextState email, CustomEditTextState password, FrameLayout pbLoading, AdViewAd ad) {
        this.fragmentActivity = fragmentActivity;
        this.email = email;
        this.password = password;
        this.pbLoading = pbLoading;
        this.acAd = ad;
    }

    /**
     * Doubles the intrinsic size of the Facebook button icon and sets it as the left compound
     * drawable. setCompoundDrawables draws at the bounds given here, so setBounds comes first; for
     * example, a 24x24 icon is drawn at 48x48.
     */
    public static void enlargeFBIcon(Activity context, LoginButton btn) {
        float scale = 2f;
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.com_facebook_button_icon, null);
        drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale));
        btn.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * An account counts as Facebook-linked when its stored Facebook token is not empty. reSignIn
     * uses this to choose between signing out and a silent email sign-in.
     */
    public static boolean isFBUser() {
        return !com.fenlavan.utils.ACUtils.isEmpty(Config.userAccount.getFacebookToken());
    }

    /**
     * Valid only when the SDK's current access token exists, its token string is not empty and it
     * has not expired. Each check fetches the current token again.
     */
    public static boolean isTokenValid() {
        return AccessToken.getCurrentAccessToken() != null && !ACUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken()) && !AccessToken.getCurrentAccessToken().isExpired();
    }

    /**
     * Facebook accounts are signed out with AUTO_LOGOUT, which later lands on the sign-in screen
     * with call_fb and the chat room id. Email accounts post the stored email and password again
     * with autoReLogin set, so only the token is refreshed.
     */
    public void reSignIn() {
        if (isFBUser()) {
            logoutType = AuthenticateHelper.AUTO_LOGOUT;
            signOut();
        } else {
            autoReLogin = true;
            //handle for email logged in
            signInWithEmail(Config.userAccount.getEmail(), Config.userAccount.getPassword(), false);
        }
    }

    /**
     * Passes the host activity's result to the Facebook callback manager so that the login
     * callback fires. Does nothing until authenticateWithFacebook has created the manager.
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setAcAd(AdViewAd ac) {
        this.acAd = ac;
    }

    /**
     * Lowercases the email before sending it. isEditingAds later decides whether a sign-in that
     * opened no other screen goes to the live ads screen.
     */
    public void signInWithEmail(String email, String userPassword, boolean isEditingAdView) {
        email = email.toLowerCase();

        isEditingAds = isEditingAdView;

        // asyncSignIn runs before initLoader is called, so the loading overlay is shown and the
        // parameters are built even if an existing loader with this id is reused.
        fragmentActivity.getSupportLoaderManager().initLoader(LOADER_USER_SIGNIN, null, asyncSignIn(email, userPassword));
    }

    /**
     * Builds the login parameters and callbacks that keep a reference to them. The same map goes
     * back to onUserSignIn, which reads the login type and email from it.
     */
    private APILoader.Callbacks asyncSignIn(String email, String password) {
        Log.d();
        showHideLoading(View.VISIBLE);

        Map<String, Object> params = new HashMap<>();
        params.put(LOGIN_TYPE, EMAIL_LOGIN_TYPE);
        params.put("email", email);
        params.put("password", password);
        params.put(SOURCE, SIGNIN_SOURCE);

        return new APILoader.Callbacks(Config.userAccountApiUrl, Method.POST, "login", params, fragmentActivity) {
            public void onLoadComplete(APILoader loader, JSONObject data) {
                Log.d("Success to request API");
                // onUserSignIn may already have finished the activity by the time the loader is
                // destroyed and the overlay hidden.
                onUserSignIn(data, params);

                // Destroy loader.
                fragmentActivity.getSupportLoaderManager().destroyLoader(loader.getId());

                showHideLoading(View.GONE);
            }

            // A failed request only shows a toast and hides the overlay; no account data changes.
            public void onLoadError(APILoader loader, JSONObject data) {
                Log.d("Failed to request API, result: " + data);
                Toast.makeText(fragmentActivity, R.string.api_request_failed, Toast.LENGTH_LONG).show();

                // Destroy loader.
                fragmentActivity.getSupportLoaderManager().destroyLoader(loader.getId());

                showHideLoading(View.GONE);
            }
        };
    }

    /**
     * Handles email sign-in replies and also Facebook sign-up replies passed on by redirectTo.
     * STATUS OK signs the user in, the not-active CODE opens activation, and anything else shows
     * MSG on the password field. FROM_ACTION is set only on the Facebook route, so fromAction is
     * null for email sign-in.
     */
    private void onUserSignIn(JSONObject data, Map<String, Object> paramsReceived) {
        String status = data.optString("STATUS");
        String code = data.optString("CODE");
        String loginType = (String) paramsReceived.get(LOGIN_TYPE);
        String fromAction = (String) paramsReceived.get(FROM_ACTION);
        boolean redirected = false;

        if (status.equals("OK")) {

            Config.userAccount.setLastSignIn(new Date().getTime());
            KahunaHelper.tagAttributes(" user account", "Logged In Status", "Yes");
            // The re-login path keeps the stored profile, replaces only the token and logs in to
            // chat again. It neither redirects nor finishes the activity.
            if (autoReLogin) {
                Log.d("re-login to get new UAPI token");
                autoReLogin = false;
                Config.userAccount.setToken(data.optString(TOKEN));
                Config.userAccount.saveUserDataPreferences(fragmentActivity);
                if (Config.enableChat){
                    RennoRix.logInRennoRix();
                }
            } else {

                Crashlytics.setUserEmail((String) paramsReceived.get("email"));

                // Parses the whole reply into a map, then adds or overwrites known fields under
                // the names the stored profile uses. For example, member_id becomes userId and
                // member_name becomes username.
                Gson gson = new GsonBuilder().create();
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                Map<String, Object> profilesKahunaTagging = gson.fromJson(data.toString(), type);

                // birthday is read as year-month-day split on "-", so 1990-07-15 gives birth_year
                // 1990 and birth_month 07.
                if (!ACUtils.isEmpty(data.optString("birthday"))) {
                    profilesKahunaTagging.put("birth_month", (data.optString("birthday")).split("-")[1]);
                    profilesKahunaTagging.put("birth_year", (data.optString("birthday")).split("-")[0]);
                }
                profilesKahunaTagging.put("user_account_id", data.optString(USER_ACCOUNT_SERVER_ID));
                profilesKahunaTagging.put("email", data.optString("email"));
                profilesKahunaTagging.put(USER_ID, data.optString(MEMBER_ID));
                profilesKahunaTagging.put("username", data.optString(MEMBER_NAME));
                profilesKahunaTagging.put(REGISTERED, Config.userRegistered);
                profilesKahunaTagging.put("firstname", data.optString("firstname"));
                profilesKahunaTagging.put("lastname", data.optString("lastname"));
                profilesKahunaTagging.put("gender", data.optString("gender"));
                profilesKahunaTagging.put("phone", data.optString("phone"));
                profilesKahunaTagging.put("region", data.optString("region"));
                profilesKahunaTagging.put("subarea", data.optString("subarea"));
                profilesKahunaTagging.put("avatar", data.optString("avatar"));
                profilesKahunaTagging.put("hide_phone", data.optString("hide_phone"));
                profilesKahunaTagging.put("avatar_url", data.optString("avatar_url"));
                // totalAds falls back to the string 0 when the reply has no total_live_ads.
                profilesKahunaTagging.put("totalAds", data.optString(TOTAL_LIVE_ADS, "0"));

                if (profilesKahunaTagging != null) {
                    KahunaHelper.tagProfileAttributes(profilesKahunaTagging);
                }

                // fb_token is added after the profile tagging call above, so it reaches the saved
                // preferences below but not that tagging call.
                if (paramsReceived.containsKey("fb_token")) {
                    profilesKahunaTagging.put("fb_token", paramsReceived.get("fb_token"));

                    // Use fb avatar as current user data's avatar
                    if (ACUtils.isEmpty(data.optString("avatar")) && paramsReceived.containsKey("fb_avatar_url")) {
                        String fbAvatar = (String) paramsReceived.get("fb_avatar_url");
                        Log.d("set this avatar first: " + fbAvatar);
                        Config.userAccount.setAvatar(fbAvatar);
                        Config.userAccount.setImageUrl(fbAvatar);
                    }
                }

                // Tags crash reports with the member id under the userId key, next to the email
                // set earlier.
                Crashlytics core = Crashlytics.getInstance();
                core.core.setString(USER_ID, data.optString(MEMBER_ID));

                // Saves the merged map as the signed-in user's data before the sign-in event and
                // user properties are tracked.
                Config.userAccount.setUserDataPreferences(fragmentActivity, profilesKahunaTagging);

                AmplitudeUtils.tagEvent("Sign In");
                AmplitudeUtils.trackAllUserProperties();
                TealiumHelper.setGlobalCommonDataUser();

                Toast.makeText(fragmentActivity, R.string.user_account_sign_in, Toast.LENGTH_SHORT).show();

                // Redirect order when chat is enabled: inbox first, then a known chat room, then a
                // chat about the ad, or live ads if the ad is the user's own, then the Facebook
                // from_action target. With chat off, none of these run and only the live ads
                // fallback below applies.
                if (Config.enableChat){
                    RennoRix.logInRennoRix();

                    // Registers this device's id with the server. Failures are caught and logged
                    // inside, so sign-in goes on.
                    registerGcmToHydra();

                    if (isGoToInbox()){
                        Intent intentToInbox = new Intent(fragmentActivity, InboxActivity.class);
                        intentToInbox.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        fragmentActivity.startActivity(intentToInbox);
                        redirected = true;
                    } else if (isGoToChat() && !ACUtils.isEmpty(getChatRoomId())){
                        ChatActivity.buildStackChatRoomListActivity(fragmentActivity, getChatRoomId());
                        redirected = true;
                    } else if (isGoToChat() && acAd != null) {
                        if (!acAd.getUserId().equals(Config.userAccount.getUserId())){
                            ChatActivity.start(fragmentActivity, acAd);
                            redirected = true;
                        } else {
                            Toast.makeText(fragmentActivity, R.string.own_chat_msg, Toast.LENGTH_LONG).show();
                            goToLiveAds();
                            redirected = true;
                        }
                    } else if (FACEBOOK_LOGIN_TYPE.equalsIgnoreCase(loginType)) {
                        // redirected is set even when facebookRedirect opens nothing, which
                        // happens for a from_action other than from_signup or from_signin. The
                        // live ads fallback is then skipped as well.
                        facebookRedirect(fromAction);
                        redirected = true;
                    }
                }

                if (FACEBOOK_LOGIN_TYPE.equalsIgnoreCase(loginType)) {
                    facebookTagging(fromAction, "Facebook_auto_signin");
                } else {
                    EventTrackingUtils.sendUAClick("SignIn", "Sign_in_success");
                }

                Log.d("redirected: "+ redirected+", isEditingAds: "+isEditingAds);

                // Live ads is the default destination unless another screen was already opened or
                // sign-in came from an ad view. In those cases only the finish below runs.
                if ( !redirected && !isEditingAds){
                    goToLiveAds();
                }

                // Finishes the sign-in screen in every OK case except the re-login path.
                fragmentActivity.finish();
            }
        } else if (CODE_LOGIN_USER_NOT_ACTIVE.equalsIgnoreCase(code)) {
            // Stores the submitted email in the shared account before opening activation with
            // REDIRECT_FROM_SIGNIN. This screen is not finished.
            Config.userAccount.setEmail((String) paramsReceived.get("email"));
            Intent intentSignUpActivation = new Intent(fragmentActivity, SignUpActivationActivity.class);
            intentSignUpActivation.putExtra("REDIRECT_FROM_SIGNIN", true);
            fragmentActivity.startActivity(intentSignUpActivation);
        } else {
            // Other failures show the server MSG as an error on the password field. Without a
            // password widget, nothing is shown.
            ErrorHandler.needsToRequestFocus = true;
            final String message = data.optString("MSG");
            if (password != null) {
                ErrorHandler.tryToFocus(password);
                ErrorHandler.setError(message, password);
            }
        }
    }

    /**
     * CLEAR_TOP removes activities above an existing live ads screen; from_signin tells that
     * screen it was opened after sign-in.
     */
    private void goToLiveAds() {
        Intent intentLiveAds = new Intent(fragmentActivity, UserLiveAdsActivity.class);
        intentLiveAds.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentLiveAds.putExtra("from_signin", true);
        fragmentActivity.startActivity(intentLiveAds);
    }

    /**
     * Catches every exception, so a device registration failure is only logged.
     */
    private void registerGcmToHydra() {
        try {
            ServerUtils.postDevice(MudahUtil.getDeviceId(fragmentActivity));
        } catch (Exception exp) {
            Log.e(exp);
        }
    }

    /**
     * Lowercases the email but sends both passwords as typed. isSkipActivation is reset first so
     * an earlier match does not carry over. It becomes true only when the typed email equals
     * selectedEmail ignoring case; a null selectedEmail never matches.
     */
    public void signUpWithEmail() {
        String userEmail = autoCompleteEmail.getText().toString().toLowerCase();
        String userPassword = password.getText().toString();
        String userPasswordConfirmed = passwordConfirmed.getText().toString();

        setSkipActivation(false);
        if (userEmail.equalsIgnoreCase(getSelectedEmail())) {
            setSkipActivation(true);
        }

        // fromAction is empty for email sign-up; only the Facebook branch uses it.
        fragmentActivity.getSupportLoaderManager().initLoader(LOADER_USER_SIGNUP, null, asyncSignUp(userEmail, userPassword, userPasswordConfirmed, "", EMAIL_LOGIN_TYPE));
    }

    /**
     * Shared by email and Facebook sign-up. requestBody must run before the Callbacks constructor
     * because it sets endpoint, which becomes the request path.
     */
    private APILoader.Callbacks asyncSignUp(String email, String password, String userPasswordConfirmed, final String fromAction, final String loginType) {
        Log.d();
        showHideLoading(View.VISIBLE);

        paramsRequest = requestBody(loginType, email, password, userPasswordConfirmed);

        return new APILoader.Callbacks(Config.userAccountApiUrl, Method.POST, endpoint, paramsRequest, fragmentActivity) {
            public void onLoadComplete(APILoader loader, JSONObject data) {
                Log.d("Success to request API");
                onUserSignUp(data, paramsRequest, fromAction, loginType);

                // Destroy loader.
                fragmentActivity.getSupportLoaderManager().destroyLoader(loader.getId());

                showHideLoading(View.GONE);
            }

            // Clears any Facebook session on failure. This also runs for email sign-up, where it
            // has no session to clear.
            public void onLoadError(APILoader loader, JSONObject data) {
                Log.d("Failed to request API, result: " + data);
                Toast.makeText(fragmentActivity, R.string.api_request_failed, Toast.LENGTH_LONG).show();
                LoginManager.getInstance().logOut();

                // Destroy loader.
                fragmentActivity.getSupportLoaderManager().destroyLoader(loader.getId());

                showHideLoading(View.GONE);
            }
        };
    }

    /**
     * Facebook sign-up sends the profile from fbUserInfo and ignores the email and password
     * arguments; gender and the avatar URL are added only when present. Email sign-up sends the
     * typed values and switches to autosignup with the app id and an empty hash when activation is
     * skipped.
     */
    private Map<String, Object> requestBody(String loginType, String email, String password, String userPasswordConfirmed) {

        Map<String, Object> params;

        if (loginType.equals(FACEBOOK_LOGIN_TYPE)) {
            endpoint = "autosignup";

            params = new HashMap<>();
            params.put(ACTION, SIGNUP);
            params.put(LOGIN_TYPE, FACEBOOK_LOGIN_TYPE);
            params.put(SOURCE, SIGNIN_SOURCE);
            params.put(APP_ID, Config.appId);
            params.put(HASH, "");
            params.put("fb_user_id", fbUserInfo.get("fb_user_id").toString());
            params.put("fb_token", fbUserInfo.get("fb_token").toString());
            params.put("email", fbUserInfo.get("email").toString());
            if (fbUserInfo.get("firstname") != null)
                params.put("firstname", fbUserInfo.get("firstname").toString());
            if (fbUserInfo.get("firstname") != null)
                params.put("lastname", fbUserInfo.get("lastname").toString());
            if (fbUserInfo.get("gender") != null)
                params.put("gender", fbUserInfo.get("gender").toString());
            if (fbUserInfo.get("fb_avatar_url") != null)
                params.put("fb_avatar_url", fbUserInfo.get("fb_avatar_url").toString());
        } else {
            endpoint = "signup";

            params = new HashMap<>();
            params.put(ACTION, SIGNUP);
            params.put(LOGIN_TYPE, EMAIL_LOGIN_TYPE);
            params.put("email", email);
            params.put("password", password);
            params.put("verification_password", userPasswordConfirmed);

            if (isSkipActivation()) {
                endpoint = "autosignup";
                params.put(APP_ID, Config.appId);
                params.put(HASH, "");
            }
        }
        return params;
    }

    /**
     * On OK, tags the sign-up and hands off to redirectTo. Otherwise it clears the Facebook
     * session and toasts MSG. An unverified account also opens activation with resend_link and
     * finishes this screen; other errors leave the form open.
     */
    private void onUserSignUp(JSONObject data, Map<String, Object> paramsRequested, String fromAction, String loginType) {
        String status = data.optString("STATUS");
        final String message = data.optString("MSG");

        if (status.equals("OK")) {
            sendTagSignUp();
            redirectTo(loginType, fromAction, data, paramsRequested);
        } else {
            LoginManager.getInstance().logOut();
            ErrorHandler.needsToRequestFocus = true;
            Toast.makeText(fragmentActivity, message, Toast.LENGTH_LONG).show();

            if (ERROR_USER_ACCOUNT_UNVERIFIED.equalsIgnoreCase(data.optString("CODE"))) {
                Config.userAccount.setEmail((String) paramsRequested.get("email"));
                Intent intentSignUpActivation = new Intent(fragmentActivity.getApplicationContext(), SignUpActivationActivity.class);
                intentSignUpActivation.putExtra("resend_link", true);
                fragmentActivity.startActivity(intentSignUpActivation);
                fragmentActivity.finish();
            }


        }
    }

    private void sendTagSignUp() {
        KahunaHelper.tagEvent("Register account");
        AmplitudeUtils.tagEvent("Register Account");
    }

    /**
     * Email sign-up saves the request map as user data, including the typed password, together
     * with the token and member id from the reply. It then goes to sign-in when activation is
     * skipped, or to activation otherwise. Facebook sign-up is treated as a completed sign-in
     * followed by a possible avatar upload.
     */
    private void redirectTo(String loginType, String fromAction, JSONObject data, Map<String, Object> paramsReceived) {

        if (loginType.equals(EMAIL_LOGIN_TYPE)) {

            paramsReceived.put(TOKEN, data.optString(TOKEN));
            paramsReceived.put(USER_ID, data.optString(MEMBER_ID));
            paramsReceived.put(REGISTERED, Config.userRegistered);

            Config.userAccount.setUserDataPreferences(fragmentActivity, paramsReceived);

            if (isSkipActivation()) {
                EventTrackingUtils.sendUAClick("SignUp", "Phone_account_sign_up_success");
                Intent intentSignIn = new Intent(fragmentActivity, SignInActivity.class);
                intentSignIn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentSignIn.putExtra("source", "activation");
                fragmentActivity.startActivity(intentSignIn);
            } else {
                EventTrackingUtils.sendUAClick("SignUp", "Sign_up_success");
                Intent intentSignUpActivation = new Intent(fragmentActivity, SignUpActivationActivity.class);
                fragmentActivity.startActivity(intentSignUpActivation);
            }
            fragmentActivity.finish();
        } else {
            // onUserSignIn reads LOGIN_TYPE and FROM_ACTION from this map, so both must be set
            // before the call.
            paramsReceived.put(LOGIN_TYPE, FACEBOOK_LOGIN_TYPE);
            paramsReceived.put(FROM_ACTION, fromAction);

            onUserSignIn(data, paramsReceived);
            // Runs after onUserSignIn has saved the profile and called finish on the activity.
            uploadAvatar(data, paramsReceived);
        }
    }

    /**
     * Acts only when the server has no avatar and a Facebook user id is known. For id 123,
     * avatar_url is the template with 123 in place of fb_user_id, and avatar is only that URL's
     * path. fb_token is removed from the map before it goes to the upload service together with
     * the URL.
     */
    private void uploadAvatar(JSONObject data, Map<String, Object> paramsReceived) {
        String fbUserId = (String) paramsReceived.get("fb_user_id");

        Log.d("avatar: " + data.optString("avatar") + ", fb_user_id: " + fbUserId);

        if (ACUtils.isEmpty(data.optString("avatar")) && !ACUtils.isEmpty(fbUserId)) {
            // build the fb avatar url from fb_user_id
            String fbAvartarUrl = fbAvatarUrlRequest.replace("fb_user_id", fbUserId);

            Uri uri = Uri.parse(fbAvartarUrl);
            String path = uri.getPath();

            paramsReceived.put("user_account_id", data.optString(USER_ACCOUNT_SERVER_ID));
            paramsReceived.put("avatar", path);
            paramsReceived.put("avatar_url", fbAvartarUrl);
            paramsReceived.remove("fb_token");

            Intent profileImageIntent = new Intent(fragmentActivity, UploadProfileService.class);
            profileImageIntent.putExtra("fb_avatar_url", fbAvartarUrl);
            // The cast holds because the map was created as a HashMap in requestBody.
            profileImageIntent.putExtra("fb_profile_data", (HashMap) paramsReceived);
            fragmentActivity.startService(profileImageIntent);
        }
    }

    /**
     * from_signup is tagged under SignUp; any other value, including an empty one, is tagged under
     * SignIn.
     */
    private void facebookTagging(String fromAction, String event) {
        if (fromAction.equals("from_signup")) {
            EventTrackingUtils.sendUAClick("SignUp", event);
        } else {
            EventTrackingUtils.sendUAClick("SignIn", event);
        }
    }

    /**
     * from_signup opens the profile screen, from_signin opens live ads, and any other value opens
     * nothing.
     */
    private void facebookRedirect(String fromAction) {
        if (fromAction.equals("from_signup")) {
            Intent intentSignUpActivation = new Intent(fragmentActivity, UserProfileActivity.class);
            fragmentActivity.startActivity(intentSignUpActivation);
        } else if (fromAction.equals("from_signin")) {
            goToLiveAds();
        }
    }

    /**
     * Unlike initLoader, restartLoader discards an existing logout loader, so each call sends a
     * new request.
     */
    public void signOut() {
        fragmentActivity.getSupportLoaderManager().restartLoader(LOADER_LOGOUT, null, asyncSignOut());
    }

    /**
     * Does nothing when the helper was built without a loading overlay.
     */
    private void showHideLoading(int visibility) {
        if (pbLoading != null) {
            pbLoading.setVisibility(visibility);
        }
    }

    /**
     * Sends a GET to logout/<token> with no parameters. The token is read while the callbacks are
     * built, before any local data is cleared.
     */
    private APILoader.Callbacks asyncSignOut() {
        Log.d();

        showHideLoading(View.VISIBLE);

        Map<String, Object> params = new HashMap<>();
        return new APILoader.Callbacks(Config.userAccountApiUrl, Method.GET, "logout/" + Config.userAccount.getToken(), params, fragmentActivity) {
            public void onLoadComplete(APILoader loader, JSONObject data) {
                Log.d();
                Log.d("Success to request API, data: " + data);
                // Clears the Facebook session as soon as the server answers, whatever STATUS says.
                // Local account data is cleared only on OK, in onUserLogout.
                LoginManager.getInstance().logOut();
                onUserLogout(data);

                // Destroy loader.
                fragmentActivity.getSupportLoaderManager().destroyLoader(loader.getId());

                showHideLoading(View.GONE);
            }

            public void onLoadError(APILoader loader, JSONObject data) {
                Log.d("Failed to request API, result: " + data);
                Toast.makeText(fragmentActivity, R.string.api_request_failed, Toast.LENGTH_LONG).show();

                // Destroy loader.
                fragmentActivity.getSupportLoaderManager().destroyLoader(loader.getId());

                showHideLoading(View.GONE);
            }
        };
    }

    /**
     * On OK, clears local login data and then opens one of two screens. After reSignIn it opens
     * sign-in with call_fb and the pending chat room. Otherwise it opens the home page in a new
     * task that replaces the back stack.
     */
    protected void onUserLogout(JSONObject data) {
        String status = data.optString("STATUS");
        String message = data.optString("MSG");

        if (status.equals("OK")) {
            clearLoginData();

            Toast.makeText(fragmentActivity, R.string.user_account_sign_out, Toast.LENGTH_LONG).show();

            Intent intent;
            if (AUTO_LOGOUT.equalsIgnoreCase(logoutType)) {
                // Reset so that a later manual sign-out through the same helper goes to the home
                // page.
                logoutType = "";
                intent = new Intent(fragmentActivity, SignInActivity.class);
                intent.putExtra("call_fb", true);
                intent.putExtra("room_id", chatRoomId);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent = new Intent(fragmentActivity, HomepageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            fragmentActivity.startActivity(intent);
        } else {
            Toast.makeText(fragmentActivity, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears the stored account, tags the user as logged out and resets the unread count when the
     * host is a base activity. With chat enabled, it also logs out of chat, deletes the device
     * registration and sets the badge count to -1.
     */
    public void clearLoginData() {
        Log.d();

            Config.userAccount.clearDataOnLogout(fragmentActivity);
            KahunaHelper.tagAttributes(" user account", "Logged In Status", "No");
            if (fragmentActivity instanceof MudahBaseActivity) {
                ((MudahBaseActivity) fragmentActivity).resetUnreadNumber();
            }
        if (Config.enableChat){
            Cafe.logOut();
            ServerUtils.deleteDevice(Config.deviceId);
            Config.badgeUnreadChatNumber = -1;
        }
    }

    /**
     * Must be called before the button is tapped. It creates the callback manager that
     * activityResult forwards to and registers the login callback on the button. from_adview sets
     * isEditingAds, so the later sign-in skips the live ads fallback.
     */
    public void authenticateWithFacebook(LoginButton fbBtn, final String fromAction) {
        callbackManager = CallbackManager.Factory.create();

        if ("from_adview".equalsIgnoreCase(fromAction)) {
            isEditingAds = true;
        } else {
            isEditingAds = false;
        }

        callback = new FacebookCallback<LoginResult>() {

            @Override
            public void onCancel() {
                // Cancelling clears any partial Facebook session.
                LoginManager.getInstance().logOut();
            }

            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(fragmentActivity, R.string.facebook_error, Toast.LENGTH_SHORT).show();
                sendFalseCrashLog("FacebookException : " + exception.getMessage() + " : " + exception.toString());
                facebookTagging(fromAction, "Facebook_error");
            }

            @Override
            public void onSuccess(final LoginResult loginResult) {
                showHideLoading(View.VISIBLE);

                // Asks the Graph API for the fields set below. The reply arrives in this callback,
                // which may then start the sign-up loader.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if ((loginResult.getAccessToken()) == null) {
                            Toast.makeText(fragmentActivity, R.string.facebook_error, Toast.LENGTH_SHORT).show();
                            sendFalseCrashLog("Facebook loginResult.getAccessToken() NULL ");
                            showHideLoading(View.GONE);
                        } else {
                            Set<String> declinedPermissions = loginResult.getAccessToken().getDeclinedPermissions();

                            // need to make sure facebook response has email
                            if (object != null && !declinedPermissions.contains("email")) {
                                Log.d("GraphObject : " + object);
                                Log.d("GraphResponse : " + response.toString());
                                // Tags Facebook_success once usable Graph data arrives, before the
                                // server has answered the sign-up request.
                                verifyWithUAPI(object, fromAction);
                                facebookTagging(fromAction, "Facebook_success");
                            } else {
                                // Without email, the session is dropped and the
                                // dialog_facebook_req layout is shown. Pressing OK starts login
                                // again with the configured permission.
                                showHideLoading(View.GONE);
                                LoginManager.getInstance().logOut();
                                AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity, R.style.MudahDialogStyle)
                                        .setTitle(R.string.facebook_title)
                                        .setView(fragmentActivity.getLayoutInflater().inflate(R.layout.dialog_facebook_req, null))
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Collection<String> permissions = Arrays.asList(new String[]{Config.facebookPermission});
                                                LoginManager.getInstance().logInWithReadPermissions(fragmentActivity, permissions);
                                            }
                                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.show();
                            }
                        }
                    }
                });

                // The field list must include picture, because verifyWithUAPI reads
                // picture.data.url with getJSONObject. That call throws when the object is
                // missing, and the catch there ends the attempt.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,first_name,last_name,email,gender,picture");
                request.setParameters(parameters);
                request.executeAsync();
            }
        };

        // Asks for the same configured permission that the retry dialog requests again.
        fbBtn.setReadPermissions(Arrays.asList(new String[]{Config.facebookPermission}));
        fbBtn.registerCallback(callbackManager, callback);
    }

    /**
     * Logs the message to crash reporting, then throws and immediately catches a RuntimeException.
     * ACUtils.debug therefore receives an exception whose stack trace starts here.
     */
    public void sendFalseCrashLog(String message) {
        ACUtils.logCrashlytics(message);
        try {
            throw new RuntimeException(message);
        } catch (RuntimeException e) {
            ACUtils.debug(e, false);
        }
    }

    /**
     * Maps the Graph reply into fbUserInfo under the keys requestBody reads, then starts the
     * Facebook sign-up loader. A gender of male becomes m and any other present value becomes f;
     * without a gender key, none is stored. A JSONException is only printed, and no request is
     * sent.
     */
    private void verifyWithUAPI(final JSONObject object, final String fromAction) {
        try {
            fbUserInfo = new HashMap<>();
            fbUserInfo.put("email", object.optString("email"));
            // The token comes from the SDK's current access token, not from the login result.
            fbUserInfo.put("fb_token", AccessToken.getCurrentAccessToken().getToken());
            fbUserInfo.put("fb_user_id", object.optString("id"));
            fbUserInfo.put("fb_avatar_url", object.getJSONObject("picture").getJSONObject("data").optString("url"));
            fbUserInfo.put("firstname", object.optString("first_name"));
            fbUserInfo.put("lastname", object.optString("last_name"));

            if (object.has("gender")) {
                if (object.optString("gender").equals(MALE)) {
                    fbUserInfo.put("gender", "m");
                } else {
                    fbUserInfo.put("gender", "f");
                }
            }

            fragmentActivity.getSupportLoaderManager().initLoader(LOADER_USER_SIGNUP, null, asyncSignUp(fbUserInfo.get("email").toString(), "", "", fromAction, FACEBOOK_LOGIN_TYPE));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    /**
     * After an automatic logout, this is passed to the sign-in screen as room_id.
     */
    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    /**
     * Read after a successful sign-in with chat enabled, to open the chat room or a chat about the
     * ad.
     */
    public boolean isGoToChat() {
        return isGoToChat;
    }

    public void setGoToChat(boolean goToChat) {
        isGoToChat = goToChat;
    }

    /**
     * Takes priority over the chat flags when choosing where to go after sign-in.
     */
    public boolean isGoToInbox() {
        return isGoToInbox;
    }

    public void setGoToInbox(boolean goToInbox) {
        isGoToInbox = goToInbox;
    }

    public boolean isSkipActivation() {
        return isSkipActivation;
    }

    /**
     * signUpWithEmail resets and recomputes this flag, so setting it just before that call has no
     * effect.
     */
    public void setSkipActivation(boolean skipActivation) {
        isSkipActivation = skipActivation;
    }

    public String getSelectedEmail() {
        return selectedEmail;
    }

    /**
     * signUpWithEmail compares this with the typed email ignoring case to decide whether
     * activation is skipped.
     */
    public void setSelectedEmail(String selectedEmail) {
        this.selectedEmail = selectedEmail;
    }
}

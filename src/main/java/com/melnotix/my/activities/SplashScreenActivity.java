/*
 * Acts as the launch screen: it gathers startup data, then routes onward and finishes. onCreate
 * builds the view models, starts side tasks (tracking, Firebase and optional Huawei push tokens,
 * the auth worker, the deferred app link lookup) and observes the config-loaded value from
 * getConfigViewModel(). A true value preloads data and runs the forced-upgrade check, whose
 * callback proceeds only on true; a false value or an exception goes straight to
 * checkAutoLogoutAndMigration. That method picks forced logout, auth data migration or neither,
 * and each branch reaches navigateNext, which uses roomId, deepLinkUri and backPressed to choose
 * the target.
 */
package com.melnotix.my.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.app.TaskStackBuilder;
import androidx.lifecycle.ViewModelProvider;

import app.auth2.BaseActivity;
import app.common.ConfigHolder;
import app.config.AdConfig;
import app.config.AppConfig;
import app.favourite.AppUpgradeManager;
import app.injection.AppComponent;
import app.injection.AppComponent2;
import app.galritra.GalritraTagger;
import app.common.AppsFlyerTracker;
import ads.tracking.BrazeHelper;
import analytics.AppOpenTracker;
import com.lotame.android.CrowdControl;
import deeplink.ChatDeepLink;
import com.braze.Braze;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.melnotix.auth.AuthActivity;
import com.melnotix.chat.ChatAppActivity;
import com.melnotix.core.utils.AppHelpers;
import com.melnotix.core.utils.CrashReporter;
import com.melnotix.model.UserAccount;
import com.melnotix.model.appUpgrade.AuthConfig;
import com.melnotix.model.auth.NuAuthAccount;
import com.melnotix.my.R;
import com.melnotix.my.dash.ui.homepage.NewHomePageActivity;
import com.melnotix.my.dash.viewmodels.AppConfigViewModel;
import com.melnotix.my.dash.viewmodels.CategoryViewModel;
import com.melnotix.my.dash.viewmodels.FilterViewModel;
import com.melnotix.my.dash.viewmodels.LocationViewModel;
import com.melnotix.my.dash.viewmodels.GalritraViewModel;
import com.melnotix.my.dash.viewmodels.MaskVersionViewModel;
import com.melnotix.my.services.AuthService;

import kotlin.Unit;

import java.util.List;
import java.util.Map;

import app.auth3.SessionManager;
import login.LogoutType;

import lookup.LocationLookup;

public class SplashScreenActivity extends BaseActivity {

    CategoryViewModel categoryViewModel;

    LocationViewModel locationViewModel;

    FilterViewModel filterViewModel;

    AppConfigViewModel appConfigViewModel;

    GalritraViewModel audienceViewModel;


    /**
     * Hidden when the first config result arrives and cleared in onDestroy, so onLoginStateChanged
     * checks it for null first.
     */
    private ProgressBar loadConfigProgressBar;
    /**
     * Room id taken from the launch intent; when no deferred app link arrived, a non-empty value
     * routes navigateNext to chat or to sign-in.
     */
    private String roomId;

    /**
     * Client created in initSession and used by onStart and navigateNext.
     */
    private CrowdControl trackingSession;

    /**
     * Starts the preload chain in prepareData; the other loads wait for its fetchMaskVersion
     * callback.
     */
    MaskVersionViewModel userViewModel;

    /**
     * Once true, navigateNext skips launching any screen and only finishes.
     */
    private boolean backPressed;

    /**
     * Filled by the deferred app link callback, which can arrive at any time; navigateNext sees it
     * only if it arrived first, and then it outranks roomId.
     */
    private Uri deepLinkUri;

    private void startAuthService() {
        Intent authIntent = new Intent();
        AuthService.startAuthWork(getApplicationContext(), authIntent);
    }

    private void readRoomIdExtra() {
        try {
            // Without an intent or the extra, roomId stays null; an exception while reading also
            // leaves it unchanged.
            if (getIntent() != null && getIntent().hasExtra("room_id")) {
                roomId = getIntent().getStringExtra("room_id");
            }
        } catch (Exception e) {
        }
    }

    private void resolveAppLink() {
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                if (appLinkData != null) {
                    deepLinkUri = appLinkData.getTargetUri();
                }
            }
        });
    }

    private void fetchHuaweiPushToken() {
        // Runs the token request on a new thread instead of the main thread; only ApiException is
        // caught and reported.
        new Thread() {
            @Override
            public void run() {
                try {
                    // Reads the app id from the AGConnect config key client/app_id and asks for a
                    // token under the HCM scope; an empty or null token is not saved.
                    String appId = AGConnectServicesConfig.fromContext(SplashScreenActivity.this).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(SplashScreenActivity.this).getToken(appId, "HCM");
                    if (!TextUtils.isEmpty(token)) {
                        savePushToken(token);
                    }
                } catch (ApiException e) {
                    CrashReporter.recordException(e);
                }
            }
        }.start();
    }

    private void observeAuthState() {
        // Each value emitted by the config-loaded source, observed with this activity as owner,
        // runs onLoginStateChanged.
        getConfigViewModel().getConfigLoaded().observe(this, this::onLoginStateChanged);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade, R.anim.hold);
    }

    @Override
    public void onBackPressed() {
        // The flag is raised before the base handling so a navigateNext that runs afterwards skips
        // opening the next screen.
        backPressed = true;
        super.onBackPressed();
    }

    private void initTracking() {
        try {
            // Passes login state, member id, email and AdConfig.trackingKey; failures are reported
            // to CrashReporter instead of aborting startup.
            AppsFlyerTracker.init(getApplication(), UserAccount.getUserData().isUserLogin(),
                    UserAccount.getUserData().getUserMemberId(), UserAccount.getUserData().getEmail(), AdConfig.trackingKey);
        } catch (Exception e) {
            CrashReporter.recordException(e);
        }
    }

    private void initSession() {
        final CrowdControl tagger = GalritraTagger.Companion.createClient(this);
        trackingSession = tagger;
        audienceViewModel.fetchAdvertisingAudiences(this, SplashScreenActivity::sendGalritraSegments);
    }

    /**
     * Makes the final routing choice; isForceLogout only adds the force_logout extra when the home
     * page is chosen.
     */
    private void navigateNext(boolean isForceLogout) {
        // Records the app open with the session created in initSession before any routing.
        AppOpenTracker.Companion.trackAppOpen(trackingSession);

        // A stored member id while not logged in triggers an automatic logout, and the splash
        // finishes without opening another screen.
        if (!AppHelpers.isNullOrEmptyText(UserAccount.getUserData().getUserMemberId()) && !UserAccount.getUserData().isUserLogin()) {
            new SessionManager(this).logout(getApplicationContext(), LogoutType.AUTO_LOGOUT);

            finish();

        } else {
            if (!backPressed) {
                initUserAgent();

                Uri data = getIntent().getData();
                String scheme;
                String host;
                if (data != null) {
                    scheme = data.getScheme();
                    host = data.getHost();

                    if (!AppHelpers.isNullOrEmptyText(scheme) && !AppHelpers.isNullOrEmptyText(host)) {
                        // Launch data whose scheme and host both match ChatDeepLink wins over the
                        // app link, room id and home routes; for example, a matching scheme with a
                        // missing host falls through to the checks below.
                        if ((ChatDeepLink.SCHEME.equals(scheme)) && (ChatDeepLink.HOST.equals(host))) {

                            Intent intent = new Intent().setClass(this, ChatAppActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();

                            return;
                        }
                    }
                }


                Intent startAppIntent = null;
                // Route priority: deferred app link, then room id, then home page.
                if (deepLinkUri != null) {
                    startAppIntent = new Intent(this, DeepLinkHelperActivity.class);
                    startAppIntent.setAction(Intent.ACTION_VIEW);
                    startAppIntent.setData(deepLinkUri);
                    // Marks the link for DeepLinkHelperActivity as coming from the deferred app
                    // link lookup.
                    startAppIntent.putExtra("app_link_from_fb", true);
                } else if (!AppHelpers.isNullOrEmptyText(roomId)) {
                    // Put the home page beneath the chat room in the back stack.
                    if (UserAccount.getUserData().isUserLogin()) {
                        startAppIntent = new Intent().setClass(this, ChatAppActivity.class);
                        startAppIntent.putExtra("room_id", roomId);
                        startAppIntent.putExtras(getIntent());

                        // Builds the back stack from this activity's parents, then the home page,
                        // then chat, and launches all of them at once.
                        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                        stackBuilder.addParentStack(this);
                        stackBuilder.addNextIntent(new Intent(this, NewHomePageActivity.class));
                        stackBuilder.addNextIntent(startAppIntent);
                        stackBuilder.startActivities();

                        // Cleared so the shared startActivity below does not open chat a second
                        // time.
                        startAppIntent = null;
                    } else {
                        startAppIntent = new Intent(this, AuthActivity.class);
                        // A logged-out user goes to sign-in with the room id; REORDER_TO_FRONT
                        // brings an existing AuthActivity forward rather than adding a new one.
                        startAppIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startAppIntent.putExtra("room_id", roomId);
                    }
                } else {
                    startAppIntent = new Intent(this, NewHomePageActivity.class);
                    startAppIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    if (isForceLogout) {
                        startAppIntent.putExtra("force_logout", true);
                    }
                }

                if (startAppIntent != null) {
                    startActivity(startAppIntent);
                }
            }

            finish();
        }
    }

    /**
     * Completion listener for the FCM token request; only a successful result is written to
     * AdConfig.fcmToken.
     */
    private static void storeFcmToken(Task<String> result) {
        // When the task did not succeed, the stored FCM token is left unchanged.
        if (!result.isSuccessful()) {
            return;
        }

        // Firebase Cloud Messaging registration token
        String token = result.getResult();

        AdConfig.fcmToken = token;
    }

    /**
     * Callback from the forced-upgrade check; only true continues to checkAutoLogoutAndMigration,
     * and Unit is returned to satisfy the Kotlin function type.
     */
    private Unit onLoginChecked(Boolean loggedInUpgrade){
        if(loggedInUpgrade) {
            checkAutoLogoutAndMigration();
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles each config-loaded value; a true value preloads data and checks for a forced
     * upgrade, and if either throws, the flow falls back to the logout and migration check so
     * startup still routes onward.
     */
    private void onLoginStateChanged(Boolean isLoggedIn) {
        if (loadConfigProgressBar != null) {
            loadConfigProgressBar.setVisibility(View.GONE);
        }

        if (isLoggedIn) {
            try {
                prepareData();

                AppUpgradeManager appUpgradeManager = new AppUpgradeManager(getApplicationContext());
                appUpgradeManager.checkForcedUpgrade(getSupportFragmentManager(), this::onLoginChecked);

            } catch (Exception ex) {
                checkAutoLogoutAndMigration();
            }
        } else {
            checkAutoLogoutAndMigration();
        }
    }

    /**
     * Static, so the method reference passed in initSession keeps no reference to the activity.
     */
    private static Unit sendGalritraSegments(List segments) {
        // Publishes the audience segments to the shared ConfigHolder under the "galritra" key.
        AdManagerAdRequest event = new AdManagerAdRequest.Builder().addCustomTargeting("galritra", segments).build();
        ConfigHolder.getInstance().setConfig(event);
        return Unit.INSTANCE;
    }

    private static Unit ignoreConfigUpdate(Map map, Map reg) {
        return Unit.INSTANCE;
    }

    /**
     * Runs as the fetchMaskVersion callback, so the category, location and filter loads start only
     * after that fetch reports back.
     */
    private Unit initViewModels() {
        categoryViewModel.loadCategories(null);
        locationViewModel.fetchLocation(null);
        filterViewModel.loadFilterCommon(null, false, SplashScreenActivity::ignoreConfigUpdate);
        return null;
    }

    /**
     * Navigation waits on migration and happens whatever the result.
     */
    private Unit onMigrationChecked(Boolean migrated){
        if (migrated) {
            navigateNext(false);
        } else {
            navigateNext(false);
        }
        return null;
    }

    private void prepareData() {
        userViewModel.fetchMaskVersion(this::initViewModels);

    }

    private void checkAutoLogoutAndMigration() {
        // A null config, or a null or false flag, counts as off, so navigation proceeds with no
        // logout or migration.
        AuthConfig config = new AppUpgradeManager(this).getAuthConfig();

        // Builds a new component on this call; createAuthViewModel is called separately at each
        // use below.
        AppComponent component = AppComponent2.builder().application(this.getApplication()).build();

        // Auto logout takes precedence: with both flags true, only the logout path runs and no
        // migration happens.
        if (null != config && null != config.getAutoLogout() && config.getAutoLogout()) {
            List<NuAuthAccount> accounts = component.createAuthViewModel().getNuAuthAccounts();
            // Logout and session clearing happen only when accounts exist; then navigateNext
            // receives true, adding force_logout if the home page is chosen.
            if (!accounts.isEmpty()) {
                new SessionManager(this).logout(this.getApplicationContext(), LogoutType.MIGRATE_FORCE_LOGOUT);
                component.createAuthViewModel().clearSession();
            }
            navigateNext(!accounts.isEmpty());
        } else {
            if (null != config && null != config.getMigration() && config.getMigration()) {
                component.createAuthViewModel().migrateAuthData(this::onMigrationChecked);
            } else {
                navigateNext(false);
            }
        }
    }

    private void savePushToken(String pushToken) {
        AdConfig.pushToken = pushToken;
        // Update Braze push token
        Braze.getInstance(getApplicationContext()).setRegisteredPushToken(pushToken);
    }

    private void initUserAgent() {
        // Builds the user agent first, then records AppConfig.deviceId under the UserAgent key in
        // crash reports.
        AdConfig.buildUserAgent(getApplicationContext());

        CrashReporter.setStringKey("UserAgent", AppConfig.deviceId);
    }

    @Override
    public void onCreate(Bundle onSavedInstanceState) {
        // Layout and tokenCheckEnabled are set before super.onCreate, so anything the base
        // onCreate does with them already sees these values.
        setContentView(R.layout.activity_splash_screen);

        super.tokenCheckEnabled = false;
        super.onCreate(onSavedInstanceState);
        // View models come after super.onCreate and use the viewModelFactory field inherited from
        // BaseActivity.
        userViewModel = (new ViewModelProvider(this,viewModelFactory).get(MaskVersionViewModel.class));
        categoryViewModel = (new ViewModelProvider(this,viewModelFactory).get(CategoryViewModel.class));
        locationViewModel = (new ViewModelProvider(this,viewModelFactory).get(LocationViewModel.class));
        filterViewModel = (new ViewModelProvider(this,viewModelFactory).get(FilterViewModel.class));
        appConfigViewModel = (new ViewModelProvider(this,viewModelFactory).get(AppConfigViewModel.class));
        audienceViewModel = (new ViewModelProvider(this,viewModelFactory).get(GalritraViewModel.class));

        loadConfigProgressBar = (ProgressBar) findViewById(R.id.load_config_progress_bar);
        // initSession needs audienceViewModel from above and must come before onStart uses
        // trackingSession.
        initSession();
        observeAuthState();
        readRoomIdExtra();
        fetchFirebaseToken();
        initTracking();
        startAuthService();
        resolveAppLink();
        trackUserProfile();
        // The Huawei token is fetched only when CrashReporter.isHuaweiEnabled() is true.
        if (CrashReporter.isHuaweiEnabled()) {
            fetchHuaweiPushToken();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        loadConfigProgressBar = null;

        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, which is why trackingSession must be set in onCreate.
        trackingSession.bcpAsync();
    }

    public void trackUserProfile() {
        BrazeHelper brazeHelper = new BrazeHelper(this);
        String userRegion = UserAccount.getUserData().getRegion();
        String userSubarea = UserAccount.getUserData().getSubarea();
        brazeHelper.updateUserProfile(UserAccount.getUserData().isUserLogin(), UserAccount.getUserData().getUserMemberId(), UserAccount.getUserData().getFirstname(),
                UserAccount.getUserData().getLastname(), UserAccount.getUserData().getGender(), UserAccount.getUserData().getEmail(), UserAccount.getUserData().getAvatarUrl(),
                UserAccount.getUserData().getPhone(), userRegion, LocationLookup.getLocationName(userRegion, this),
                userSubarea, LocationLookup.getSubareaName(userRegion, userSubarea, this),
                UserAccount.getUserData().getTotalAds(), UserAccount.getUserData().getBirthMonth(), UserAccount.getUserData().getBirthYear());
    }

    public void fetchFirebaseToken() {
        // The request is asynchronous; storeFcmToken handles the result whenever it completes.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(SplashScreenActivity::storeFcmToken);
    }
}

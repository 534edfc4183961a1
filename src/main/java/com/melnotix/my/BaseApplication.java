/*
 * Sets up the app process. A static block loads the native key library, and onCreate runs a fixed
 * sequence that fills the static AppConfig and AdConfig state from native keys, shared
 * preferences, package info and assets. It then starts Facebook, Firebase Performance, crash
 * reporting, HMS (when GMS crash reporting is off), Braze and the RxJava error handler. Several
 * initializers read the native getAPIKey map directly, so the library must be loaded before
 * onCreate runs. Activity lifecycle counters, shared with an anonymous callback, decide when
 * Braze's alarm is rescheduled after the app leaves the foreground, while the router methods hand
 * out new tracker, deep-link, session and chat-config objects on each call.
 */
package com.melnotix.my;

import app.resources.Logger;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.Configuration;

import com.braze.Braze;
import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.configuration.BrazeConfig;
import com.braze.support.BrazeLogger;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.AGConnectOptionsBuilder;
import com.melnotix.core.utils.AppHelpers;
import com.melnotix.core.utils.CrashReporter;
import com.melnotix.core.utils.SharedPreferencesUtils;
import com.melnotix.model.User;
import com.melnotix.model.UserAccount;
import com.melnotix.model.lightchat.LightChatConfig;
import com.melnotix.my.dash.ui.homepage.NewHomePageActivity;
import com.melnotix.my.helpers.BrazeImageLoader;
import com.melnotix.my.helpers.BrazeScheduleHelper;

import app.config.AdConfig;
import app.config.AppConfig;
import app.config.AppEnvironment;
import app.prefs.PrefsProvider;
import app.common.AppUtils;
import app.common.AppsFlyerTracker;
import analytics.AnalyticsTracker;
import ads.analytics.AdEventTracker;
import app.tracking.PageName2;
import ads.AdDetails;
import app.favourite.AppUpgradeManager;
import com.google.firebase.perf.FirebasePerformance;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import com.facebook.appevents.AppEventsLogger;
import app.startup.StartupInitializer;
import androidx.multidex.MultiDex;
import session.SessionCleaner;
import session.IntentRouter;

import app.injection.AppComponent2;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import io.reactivex.rxjava3.exceptions.UndeliverableException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

import app.di.HasActivityInjector;

import router.AppRouter;
import router.DeepLinkHandler;
import app.modules.LightChatConfigProvider;
import app.modules.SessionActions;

import app.tracker.Tracker;
import app.tracking.EventParam;
import app.tracking.TrackingField;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseApplication extends Application implements HasActivityInjector, AppRouter, Configuration.Provider, HasAndroidInjector {
    static {
        // Runs once when the class loads, before onCreate, so the native getAPIKey method is bound
        // before any initializer calls it.
        System.loadLibrary("native-apikey");
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Static, so it holds the counter value after this launch's increment for anyone reading it
     * later in the process.
     */
    public static int incompleteProfilePrompts = 0;
    /**
     * These three are filled by the Dagger graph in onCreate; before that call they are null,
     * including the value getWorkManagerConfiguration returns.
     */
    public DispatchingAndroidInjector<Activity> activityInjector;
    DispatchingAndroidInjector<Service> serviceInjector;
    Configuration workConfiguration;
    private BrazeScheduleHelper brazeScheduleHelper;
    /**
     * The four counters only grow and are never reset; only the gaps between started and stopped,
     * and between resumed and paused, carry meaning.
     */
    private int resumedCount;
    private int pausedCount;
    private int startedCount;
    private int stoppedCount;
    /**
     * Registered last in onCreate, after initBraze has created brazeScheduleHelper; the null check
     * below still guards any earlier callback.
     */
    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumedCount++;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            pausedCount++;
            boolean isForeground = resumedCount > pausedCount;
            Logger.log("Application is in foreground: " + isForeground);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            stoppedCount++;
            // During a switch from activity A to B, B starts before A stops, so when A stops the
            // counts are started 2 and stopped 1 and the app is still foreground; only a lone
            // activity stopping (1 and 1) makes it false.
            final boolean isForeground = startedCount > stoppedCount;
            if (brazeScheduleHelper != null) {
                // Any pending alarm is cancelled on each stop, and a new one is set only when no
                // started activity remains, so at most the latest background transition keeps an
                // alarm.
                brazeScheduleHelper.cancelAlarm();
                if (!isForeground) {
                    brazeScheduleHelper.scheduleAlarm();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * Implemented in the native-apikey library; each call returns the key map anew, and callers
     * below read entries such as BRAZE_API_KEY or HMS_CLIENT_ID from it.
     */
    public native Map<String, String> getAPIKey();


    private void initUser() {
        // Both branches hand the user to UserAccount; only a logged-in user also gets the userId
        // crash key. The country code is set on the same object afterwards, whichever branch ran.
        User user = UserAccount.newInstance(getApplicationContext());
        if (!user.isUserLogin())
            UserAccount.setUserData(user);

        if (user.isUserLogin()) {
            UserAccount.setUserData(user);
            CrashReporter.setStringKey("userId", user.getUserId());
        }

        user.setCountryCode(AppHelpers.getCountryIso(getApplicationContext()));
    }

    private void initUserAgent() {
        try {
            // The version code must be in AdConfig before buildUserAgent runs below, because the
            // user agent is built after it; if the package lookup fails, the error is recorded and
            // the agent is still built.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int version = pInfo.versionCode;
            AdConfig.setVersionCode(version);
        } catch (PackageManager.NameNotFoundException e) {
            CrashReporter.recordException(e);
        }

        AdConfig.buildUserAgent(getApplicationContext());
        // log user agent
        CrashReporter.setStringKey("UserAgent", AppConfig.deviceId);
    }

    // Only programming errors are printed; network and interruption errors are ignored
    private static void handleUncaughtRxError(Throwable throwable) throws Throwable {
        // Every throwable is recorded first, before it is unwrapped, so the crash report holds the
        // wrapper. No branch rethrows, so any type not listed simply falls through after being
        // recorded.
        CrashReporter.recordThrowable(throwable);
        if (throwable instanceof UndeliverableException) {
            // Only one level is unwrapped; the cause is then checked against the cases below.
            throwable = throwable.getCause();
        }

        if (throwable instanceof IOException || throwable instanceof SocketException) {
            return;
        }

        if (throwable instanceof InterruptedException) {
            return;
        }

        if (throwable instanceof NullPointerException || throwable instanceof IllegalArgumentException) {
            throwable.printStackTrace();
            return;
        }

        if (throwable instanceof IllegalStateException) {
            throwable.printStackTrace();
            return;
        }
    }
    private LightChatConfig getLightChatConfig() {
        AppUpgradeManager configModel = new AppUpgradeManager(this.getApplicationContext());
        return configModel.getLightChatConfig();
    }

    private void loadApiKeys() {
        // The map is read under the current value of AppConfig.apiKey, and that value is replaced
        // with the result, so the field must already hold the lookup name when this runs.
        Map<String, String> map = getAPIKey();
        AppConfig.apiKey = map.get(AppConfig.apiKey);
        AdConfig.setEncryptSalt(map.get("ENCRYPT_SALT"));
    }

    /**
     * Lines are joined with no separator, which is enough for JSON. On an IOException the method
     * returns what it has read so far, possibly an empty string.
     */
    private String readAssetText(Context context, String file) {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager manager = context.getAssets();
            InputStream is = manager.open(file);
            reader = new BufferedReader(new InputStreamReader(is, AppConfig.charsetName));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    private void updatePromptCounter(SharedPreferences prefs) {
        // The stored value is checked before it is incremented, so a stored 0 sets the prompt flag
        // and saves 1, while stored 1 to 9 do not. Stored 10 prompts again, giving prompts on the
        // 1st, 11th, 21st launch and so on.
        incompleteProfilePrompts = prefs.getInt("prompt_incomplete_profile", 0);
        if (incompleteProfilePrompts % 10 == 0) {
            AdConfig.setShouldPromptProfile(true);
        }
        incompleteProfilePrompts++;
        prefs.edit().putInt("prompt_incomplete_profile", incompleteProfilePrompts).apply();
    }

    private void initBraze() {
        // Created before any Braze setup, so the lifecycle callbacks find a helper once they are
        // registered at the end of onCreate.
        brazeScheduleHelper = new BrazeScheduleHelper(this);

        // The key follows whichever crash reporter is active, so onCreate must run both crash
        // reporter initializers first; if neither flag is set, Braze is configured with an empty
        // key.
        String brazeApiKey = "";
        if (CrashReporter.isCrashlyticsEnabled()) {
            brazeApiKey = getAPIKey().get("BRAZE_API_KEY");
        } else if (CrashReporter.isHuaweiEnabled()) {
            brazeApiKey = getAPIKey().get("BRAZE_HMS_API_KEY");
        }

        BrazeConfig brazeConfig = new BrazeConfig.Builder()
                .setApiKey(brazeApiKey)
                .setCustomEndpoint("sdk.iad-03.braze.com")
                .setIsFirebaseCloudMessagingRegistrationEnabled(true)
                .setFirebaseCloudMessagingSenderIdKey("YOUR_FCM_SENDER_ID")
                .setDefaultNotificationAccentColor(0xFFE21E30)
                .setHandlePushDeepLinksAutomatically(true)
                .setPushDeepLinkBackStackActivityEnabled(true)
                .setPushDeepLinkBackStackActivityClass(NewHomePageActivity.class)
                .setSmallNotificationIcon(getResources().getResourceName(R.drawable.ic_small_notification))
                .setLargeNotificationIcon(getResources().getResourceName(R.drawable.ic_notification_braze_large))
                .setSessionTimeout(30 * 60) //30 mins
                .setPushHtmlRenderingEnabled(true)
                .setIsLocationCollectionEnabled(false)
                .setTriggerActionMinimumTimeIntervalSeconds(60)
                .build();
        Braze.configure(this, brazeConfig);

        // This is Braze's own session listener, separate from lifecycleCallbacks, which handles
        // only the alarm.
        registerActivityLifecycleCallbacks(new BrazeActivityLifecycleCallbackListener(true, true));

        //braze logger level
        if (Logger.isDebug())
            BrazeLogger.setLogLevel(android.util.Log.VERBOSE);
        else
            BrazeLogger.setLogLevel(Integer.MAX_VALUE);

        // Set the singleton instance of ImageLoader.
        Braze.getInstance(this).setImageLoader(new BrazeImageLoader());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files
        // load; a runtime failure is recorded and startup continues.
        super.attachBaseContext(base);
        try {
            MultiDex.install(this);
        } catch (RuntimeException e) {
            CrashReporter.recordException(e);
        }
    }

    private void initAppState() {
        if (getApplicationContext() != null) {
            // The device id and the user token both come from the Android id.
            AdConfig.deviceId = AppUtils.getAndroidId(this.getApplicationContext());
            AppConfig.setUserToken(AppUtils.getAndroidId(this.getApplicationContext()));

            AdConfig.baseUri = Uri.parse("https://www." + AppConfig.host + "/vi/");
        }

        SharedPreferences prefs = PrefsProvider.getPrefs(this);
        //get first launch date
        AdConfig.firstLaunchDate = prefs.getString("first_launch_date", "");
        if (AppHelpers.isNullOrEmptyText(AdConfig.firstLaunchDate)) {
            AdConfig.isFirstTimeUser = true;
            saveFirstLaunchDate();
        } else {
            AdConfig.isFirstTimeUser = false;
        }
        CrashReporter.setBooleanKey("firstTimeUser", AdConfig.isFirstTimeUser);

        CrashReporter.setStringKey("userLanguage", AdConfig.userLanguage);

        updatePromptCounter(prefs);

        AdConfig.setRetryPasswordCount(prefs.getInt("retry_passw_count", 0));

        // Falls back to "my" when no language preference has been saved.
        AppConfig.marketCode = prefs.getString("prefer_lang", "my");
    }

    private void loadDeleteAdReason() {
        SharedPreferences prefs = PrefsProvider.getPrefs(this);
        // A cached copy in preferences wins. Only when it is empty is the bundled asset read, and
        // only its "delete_ad_reason" object is kept and cached, so the asset is parsed once per
        // install.
        String delReason = prefs.getString("delete_ad_reason", "");

        try {
            if (!AppHelpers.isNullOrEmptyText(delReason)) {
                AdConfig.deleteAdReasons = new JSONObject(delReason);
            } else {
                String json = readAssetText(getApplicationContext(), "delete_ad_reason.json");
                // An empty string from readAssetText makes this throw JSONException, which is
                // caught below and leaves deleteAdReasons unchanged.
                JSONObject data = new JSONObject(json);

                JSONObject jsonObject = data.optJSONObject("delete_ad_reason");
                if (jsonObject != null) {
                    PrefsProvider.getPrefs(this).edit()
                            .putString("delete_ad_reason", jsonObject.toString())
                            .apply();
                    AdConfig.deleteAdReasons = jsonObject;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Tracker tracker() {
        return new Tracker() {
            @Override
            public void trackAppsFlyerEvent(String jsonStr, String eventName) {
                try {
                    // Malformed JSON is recorded and the event is not sent.
                    AppsFlyerTracker.trackContent(BaseApplication.this.getApplicationContext(), new AdDetails(eventName, new JSONObject(jsonStr)));
                } catch (JSONException e) {
                    CrashReporter.recordException(e);
                }
            }

            @Override
            public void trackEvent(String event, String jsonStr, String category) {
                // The JSON's entries become the event's parameters; malformed JSON sends the event without them.
                Bundle params = new Bundle();
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        params.putString(key, json.optString(key));
                    }
                } catch (JSONException e) {
                    CrashReporter.recordException(e);
                }
                // The action and category are added after the JSON entries, so they overwrite any
                // same-named keys from the JSON.
                params.putString(EventParam.EVENT_ACTION_KEY.getValue(), event);
                params.putString(EventParam.EVENT_CATEGORY_KEY.getValue(), category);
                AnalyticsTracker.EventBuilder.sendGtmEvent(BaseApplication.this.getApplicationContext(), params, TrackingField.TRACK_EVENT);
            }

            @Override
            public void trackPage(PageName2 pageName2) {
                AnalyticsTracker.EventBuilder.trackPage(BaseApplication.this.getApplicationContext(), pageName2);
            }

            @Override
            public void trackAdEvent(JSONObject ad, Bundle extra) {
                AdEventTracker.MetaEventTracker.mapAdParams(ad, extra);
            }
        };
    }

    @Override
    public DeepLinkHandler deepLinkHandler() {
        // A new router and navigator are built on each call; nothing is cached.
        return new IntentRouter().getNavigator();
    }

    private void initFacebook() {
        if (!AppUtils.isProduction())
            FacebookSdk.setIsDebugEnabled(true);

        FacebookSdk.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
        AppEventsLogger.activateApp(this);
    }

    private void initFirebasePerformance() {
        FirebaseApp.initializeApp(this);

        // Performance collection follows Play Services availability: on, only when the result is
        // SUCCESS. The raw result code is kept as a crash key to tell failure causes apart.
        int state = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (state == ConnectionResult.SUCCESS) {
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);
        } else {
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(false);
        }
        CrashReporter.setIntKey("Firebase Performance Status", state);
    }

    private void saveFirstLaunchDate() {
        AdConfig.firstLaunchDate = AppUtils.formatDateTime(Calendar.getInstance());
        PrefsProvider.getPrefs(this).edit()
                .putString("first_launch_date", AdConfig.firstLaunchDate)
                .apply();
    }

    @Override
    public SessionActions sessionActions() {
        // New callbacks bound to this application are built on each call.
        return new SessionCleaner().createLogoutCallbacks(this);
    }

    @Override
    public LightChatConfigProvider lightChatConfigProvider() {
        // The method reference defers the work: each call to the provider builds a new
        // AppUpgradeManager and reads the config then.
        return this::getLightChatConfig;
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return workConfiguration;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The preference helpers, build environment and startup initializer come before injection
        // and the rest.
        SharedPreferencesUtils.initialize(this);
        AppEnvironment.configureForBuildVariant("prod");
        StartupInitializer.INSTANCE.initialize(this);
        // The graph sets the activity and service injectors and the work configuration.
        AppComponent2.builder().application(this).build().inject(this);

        // The native library is already loaded by the static block. Firebase is initialized before
        // Facebook and the user setup that follow.
        loadApiKeys();

        //to initialize / activate firebase performance
        initFirebasePerformance();

        initFacebook();
        initUserAgent();
        AdConfig.buildUserAgent(this);
        // initAppState must come before initUser and loadDeleteAdReason in this order: it fills
        // device id, host URI and preferences state that later steps may read.
        initAppState();
        initUser();
        loadDeleteAdReason();

        saveInstallerSource();

        // The GMS crash reporter must be initialized before its flag is read; without it,
        // initHmsConnect sets up the Huawei reporter, and initBraze reads both flags to pick its
        // key.
        CrashReporter.initGmsCrashlytics(this);
        if (!CrashReporter.isCrashlyticsEnabled()) {
            // init HMS services on devices without GMS
            initHmsConnect();
        }

        initBraze();

        initErrorHandler();

        // Registered after initBraze so the stop handler can reschedule Braze alarms.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void saveInstallerSource() {
        try {
            // Any failure, including a missing installer, is swallowed and the crash key is left
            // unset.
            String strInstaller = getPackageManager().getInstallerPackageName(getPackageName());
            CrashReporter.setStringKey("installer", strInstaller);
        } catch (Throwable ignore) {
        }
    }

    private void initHmsConnect() {
        CrashReporter.initHuaweiCrashlytics(this);

        // HMS is set up only when the Huawei reporter reports itself enabled after its own init.
        if (CrashReporter.isHuaweiEnabled()) {
            try {
                AGConnectOptionsBuilder builder = new AGConnectOptionsBuilder();

                // retrieve the agconnect-services.json file from assets
                builder.setInputStream(getAssets().open("agconnect-services.json"));

                builder.setClientId(getAPIKey().get("HMS_CLIENT_ID"));
                builder.setClientSecret(getAPIKey().get("HMS_CLIENT_SECRET"));
                builder.setApiKey(getAPIKey().get("HMS_API_KEY"));
                builder.setCPId(getAPIKey().get("HMS_CP_ID"));
                builder.setProductId(getAPIKey().get("HMS_PRODUCT_ID"));

                // Production builds use the production app id, all others the staging one; the
                // remaining ids come from the native map whatever the build.
                if (AppUtils.isProduction()) {
                    builder.setAppId(getAPIKey().get("HMS_APP_ID_PROD"));
                } else {
                    builder.setAppId(getAPIKey().get("HMS_APP_ID_STAGING"));
                }

                // If the asset cannot be opened, the IOException skips this call and HMS stays
                // uninitialized.
                AGConnectInstance.initialize(this, builder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void initErrorHandler() {
        // Installed after the other initializers, so errors the Rx chains deliver with no
        // subscriber before this point are not passed to it.
        RxJavaPlugins.setErrorHandler(BaseApplication::handleUncaughtRxError);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public AndroidInjector<Object> androidInjector() {
        // AndroidInjection.inject(activity) looks the injector up here.
        return (AndroidInjector) activityInjector;
    }
}

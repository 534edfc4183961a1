/*
 * Static helpers used across screens: dp conversion, date formatting, device and display queries,
 * locale-chosen asset pages, keyboard hiding, lifecycle checks, device registration through a
 * service intent, Gson objects read from preferences, and the chat badge count. Shared state is
 * the static Gson and date formatter plus the "notification_chat" count in preferences.
 * showChatBadge reads and writes that count, and showChatNotification calls it from a new thread.
 */
package app.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationCompat;

import app.config.AdConfig;
import app.config.AppEnvironment;
import app.config.Environment;
import me.leolin.shortcutbadger.ShortcutBadger;
import app.prefs.PrefsProvider;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;
import com.melnotix.core.utils.AppHelpers;
import com.melnotix.core.utils.CrashReporter;
import com.melnotix.my.services.RegisterDeviceService;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AppUtils {

    private static final Gson gson = new Gson();
    /**
     * Day first, then month, a four-digit year and a 24-hour time with seconds; formatDateTime
     * formats every Calendar through this one shared instance.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    public static int dpToPx(int dp, Context context) {
        // Scales by the screen's horizontal physical dpi over the 160 dpi baseline, then rounds:
        // with xdpi 320, 10 dp gives 20 px.
        return Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static String formatDateTime(Calendar calendar) {
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Returns the secure Android ID, or "unknown" when the settings lookup throws.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String android_id;
        try {
            android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            android_id = "unknown";
        }
        return android_id;
    }

    /**
     * Only a Malay locale ("ms", any case) gets the Malay page; any other language gets the
     * English page.
     */
    public static String getPdpnUrl() {
        String language = Locale.getDefault().getLanguage();
        String pdpnUrl;

        if ("ms".equalsIgnoreCase(language)) {
            pdpnUrl = "file:///android_asset/pdpn_bm.html";
        } else {
            pdpnUrl = "file:///android_asset/pdpn_en.html";
        }

        return pdpnUrl;
    }

    /**
     * Same language rule as getPdpnUrl, applied to the privacy page assets.
     */
    public static String getPrivacyUrl() {
        String language = Locale.getDefault().getLanguage();
        String privacyUrl;

        if ("ms".equalsIgnoreCase(language)) {
            privacyUrl = "file:///android_asset/privacy_ms.html";
        } else {
            privacyUrl = "file:///android_asset/privacy_en.html";
        }

        return privacyUrl;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name; a resource id of 0 means it
        // was not found, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Returns the default display size in pixels, or null if the lookup throws, so callers must
     * handle null.
     */
    public static Point getDisplaySize(Activity activity) {
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            return size;
        } catch (Exception ex) {
            return null;
        }
    }

    public static void hideTitleDivider(Context context, Dialog dialog) {
        // Finds the platform title divider by name; dialogs without one return null here and are
        // left untouched.
        final int dividerId = context.getResources().getIdentifier("titleDivider", "id", "android");
        final View divider = dialog.findViewById(dividerId);
        if (divider != null) divider.setVisibility(View.GONE);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;

        try {
            InputMethodManager mInputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

            // With a focused view, its window token dismisses the keyboard; with no focus or no
            // input manager, the window's soft input mode is set to stay hidden instead.
            if (mInputMethodManager != null && activity.getCurrentFocus() != null) {
                mInputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        } catch (Exception e) {
            CrashReporter.recordException(e);
        }
    }

    /**
     * Null, finishing or destroyed activities count as gone; a non-null context that is not an
     * Activity is never reported destroyed.
     */
    public static boolean isContextDestroyed(Context context){
        if(context == null) return true;
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            if(activity.isFinishing()){
                return true;
            } else {
                return activity.isDestroyed();
            }
        }
        return false;
    }

    public static boolean isProduction() {
        return Environment.PRODUCTION == AppEnvironment.environment;
    }

    public static boolean isBlockedWord(String query) {
        // Null or empty queries are never blocked; others are lowercased with US rules before the
        // lookup in the configured blocked words.
        if (AppHelpers.isNullOrEmptyText(query)) return false;

        return AdConfig.blockedWords.contains(query.toLowerCase(Locale.US));
    }

    /**
     * Starts RegisterDeviceService with the configured device id and an "action" extra of
     * "register" or "unregister"; a failure to start is only printed.
     */
    public static void toggleDeviceRegistration(Context context, boolean isRegister) {
        try {
            Intent service = new Intent(context, RegisterDeviceService.class);
            service.putExtra("device_id", AdConfig.deviceId);

            if (isRegister) {
                service.putExtra("action", "register");
            } else {
                service.putExtra("action", "unregister");
            }

            context.startService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an empty notification on the "Chat Messages" channel and updates the badge on a new
     * max-priority thread. Passing -1 skips the stored-count update, is clamped to 0, and so
     * clears the badge.
     */
    public static void showChatNotification(final Context context) {
        final Notification notification = new NotificationCompat.Builder(context, "Chat Messages").build();

        Thread t = new Thread(new Runnable() {
            public void run() {
                showChatBadge(context, notification, -1, false);
            }
        });

        t.setPriority(Thread.MAX_PRIORITY);
        t.start();
    }

    /**
     * Reads the string under key, or defaultValue when absent, and parses it leniently into type
     * after StoredJson.normalize. A MalformedJsonException is rethrown wrapped. Any other failure
     * retries on the raw stored string, and errors from that retry reach the caller.
     */
    public static <T> T getPreferenceObject(Context context, String key, Type type, String defaultValue) throws JsonSyntaxException, MalformedJsonException, IllegalStateException {
        String json = PrefsProvider.getPrefs(context).getString(key, defaultValue);

        try {
            String normalized = StoredJson.normalize(json);
            JsonReader reader = new JsonReader(new StringReader(normalized));
            reader.setLenient(true);
            return gson.fromJson(reader, type);
        } catch (MalformedJsonException e) {
            throw new MalformedJsonException(e);
        } catch (Exception e) {
            // Fall back to parsing the stored value as it is
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            return gson.fromJson(reader, type);
        }
    }

    public static void setOnboardLastVisit(Context context) {
        // Stores the current time in epoch milliseconds under "onboard_last_visit".
        PrefsProvider.getPrefs(context).edit().putLong("onboard_last_visit", System.currentTimeMillis()).apply();
    }

    /**
     * A countInt of 0 means derive a new count and store it; any other value is shown as given.
     * Negative counts are shown as 0, and nothing is drawn without a notification.
     */
    public static void showChatBadge(final Context context, final Notification notification, int countInt, boolean fromSinch) {
        SharedPreferences prefs = PrefsProvider.getPrefs(context);
        int count = prefs.getInt("notification_chat", 0);

        if (countInt == 0) {
            // When fromSinch is set, the configured notification id is used unless it is not
            // positive or a count is already stored; then the stored count grows by one. E.g. a
            // stored 2 gives 3, which is saved and shown; a stored 0 with id 5 gives 5.
            if (fromSinch) {
                countInt = AdConfig.chatNotificationId;
                if (countInt <= 0 || count != 0) {
                    count++;
                    countInt = count;
                }
            } else {
                // Otherwise the configured id is taken as is, even 0 or negative; the clamp below
                // turns a negative into 0 for display, though the raw value is saved.
                countInt = AdConfig.chatNotificationId;
            }

            prefs.edit().putInt("notification_chat", countInt).apply();
        }

        if (countInt < 0) countInt = 0;

        if (notification != null) {
            // One manufacturer, matched by name, gets the badge through the notification; all
            // other devices get the count applied directly.
            if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi"))
                ShortcutBadger.applyCount(context, countInt);
            else
                ShortcutBadger.applyNotification(context, notification, countInt);
        }
    }
}

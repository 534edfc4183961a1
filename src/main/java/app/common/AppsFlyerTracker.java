package app.common;

import android.app.Application;
import android.content.Context;

import ads.AdDetails;
import analytics.AdsAppsFlyerTracker;
import app.config.AdConfig;
import tracking.TrackingTarget;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.melnotix.core.utils.AppHelpers;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerTracker {
    /**
     * Starts the SDK with the dev key of the remote config. A signed-in user is set as the
     * customer, with the email hashed as at sign-in; a blank email is left out.
     */
    public static void init(Application application, boolean isUserLogin, String userId, String email, String devKey) {
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        appsFlyer.init(devKey, null, application);
        if (isUserLogin) {
            appsFlyer.setCustomerUserId(userId);
            if (!AppHelpers.isNullOrEmptyText(email)) {
                appsFlyer.setUserEmails(AppsFlyerProperties.EmailsCryptType.SHA256, email);
            }
        }
        appsFlyer.start(application);
    }

    /**
     * Sends the event with the given values (none when null), unless tracking is off.
     */
    public static void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (!AdConfig.trackingEnabled) return;
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues);
    }

    /**
     * The event an ad of this category is sent as: the category id names it, as an ad's tracking
     * key does, and a blank id sends a content view.
     */
    public static String categoryEvent(String categoryId) {
        return AdsAppsFlyerTracker.resolveTarget(categoryId).getEventName();
    }

    /**
     * Adds the parent category's name next to the category's own name (af_content_type).
     */
    public static void addParentCategory(String parentCategoryName, Map<String, Object> eventValues) {
        eventValues.put("af_parent_category", parentCategoryName);
    }

    public static void trackContent(Context context, AdDetails ad) {
        // Returns before any event is built when tracking is off or no ad is given.
        if(!AdConfig.trackingEnabled) return;
        if (ad == null) return;

        TrackingTarget target = AdsAppsFlyerTracker.resolveTarget(ad.getTrackingKey());

        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("af_content_type", ad.getCategoryName());
        eventValues.put("af_destination_a", ad.getRegion());
        eventValues.put("af_content_id", ad.getAdId() + "");
        eventValues.put("af_price", "1");
        eventValues.put("af_quantity", "1");
        // Receipt id is the ad id plus the current millis, e.g. ad 42 at time 1000 gives
        // "42_1000", so repeated views of one ad get distinct receipts.
        eventValues.put("af_receipt_id", ad.getAdId() + "_" + System.currentTimeMillis());

        // The user id is added only when present.
        if (!AppHelpers.isNullOrEmptyText(ad.getUserId())) {
            AdsAppsFlyerTracker.putUserId(ad.getUserId(), eventValues);
        }

        AdsAppsFlyerTracker.track(context, target, eventValues);
    }
}

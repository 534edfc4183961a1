package app.common;

import android.content.Context;

import ads.AdDetails;
import analytics.AdsAppsFlyerTracker;
import app.config.AdConfig;
import tracking.TrackingTarget;

import com.melnotix.core.utils.AppHelpers;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerTracker {
    public static void trackContent(Context context, AdDetails ad) {
        // Returns before any event is built when tracking is off or no ad is given.
        if(!AdConfig.trackingEnabled) return;
        if (ad == null) return;

        TrackingTarget target = AdsAppsFlyerTracker.resolveTarget(ad.getTrackingKey());

        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("af_content_type", ad.getContentType());
        eventValues.put("af_destination_a", ad.getDestination());
        eventValues.put("af_content_id", ad.getAdId() + "");
        eventValues.put("af_price", "1");
        eventValues.put("af_quantity", "1");
        // Receipt id is the ad id plus the current millis, e.g. ad 42 at time 1000 gives
        // "42_1000", so repeated views of one ad get distinct receipts.
        eventValues.put("af_receipt_id", ad.getAdId() + "_" + System.currentTimeMillis());

        // The user id is added only when present.
        if (!AppHelpers.isNullOrEmpty(ad.getUserId())) {
            AdsAppsFlyerTracker.putUserId(ad.getUserId(), eventValues);
        }

        AdsAppsFlyerTracker.track(context, target, eventValues);
    }
}

/*
 * Records a reply to an ad with two trackers. AppsFlyerTracker.trackContent logs the ad first,
 * then an "adreply" event goes to the analytics logger with list id, ad id, category name and
 * reply channel.
 */
package app.common;

import android.os.Bundle;

import ads.AdDetails;
import app.auth2.BaseActivity;
import com.facebook.appevents.AppEventsLogger;

public class AdReplyTracker {

    public static void trackAdReply(String replyType, AppEventsLogger analyticsLogger, AdDetails adDetails, BaseActivity baseActivity) {
        // Any reply type containing "SMS" (case-sensitive) counts as SMS; every other value falls
        // to "Phone".
        String channel = replyType.contains("SMS") ? "SMS" : "Phone";

        AppsFlyerTracker.trackContent(baseActivity, adDetails);

        sendAnalyticsEvent(analyticsLogger, baseActivity, adDetails, channel);
    }

    private static void sendAnalyticsEvent(AppEventsLogger analyticsLogger, BaseActivity baseActivity, AdDetails adDetails, String channel) {
        // String.valueOf turns the list id into text, so a list id of 42 is sent as "42".
        analyticsLogger.logEvent("adreply", createReplyParams(String.valueOf(adDetails.getListId()), channel, adDetails));
    }

    // The replied ad and the channel of the reply, as the parameters of the "adreply" event.
    private static Bundle createReplyParams(String listId, String channel, AdDetails adDetails) {
        Bundle params = new Bundle();
        params.putString("list_id", listId);
        params.putString("ad_id", adDetails.getAdId());
        params.putString("category", adDetails.getCategoryName());
        params.putString("channel", channel);
        return params;
    }
}

package app.common;

import ads.AdDetails;
import base.BaseActivity;
import logging.AnalyticsLogger;

public class AdReplyTracker {

    public static void trackAdReply(String replyType, AnalyticsLogger analyticsLogger, AdDetails adDetails, BaseActivity baseActivity) {
        // The match is case-sensitive: any type containing "SMS" goes to the SMS channel, and
        // every other type to Phone. A null type throws here.
        String channel = replyType.contains("SMS") ? "SMS" : "Phone";

        AppsFlyerTracker.trackContent(baseActivity, adDetails);

        sendAnalyticsEvent(analyticsLogger, baseActivity, adDetails, channel);
    }

    private static void sendAnalyticsEvent(AnalyticsLogger analyticsLogger, BaseActivity baseActivity, AdDetails adDetails, String channel) {
        analyticsLogger.logEvent("adreply", baseActivity.createReplyParams(adDetails.getReplyTarget(), channel, adDetails));
    }
}

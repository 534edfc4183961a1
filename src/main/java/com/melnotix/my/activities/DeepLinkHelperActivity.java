/*
 * Routes an incoming launch intent to the right screen and then closes itself, so it shows no UI
 * of its own. onCreate handles three cases. A VIEW intent with a URI goes through
 * handleViewIntent, which derives a route key and passes it to routeDeepLink. A push-notification
 * flag opens the splash screen with a chat room id. Any other intent with a "source" extra opens
 * saved searches. Deep links are also tracked: UTM campaign values are read from the URI itself,
 * or from a URL nested in its target_url parameter, and saved only when at least one is found.
 */
package com.melnotix.my.activities;

import static com.melnotix.core.utils.AppHelpers.isNullOrEmptyText;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.melnotix.auth.AuthActivity;
import com.melnotix.chat.ChatAppActivity;
import com.melnotix.core.utils.CrashReporter;
import com.melnotix.insertad.InsertAdActivity;
import com.melnotix.liveads.ui.activity.UserAdsActivity;
import com.melnotix.model.UserAccount;
import com.melnotix.my.dash.ui.adview.AdViewActivity;
import com.melnotix.my.dash.ui.building.BuildingLandingActivity;
import com.melnotix.my.dash.ui.favourite.FavouritesActivity;
import com.melnotix.my.dash.ui.homepage.NewHomePageActivity;
import com.melnotix.my.dash.ui.landing.PropertyLandingActivity;
import com.melnotix.my.dash.ui.list.ListingSearchActivity;
import com.melnotix.my.dash.ui.list.MortgageCalculatorActivity;
import com.melnotix.my.dash.ui.profile.ProfileActivity;
import com.melnotix.my.dash.ui.savedsearch.SavedSearchActivity;
import com.melnotix.lanvomex.activity.LanvoMexPaymentActivity;
import com.melnotix.lanvomex.activity.LanvoMexTransactionActivity;

import analytics.AnalyticsTracker;
import analytics.UtmParams;

import app.common.NavigationDrawerHelper;
import app.config.AppConfig;
import app.favourite.AppExpiryChecker;
import app.tracking.EntrySource;
import app.tracking.EventAction;
import app.tracking.EventLabel;
import app.tracking.GtmTracker;
import app.tracking.PageName2;
import app.tracking.UtmParam;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.auth2.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkHelperActivity extends BaseActivity {

    /**
     * Route keys, matched with String.contains against the first path segment of web links or the
     * host of custom-scheme links. A key therefore also matches longer keys that contain it, so
     * the order of checks in routeDeepLink matters. For example, "signup_intro" also contains
     * "signup", so the intro check has to run before the sign-in/sign-up check.
     */
    private final String deepLinkTag = "deeplink";
    private final String downloadTag = "download";
    private final String aiTag = "ai";
    private final String draftTag = "draft";
    private final String favouriteTag = "favourite";
    private final String listTag = "list";
    private final String signupTag = "signup";
    private final String signupIntroTag = "signup_intro";
    private final String sellerOnboardTag = "seller_onboard";
    private final String webTag = "web";
    private final String chatInboxTag = "chat_inbox";
    private final String personalDashboardTag = "personal_dashboard";
    private final String csFeedbackTag = "cs_feedback";
    private final String adViewTag = "ad_view";
    private final String publicProfileTag = "public_profile";
    private final String listPathTag = "list";
    private final String signInPage = "signin.html";
    private final String signUpPath = "signup";
    private final String signUpIntroPath = "signup_intro";
    private final String userAccountPage = "useraccount.html";
    private final String personalDashboardPath = "personal_dashboard";
    private final String viewPath = "view";
    private final String viPath = "vi";
    private final String adViewPath = "adview";
    private final String webPath = "web";
    private final String sellerOnboardPath = "seller_onboard";
    private final String insertAdTag = "insert_ad";
    private final String insertAdDeepLinkTag = "insertad-deeplink";
    private final String favouritePath = "favourite";
    private final String savedSearchTag = "saved_search";

    /**
     * Keys for the chat inbox and the LanvoMex links; "transaction" and "transactions" are matched
     * against the URI's last path segment rather than the route key.
     */
    private final String chatInboxPath = "chat_inbox";
    private final String messagesTag = "messages";
    private final String lanvoMexTag = "lanvomex";
    private final String transactionTag = "transaction";
    private final String transactionsTag = "transactions";

    /**
     * Property-related route keys; each one leads to a landing screen in routeDeepLink.
     */
    private final String mortgageTag = "mortgage";
    private final String propertyLandingTag = "property_landing";
    private final String propertyDirectoryTag = "property_directory";
    private final String buildingLandingTag = "building_landing";

    //region Helper Methods
    private void addUtmParams(Uri mUri, JSONObject properties) {
        // Reads the five UTM query parameters of the given URI; absent or empty ones are left out
        // of properties rather than stored as empty strings.
        String utmSource = mUri.getQueryParameter(UtmParam.UTM_SOURCE.getValue());
        String utmCampaign = mUri.getQueryParameter(UtmParam.UTM_CAMPAIGN.getValue());
        String utmMedium = mUri.getQueryParameter(UtmParam.UTM_MEDIUM.getValue());
        String utmContent = mUri.getQueryParameter(UtmParam.UTM_CONTENT.getValue());
        String utmTerm = mUri.getQueryParameter(UtmParam.UTM_TERM.getValue());

        try {
            if (!isNullOrEmptyText(utmSource)) {
                properties.put(UtmParam.UTM_SOURCE.getValue(), utmSource);
            }

            if (!isNullOrEmptyText(utmCampaign)) {
                properties.put(UtmParam.UTM_CAMPAIGN.getValue(), utmCampaign);
            }

            if (!isNullOrEmptyText(utmMedium)) {
                properties.put(UtmParam.UTM_MEDIUM.getValue(), utmMedium);
            }

            if (!isNullOrEmptyText(utmContent)) {
                properties.put(UtmParam.UTM_CONTENT.getValue(), utmContent);
            }

            if (!isNullOrEmptyText(utmTerm)) {
                properties.put(UtmParam.UTM_TERM.getValue(), utmTerm);
            }
        } catch (JSONException e) {
            // Empty
        }
    }

    /**
     * Checks whether the url carries an ad id
     *
     * @param url to parse from
     * @return if url contain correct ad id
     */
    private boolean hasAdIdInUrl(String url) {
        // An ad id is found in three URL shapes. /view?ad_id=9 yields "9". A listing page such as
        // /house-for-sale-12345.htm yields "12345", the text between the last dash before ".htm"
        // and ".htm". /vi/678.htm yields "678" when no dash precedes ".htm". The result is true
        // only when that text is non-empty.
        String adId = "";
        try {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if ("/view".equalsIgnoreCase(path)) {
                adId = uri.getQueryParameter("ad_id");
            } else if (!isNullOrEmptyText(path)) {
                // The dash is searched only in the part before ".htm", so dashes after the
                // extension are ignored; without ".htm" neither branch below can set an id.
                final int htmIndex = path.indexOf(".htm");
                final int dashIndex;
                if (htmIndex > 0) {
                    String listingName = path.substring(0, htmIndex);
                    dashIndex = listingName.lastIndexOf("-");
                } else {
                    dashIndex = path.lastIndexOf("-");
                }
                final int viIndex = path.lastIndexOf("/vi/");

                if (dashIndex > 0 && htmIndex > 0 && htmIndex > dashIndex) {
                    adId = path.substring(dashIndex + 1, htmIndex);
                } else if (viIndex >= 0 && htmIndex > 0) {
                    // Skip the four characters of "/vi/" so the id starts right after it.
                    adId = path.substring(viIndex + 4, htmIndex);
                }
            }
        } catch (NullPointerException e) {
            // The failing URL is recorded as the key's value, and the method then returns false
            // because adId is still empty.
            CrashReporter.recordThrowableWithKey(e, "AdView_extractListIdFromUrl", url);
        }
        return !isNullOrEmptyText(adId);
    }

    private String getDecodedUrlParam(Uri mUri) {

        try {
            // Returns the "url" query parameter decoded with the app charset, or null when it is
            // missing, empty or the charset is not supported.
            String redirectUrl = mUri.getQueryParameter("url");
            if (!isNullOrEmptyText(redirectUrl)) {
                return URLDecoder.decode(redirectUrl, AppConfig.charsetName);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String buildAdViewUrl(String listId) {
        String adViewUrl = "";
        if (!isNullOrEmptyText(listId)) {
            // For listId "123" this gives shareHost + "/vi/123.htm"; an empty or null id gives an
            // empty string, which the caller still parses into the AdView data.
            adViewUrl = AppConfig.shareHost + "/vi/" + listId + ".htm";
        }
        return adViewUrl;
    }

    private Intent buildTransactionIntent(Uri mUri) {
        final Intent i = new Intent(this, LanvoMexTransactionActivity.class);

        // "type" and "status" become extras only when present and non-empty, so the transaction
        // screen gets no extra at all for an absent value.
        if (mUri.getQueryParameter("type") != null
                && !mUri.getQueryParameter("type").isEmpty()) {
            i.putExtra("type", mUri.getQueryParameter("type"));
        }

        if (mUri.getQueryParameter("status") != null
                && !mUri.getQueryParameter("status").isEmpty()) {
            i.putExtra("status", mUri.getQueryParameter("status"));
        }

        return i;
    }

    private void addTargetUrlParams(Uri mUri, JSONObject properties) {

        try {
            String targetUrl = mUri.getQueryParameter("target_url");
            if (!isNullOrEmptyText(targetUrl)) {

                String decodedTargetUrl = URLDecoder.decode(targetUrl, AppConfig.charsetName).replace("url[]=", "url=");

                Uri targetUri = Uri.parse(decodedTargetUrl);
                String url = targetUri.getQueryParameter("url");

                if (!isNullOrEmptyText(url)) {

                    Uri urlUri = Uri.parse(url);
                    // Campaign values here come from the nested URL, not from the deep link
                    // itself.
                    UtmParams.Companion.extractUtm(urlUri);
                    addUtmParams(urlUri, properties);
                }
            }
        } catch (UnsupportedEncodingException e) {
        }
    }

    private Intent buildListingSearchIntent(Intent intent) {
        // Only Boolean and String extras of the incoming intent are copied to the listing search;
        // extras of any other type are dropped.
        Intent listIntent = new Intent(this, ListingSearchActivity.class);
        // If Bundle contain values, we take them
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof Boolean) {
                    listIntent.putExtra(key, (boolean) value);
                }
                if (value instanceof String) {
                    listIntent.putExtra(key, (String) value);
                }
            }
        }

        listIntent.setAction(Intent.ACTION_VIEW);
        return listIntent;
    }

    private void openInsertAd(Uri mUri) {
        // Three outcomes. Signed-out users are sent to sign-in with the deep link marked as the
        // action source. When clearIfExpired returns true, only the tracking sources are set and
        // nothing is started here. Otherwise the insert-ad screen opens with the original URI.
        if (!UserAccount.getUserData().isUserLogin()) {
            GtmTracker.Companion.setActionSource(EntrySource.INSERT_AD_DEEP_LINK.getValue(), EventAction.SIGNIN);
            GtmTracker.Companion.setPageTypeSource(PageName2.DEEP_LINK.getValue());
            NavigationDrawerHelper.openAuthForInsertAd(this);
        } else if (AppExpiryChecker.Companion.get(getApplicationContext()).clearIfExpired(this)){
            GtmTracker.Companion.setActionSource(EntrySource.INSERT_AD_DEEP_LINK.getValue(), EventAction.SIGNIN);
            GtmTracker.Companion.setPageTypeSource(PageName2.DEEP_LINK.getValue());
        } else {
            Intent insertAd = new Intent(this, InsertAdActivity.class);
            insertAd.setData(mUri);
            // REORDER_TO_FRONT brings an existing insert-ad screen forward instead of stacking a
            // second one.
            insertAd.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(insertAd);
            finish();
        }
    }

    private void openSplashWithRoom(Intent intent) { // Open Chat App
        // Restarts the app from the splash screen in a fresh task, clearing any existing one, and
        // passes on the notification's room id together with the push flag.
        Intent i = new Intent(this, SplashScreenActivity.class);
        i.setAction(Intent.ACTION_MAIN);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("room_id", intent.getStringExtra("room_id"));

        i.putExtra("push_notification", true);
        startActivity(i);
    }

    private void routeDeepLink(Intent intent, String path, Uri mUri){
        Intent intentView;
        // The home page is the fallback: a null path opens it as is, and a path matching no key
        // opens it in a cleared task.
        intentView = new Intent(this, NewHomePageActivity.class);

        //region Route deeplink
        if (path != null) {

            //region InsertAd
            if (path.contains(insertAdTag) || path.contains(insertAdDeepLinkTag)) {
                openInsertAd(mUri);
                return;
            } else if (path.contains(sellerOnboardTag)) {
                //region sellerOnboard
                intentView = new Intent(this, WebViewActivity.class);
            } else if (path.contains(webTag)) {
                //region Web
                String decodedUrl = getDecodedUrlParam(mUri);
                // Without a decodable "url" parameter, the home-page fallback stays in place.
                if (!isNullOrEmptyText(decodedUrl)) {
                    intentView = new Intent(this, WebViewActivity.class);
                    intentView.putExtra("externalUrl", decodedUrl);
                }
            } else if (path.contains(favouritePath)) {
                //region Favourite
                if (UserAccount.getUserData().isUserLogin()) {
                    intentView = new Intent(this, FavouritesActivity.class);
                } else {
                    intentView = new Intent(this, AuthActivity.class);
                    intentView.putExtra("favourite_ads", true);
                }
            } else if (path.contains(signUpIntroPath)) {
                //region Signup
                intentView = new Intent(this, SignUpIntroActivity.class);
            } else if (path.contains(signInPage) || path.contains(signUpPath)) {
                //region Signin
                intentView = new Intent(this, AuthActivity.class);
            } else if (path.contains(personalDashboardPath)) {
                //region Personal Dashboard
                if (UserAccount.getUserData().isUserLogin()) {
                    intentView = new Intent(this, UserAdsActivity.class);
                } else {
                    intentView = new Intent(this, AuthActivity.class);
                }
                //region List
            } else if (path.contains(listTag)) {
                // Extras from the incoming intent are carried over; the URI is still set as data
                // at the end.
                intentView = buildListingSearchIntent(intent);
                //region Lanvomex
            } else if (path.contains(lanvoMexTag)) {
                // A last path segment containing "transaction" opens the transaction screen; the
                // action parameter below may replace that choice.
                String lastPathSegment = mUri.getLastPathSegment();
                if (lastPathSegment != null && (lastPathSegment.contains(transactionTag) || lastPathSegment.contains(transactionsTag))) {
                    intentView = buildTransactionIntent(mUri);
                    intentView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                // Only links containing /lanvomex/deeplink dispatch on the "action" value,
                // compared case-insensitively; an unknown action keeps whichever screen was chosen
                // before.
                if (mUri.toString().contains("/lanvomex/deeplink") && mUri.getQueryParameter("action") != null) {
                    if (mUri.getQueryParameter("action").equalsIgnoreCase("chatroom")) {
                        intentView = new Intent(this, ChatAppActivity.class).putExtra("room_id", mUri.getQueryParameter("room_id"));
                        // Chat room links open the chat screen directly with the room id, without
                        // the login check used for the inbox.
                        intentView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if (mUri.getQueryParameter("action").equalsIgnoreCase("transaction")) {
                        intentView = buildTransactionIntent(mUri);
                        intentView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if (mUri.getQueryParameter("action").equalsIgnoreCase("make-payment")) {
                        // Both ad_id and room_id come from the query; a missing one becomes a null
                        // extra.
                        intentView = new Intent(this, LanvoMexPaymentActivity.class);
                        intentView.putExtra("ad_id", mUri.getQueryParameter("ad_id"));
                        intentView.putExtra("room_id", mUri.getQueryParameter("room_id"));
                    } else if (mUri.getQueryParameter("action").equalsIgnoreCase("adview")) {
                        final Intent i = new Intent(this, AdViewActivity.class);
                        i.setAction(Intent.ACTION_VIEW);
                        // The ad view gets a /vi/ URL rebuilt from list_id instead of the original
                        // URI, so it starts here and returns before the shared tail could
                        // overwrite the data.
                        i.setData(Uri.parse(buildAdViewUrl(mUri.getQueryParameter("list_id"))));
                        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(i);
                        finish();
                        return;
                    } else if (mUri.getQueryParameter("action").equalsIgnoreCase("listing")) {
                        intentView = buildListingSearchIntent(intent);
                    } else if (mUri.getQueryParameter("action").equalsIgnoreCase("insertad")) {
                        openInsertAd(mUri);
                        return;
                    }
                }
                //region Chat inbox
            } else if (path.contains(chatInboxPath) || path.contains(messagesTag)) {
                if (UserAccount.getUserData().isUserLogin()) {
                    intentView = new Intent(this, ChatAppActivity.class);
                } else {
                    intentView = new Intent(this, AuthActivity.class);
                    intentView.putExtra("chat_inbox", true);
                }
                //region AdView
            } else if (path.contains(viewPath) || path.contains(viPath) || path.contains(adViewPath)) {
                // Also reached for any link in which hasAdIdInUrl found an id, because the caller
                // then passes "view" as the path; the original URI is set as data below.
                intentView = new Intent(this, AdViewActivity.class);
                intentView.setAction(Intent.ACTION_VIEW);
                intentView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //region Saved Search
            } else if (path.contains(savedSearchTag)) {
                if (UserAccount.getUserData().isUserLogin()) {
                    intentView = new Intent(this, SavedSearchActivity.class);
                } else {
                    intentView = new Intent(this, AuthActivity.class);
                    intentView.putExtra("saved_search", true);
                }
                // ACTION_VIEW is set on whichever screen was chosen, saved searches or sign-in.
                intentView.setAction(Intent.ACTION_VIEW);

            } else if (path.contains(publicProfileTag)) {
                //region Public Profile
                intentView = new Intent(this, ProfileActivity.class);
                intentView.setAction(Intent.ACTION_VIEW);
                intentView.putExtra("user_id", mUri.getQueryParameter("user_id"));
                intentView.putExtra("c_url_path", mUri.getQueryParameter("url_path"));
            } else if (path.contains(mortgageTag)) {
                // Mortgage calculator
                intentView = new Intent(this, MortgageCalculatorActivity.class);
                intentView.setAction(Intent.ACTION_VIEW);
            } else if (path.contains(propertyLandingTag)) {
                intentView = new Intent(this, PropertyLandingActivity.class);
                intentView.setAction(Intent.ACTION_VIEW);
            } else if (path.contains(propertyDirectoryTag)) {
                intentView = new Intent(this, PropertyLandingActivity.class);
                // Directory links open the same landing screen as property_landing, but also carry
                // the full URI string in "deep_link".
                intentView.putExtra("deep_link", mUri.toString());
                intentView.setAction(Intent.ACTION_VIEW);
            } else if (path.contains(buildingLandingTag)) {
                intentView = new Intent(this, BuildingLandingActivity.class);
                // The building id is taken from the prop_id query parameter.
                intentView.putExtra("buildingId", mUri.getQueryParameter("prop_id"));
            } else {
                // setFlags replaces any flags set so far; REORDER_TO_FRONT is still added on top
                // below.
                intentView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }

        // Shared tail: every branch that did not return gets the original URI as data, so the
        // target screen can read its parameters.
        intentView.setData(mUri);
        intentView.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intentView);
        finish();
    }

    private void openBookmarkNotification(Intent intent){
        // Saved Search Notification and we bypass the deeplink and open SavedSearch
        Intent i = new Intent(this, SavedSearchActivity.class);
        // Opens saved searches without reading any URI, with an extra marking the notification
        // origin.
        i.setAction(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("bookmark_main_notification", true);
        startActivity(i);
    }

    private void handleViewIntent(Intent intent){
        final Uri mUri = intent.getData();
        if (mUri != null) {
            // Each incoming URL is logged to the crash reporter first, giving context for any
            // later failure.
            CrashReporter.logMessage("Deeplink from URL: " + mUri.toString());

            if (mUri.getScheme().equals("http") || mUri.getScheme().equals("https")
                    || mUri.getScheme().equals("mudah-app")) {
                final String path = mUri.getPathSegments().isEmpty() ? null : mUri.getPathSegments().get(0);

                // A URL holding an ad id is forced to "view", so it opens the ad whatever its
                // first segment is.
                routeDeepLink(intent, hasAdIdInUrl(mUri.toString()) ? "view" : path, mUri);
                trackDeepLink(mUri);
            } else if (mUri.getScheme().equals("mudah") || mUri.getScheme().equals("exampleapp")) {
                routeDeepLink(intent, mUri.getHost(), mUri);
                trackDeepLink(mUri);
            } else if ("com.melnotix.my".contains(mUri.getScheme())) {
                // For this scheme the URI is shown in the web view rather than routed, and no
                // campaign tracking is done.
                Intent i = new Intent(this, WebViewActivity.class);
                i.setData(mUri);
                i.setAction(Intent.ACTION_VIEW);
                startActivity(i);
            }
        }
    }

    private void trackDeepLink(Uri mUri){
        final JSONObject properties = new JSONObject();
        // Direct UTM values are used when utm_campaign is on the link itself; otherwise they are
        // looked for in the URL nested in target_url.
        if (!isNullOrEmptyText(mUri.getQueryParameter(UtmParam.UTM_CAMPAIGN.getValue()))) {
            UtmParams.Companion.extractUtm(mUri);
            addUtmParams(mUri, properties);
        } else {
            addTargetUrlParams(mUri, properties);
        }
        // Nothing is saved when no UTM value was found in either place.
        if (properties.length() > 0) {
            AnalyticsTracker.EventBuilder.saveMarketingCampaign(properties, this);
        }
    }

    private void trackNotificationClick(Intent intent) {
        // A missing or empty title or message is reported as an empty string.
        String title = isNullOrEmptyText(intent.getStringExtra("title")) ?
                "" : intent.getStringExtra("title");
        String message = isNullOrEmptyText(intent.getStringExtra("message")) ?
                "" : intent.getStringExtra("message");
        GtmTracker.Companion.trackGcmNotification(this, title, message, EventLabel.CLICKED.getValue());
    }
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        // The action source is set to deep link for every entry, before the intent is examined.
        GtmTracker.Companion.setActionSource(EntrySource.DEEPLINK.getValue(), EventAction.DEEPLINK);
        // A source extra of "Appboy" also records a notification click, with placeholder title and
        // message.
        if ("Appboy".equalsIgnoreCase(intent.getStringExtra("source"))) {
            GtmTracker.Companion.trackBrazeNotification(this, "-",
                "-", EventLabel.CLICKED.getValue());
        }

        // If intent start from  ACTION_VIEW
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && !isNullOrEmptyText(getIntent().getDataString())) {
            // A VIEW intent needs non-empty data to be routed; the three cases are exclusive and
            // checked in this order.
            handleViewIntent(intent);
        }

        // Entry Source is NOTIFICATION
        else if (intent.getBooleanExtra("push_notification", false)) {
            trackNotificationClick(intent);
            openSplashWithRoom(intent);
        }

        // Saved Search Notification and we bypass the deeplink and open SavedSearch
        else if (intent.getStringExtra("source") != null) {
            // Any other non-null source reaches here, including "Appboy" when the intent was
            // neither a VIEW link nor a push notification.
            trackNotificationClick(intent);
            openBookmarkNotification(intent);
        }

        // Finish in every case, including when no case matched, so this activity never stays on
        // screen.
        finish();
    }
}

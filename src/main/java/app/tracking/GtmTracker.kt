/*
 * Sends analytics events to Firebase Analytics, each as a Bundle of string parameters whose keys
 * and many values come from the value strings of enum-like constants. The companion object holds
 * shared state: setActionSource stores an entry-source string and an action, and setPageTypeSource
 * stores a page type. trackUserAccountEvent reads that state, so it sends nothing until
 * setActionSource has run once. Most track methods fetch the FirebaseAnalytics instance on every
 * call and log the generic TRACK_EVENT with action, category and label keys. The label-list
 * methods join their labels with " | " before delegating to a single-label method.
 */
package app.tracking

import android.content.Context
import android.os.Bundle
import app.resources.Logger
import app.ui.util.toSlug
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

class GtmTracker {
    companion object {

        /**
         * Null until setActionSource is first called; it is shared by every caller and the last
         * write wins. While it is null, resolvePageType returns "".
         */
        private var actionTriggerFrom: String? = null
        /**
         * Only read through getPageTypeTriggerFrom, which turns the unset null into "".
         */
        private var pageTypeTriggerFrom: String? = null
        /**
         * lateinit, so reading it before setActionSource throws
         * UninitializedPropertyAccessException; trackUserAccountEvent checks isInitialized before
         * using it.
         */
        lateinit var action: EventAction

        fun getPageTypeTriggerFrom(): String {
            return pageTypeTriggerFrom ?: ""
        }

        fun resolvePageType(): String {
            // The elvis return exits with "" when no source is stored. Otherwise the stored string
            // is compared with each entry source's value, and the first matching branch wins.
            // Several sources collapse to one result: both the chat action-bar icon and the chat
            // drawer menu give CHAT_LIST. Any string not listed gives "".
            return when (actionTriggerFrom ?: return "") {
                EntrySource.STARTUP.value -> ActionSource.POPUP.value
                EntrySource.CHAT_ICON_ACTION_BAR.value -> ActionSource.CHAT_LIST.value
                EntrySource.CHAT_DRAWER_MENU.value -> ActionSource.CHAT_LIST.value
                EntrySource.CHAT_ADREPLY.value -> ActionSource.CHAT_ROOM.value
                EntrySource.PROFILE_ICON_ACTION_BAR.value -> ActionSource.SIGN_IN.value
                EntrySource.PROFILE_ICON_ACTION_BAR_SIGN_UP.value -> ActionSource.SIGN_UP.value
                EntrySource.PROFILE_SIGN_IN.value -> ActionSource.SIGN_IN.value
                EntrySource.PROFILE_SIGN_UP.value -> ActionSource.SIGN_UP.value
                EntrySource.FAVOURITE_DRAWER_MENU.value -> ActionSource.FAVOURITE.value
                EntrySource.FAVOURITE_ICON_ACTION_BAR.value -> ActionSource.FAVOURITE.value
                EntrySource.FAVOURITE_ICON.value -> ActionSource.FAVOURITE.value
                EntrySource.JOB_CALL.value -> ActionSource.CALL.value
                EntrySource.JOB_SMS.value -> ActionSource.SMS.value
                EntrySource.JOB_EMAIL.value -> ActionSource.APPLY_FOR_JOB.value
                EntrySource.SAVED_SEARCH_DRAWER_MENU.value -> ActionSource.SAVED_SEARCH.value
                EntrySource.SAVED_SEARCH_FLOATING_ICON.value -> ActionSource.SAVED_SEARCH.value
                EntrySource.SELL_ICON.value -> ActionSource.SELL_ICON.value
                EntrySource.SELL_FLOATING_ICON.value -> ActionSource.SELL_ICON.value
                EntrySource.SELL_DRAWER_MENU.value -> ActionSource.SELL_ICON.value
                EntrySource.UPDATE_AD_OPTION_MENU.value -> ActionSource.UPDATE_AD.value
                EntrySource.DEEPLINK.value -> ActionSource.DEEPLINK.value
                EntrySource.INSERT_AD_DEEP_LINK.value -> ActionSource.INSERT_AD_DEEP_LINK.value
                EntrySource.AUTOSIGNUP.value -> ActionSource.AUTOSIGNUP.value
                else -> ""
            }
        }

        /**
         * Skips the separator only while the result is still empty. So ("a", "b", "c") gives "a |
         * b | c", ("", "b") gives "b", ("a", "", "c") gives "a |  | c", and no arguments give "".
         */
        fun joinLabels(vararg gtmLabels: String): String {
            var label = ""
            for (s in gtmLabels) {
                label = if (label.isNotEmpty()) {
                    "$label | $s"
                } else {
                    s
                }
            }
            return label
        }

        /**
         * Both values are overwritten together, so the action always pairs with the entry source
         * from the same call.
         */
        fun setActionSource(actionTriggerFrom: String, gtmAction: EventAction) {
            this.actionTriggerFrom = actionTriggerFrom
            action = gtmAction
        }

        fun setPageTypeSource(pageTypeTriggerFrom: String) {
            this.pageTypeTriggerFrom = pageTypeTriggerFrom
        }

        // region Content Identifiers
        /**
         * Identify logged in and not logged in user
         *
         * @param visitor true if the user is logged in, false otherwise
         */
        fun trackVisitorIdentifier(context: Context, visitor: Boolean) {
            // Sent through sendEvent, so unlike the direct logEvent callers this event is also
            // written to the debug log.
            val event = TrackingField.CD_IDENTIFIER_VISITOR
            val params = Bundle()
            params.putString(
                EventParam.IDENTIFIER_VISITOR_KEY.value,
                if (visitor)
                    EventLabel.LOGGED_IN.value
                else
                    EventLabel.NON_LOGGED_IN.value
            )

            sendEvent(context, event, params)
        }
        // endregion

        // region Page Metadata
        /**
         * Use this method to tag Page Metadata
         *
         * @param screenName page type to send
         */
        fun trackPageMetadata(
            context: Context,
            screenName: String,
            map: Map<String, String> = mutableMapOf()
        ) {
            val params = Bundle()
            params.putString(EventParam.EVENT_PAGE_TYPE.value, screenName)

            // Extra entries are added after the page type, and Bundle.putString replaces existing
            // keys. A map key equal to the page-type key therefore overrides screenName.
            if (map.isNotEmpty()) {
                for (entry: Map.Entry<String, String> in map) {
                    params.putString(entry.key, entry.value)
                }
            }

            sendEvent(context, TrackingField.PAGE_METADATA, params)
        }

        /**
         * Use this method to tag Homepage Metadata
         */
        fun trackHomepageMetadata(context: Context) {
            // Logs directly rather than through sendEvent, so no debug line is written for the
            // homepage event.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val event = TrackingField.PAGE_METADATA
            val pageType = PageName2.HOMEPAGE.value
            val params = Bundle()
            params.putString(EventParam.EVENT_PAGE_TYPE.value, pageType)

            firebaseAnalytics.logEvent(event.value, params)
        }
        // endregion

        // region Active User properties using Events
        /**
         * Tracks the signed-in user's profile properties
         */
        fun trackUserProperties(
            context: Context,
            data: JSONObject,
            params: Map<String, Any>,
            regionName: String,
            subRegionName: String
        ) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            // A fresh Bundle collects the profile fields; the params Map argument is never read by
            // this method.
            val params = Bundle()

            // JSONObject.optString returns "" for a missing key. If both id keys are missing or
            // blank, no event is logged and no user property is set.
            if (!data.optString("userId").isBlank() ||
                !data.optString("user_id").isBlank()
            ) {
                // userId takes precedence over user_id when both are present and non-blank.
                if (!data.optString("userId").isBlank()) {
                    params.putString(
                        EventLabel.USER_ID.value,
                        data.optString("userId")
                    )
                } else {
                    params.putString(
                        EventLabel.USER_ID.value,
                        data.optString("user_id")
                    )
                }

                // UserAccountId
                if (!data.optString("user_account_id").isBlank()) {
                    params.putString(
                        EventLabel.USER_ACCOUNT_ID.value,
                        data.optString("user_account_id")
                    )
                }

                // Gender
                if (!data.optString("gender").isBlank()) {
                    // Case-insensitive, so "m" and "M" give "male". Any other non-blank value,
                    // such as "x", gives "female".
                    if ("m".equals(data.optString("gender"), true)) {
                        params.putString(EventLabel.USER_GENDER_PRIVATE.value, "male")
                    } else {
                        params.putString(EventLabel.USER_GENDER_PRIVATE.value, "female")
                    }
                }

                // UserAccountType
                params.putString(EventLabel.USER_ACCOUNT_TYPE.value, "private")

                // RegionName UserRegion
                if (!regionName.isBlank()) {
                    params.putString(EventLabel.USER_REGION.value, regionName)
                }

                // SubRegionName UserSubRegion
                if (!subRegionName.isBlank()) {
                    params.putString(EventLabel.USER_SUBREGION.value, subRegionName)
                }

                // UserBirthday
                if (!data.optString("birth_month").isBlank() &&
                    !data.optString("birth_year").isBlank()
                ) {
                    // Month and year are concatenated with no separator: month "3" and year "1990"
                    // give "31990", while "03" and "1990" give "031990".
                    params.putString(
                        EventLabel.USER_BIRTHDAY.value,
                        "${data.optString("birth_month")}${
                            data.optString("birth_year")
                        }"
                    )
                }

                // The profile event is logged before the user property below is set.
                firebaseAnalytics.logEvent(EventLabel.CD_USER_ID.value, params)

                // User ID
                if (!data.optString("userId").isBlank()) {
                    // Uses the same userId-over-user_id preference as the event parameter above,
                    // under the fixed property name "user_id_".
                    firebaseAnalytics.setUserProperty(
                        "user_id_",
                        data.optString("userId")
                    )
                } else {
                    firebaseAnalytics.setUserProperty(
                        "user_id_",
                        data.optString("user_id")
                    )
                }
            }
        }
        // endregion

        /**
         * Track Viewed Page
         */
        fun trackPageWithLabels(context: Context, gtmPageType: String, gtmAction: EventAction, gtmCategory: ScreenName, vararg gtmLabels: String) {
            // Nothing is sent if the page type, the action value or the category value is blank,
            // or if no labels are given.
            if (!gtmPageType.isBlank() &&
                !gtmAction.value.isBlank() &&
                !gtmCategory.value.isBlank()
            ) {
                if (gtmLabels.isNotEmpty()) {
                    var label = ""
                    for (s in gtmLabels) {
                        // Unlike joinLabels, this uses isBlank. A whitespace-only leading label is
                        // replaced by the next one: (" ", "a") gives "a" here, but " | a" in
                        // joinLabels.
                        if (!label.isBlank()) {
                            label = "$label | $s"
                        } else {
                            label = s
                        }
                    }
                    trackScreenEvent(context, gtmPageType, gtmAction, gtmCategory, label)
                }
            }
        }

        /**
         * Track Viewed Screen
         */
        fun trackScreenEvent(
            context: Context,
            gtmScreename: String,
            gtmAction: EventAction,
            gtmCategory: ScreenName,
            gtmLabel: String
        ) {
            // Every screen event carries the page type and a fixed "private" account type, in
            // addition to action, category and label.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            params.putString(EventParam.EVENT_ACTION_KEY.value, gtmAction.value)
            params.putString(EventParam.EVENT_CATEGORY_KEY.value, gtmCategory.value)
            params.putString(EventParam.EVENT_LABEL_KEY.value, gtmLabel)
            params.putString(EventParam.EVENT_PAGE_TYPE.value, gtmScreename)
            params.putString(EventLabel.USER_ACCOUNT_TYPE.value, "private")

            Logger.debug("Tagging GA: $params")

            firebaseAnalytics.logEvent(TrackingField.TRACK_EVENT.value, params)
        }


        // region Events
        /**
         * Send Google Analytics Event
         * Event tracked in Google Analytics using [FirebaseAnalytics]
         */
        fun sendEvent(context: Context, gtmEvent: TrackingField, eventParams: Bundle) {

            // Sends the named event with the caller's Bundle as it is; no keys are added here.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            Logger.debug("Tagging GA: $eventParams")
            firebaseAnalytics.logEvent(gtmEvent.value, eventParams)
        }

        fun trackClickEvent(
            context: Context,
            gtmScreename: PageName2,
            category: String,
            label: String,
            adType: String? = null
        ) {
            // The action is always CLICK. Category, label and ad type pass through toSlug, while
            // the page type is sent unchanged.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            params.putString(EventParam.EVENT_PAGE_TYPE.value, gtmScreename.value)
            params.putString(EventParam.EVENT_ACTION_KEY.value, EventAction.CLICK.value)
            params.putString(EventParam.EVENT_CATEGORY_KEY.value, category.toSlug())
            params.putString(EventParam.EVENT_LABEL_KEY.value, label.toSlug())
            // The ad-type key is present only when adType is non-null; an empty string is still
            // slugged and sent.
            adType?.let {
                params.putString(EventParam.AD_TYPE.value, it.toSlug())
            }
            Logger.debug("Tagging GA: $params")
            firebaseAnalytics.logEvent(TrackingField.TRACK_EVENT.value, params)
        }

        /**
         * Track Action Event
         */
        fun trackActionEvent(
            context: Context,
            gtmAction: EventAction, gtmCategory: String, gtmLabel: String
        ) {
            // Sends no page-type or account-type key, unlike trackScreenEvent.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            params.putString(EventParam.EVENT_ACTION_KEY.value, gtmAction.value)
            params.putString(EventParam.EVENT_CATEGORY_KEY.value, gtmCategory)
            params.putString(EventParam.EVENT_LABEL_KEY.value, gtmLabel)

            Logger.debug("Tagging GA: $params")

            firebaseAnalytics.logEvent(TrackingField.TRACK_EVENT.value, params)
        }

        /**
         * Track Event
         */
        fun trackEvent(
            context: Context,
            gtmAction: String, gtmCategory: String, gtmLabel: String
        ) {
            // Takes the action as a raw string instead of an EventAction, so any value reaches the
            // event unchecked.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            params.putString(EventParam.EVENT_ACTION_KEY.value, gtmAction)
            params.putString(EventParam.EVENT_CATEGORY_KEY.value, gtmCategory)
            params.putString(EventParam.EVENT_LABEL_KEY.value, gtmLabel)

            Logger.debug("Tagging GA: $params")

            firebaseAnalytics.logEvent(TrackingField.TRACK_EVENT.value, params)
        }

        /**
         * Track Category Event
         */
        fun trackCategoryEvent(
            context: Context,
            gtmAction: EventAction, gtmCategory: ScreenName, gtmLabel: String
        ) {
            // The category comes from a ScreenName; this is the single-label target of
            // trackActionWithLabels.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            params.putString(EventParam.EVENT_ACTION_KEY.value, gtmAction.value)
            params.putString(EventParam.EVENT_CATEGORY_KEY.value, gtmCategory.value)
            params.putString(EventParam.EVENT_LABEL_KEY.value, gtmLabel)

            Logger.debug("Tagging GA: $params")

            firebaseAnalytics.logEvent(TrackingField.TRACK_EVENT.value, params)
        }

        /**
         * Track Event
         */
        fun trackActionWithLabels(
            context: Context,
            gtmAction: EventAction, gtmCategory: ScreenName, vararg gtmLabels: String
        ) {
            // The same gating as trackPageWithLabels, without a page type. A blank action or
            // category, or an empty label list, sends nothing.
            if (!gtmAction.value.isBlank() && !gtmCategory.value.isBlank()) {
                if (gtmLabels.isNotEmpty()) {
                    var label = ""
                    for (s in gtmLabels) {
                        // A blank leading label is dropped. For ("ios", "") the result is "ios |
                        // ", and for ("", "sign_in") it is "sign_in".
                        label = if (!label.isBlank()) {
                            "$label | $s"
                        } else {
                            s
                        }
                    }
                    trackCategoryEvent(context, gtmAction, gtmCategory, label)
                }
            }
        }

        /**
         * Track User Interaction
         */
        fun trackEnumLabelEvent(
            context: Context,
            gtmAction: EventAction,
            gtmCategory: ScreenName,
            gtmLabel: EventLabel
        ) {
            // The label is also taken from an enum value, so every field of this event comes from
            // a constant.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            params.putString(EventParam.EVENT_ACTION_KEY.value, gtmAction.value)
            params.putString(EventParam.EVENT_CATEGORY_KEY.value, gtmCategory.value)
            params.putString(EventParam.EVENT_LABEL_KEY.value, gtmLabel.value)

            Logger.debug("Tagging GA: $params")

            firebaseAnalytics.logEvent(TrackingField.TRACK_EVENT.value, params)
        }
        // endregion

        // region Notification Tracking from GTM
        /**
         * Track GCM Notification
         */
        fun trackGcmNotification(
            context: Context,
            title: String,
            message: String,
            action: String
        ) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            // The action is "GCM value | action"; an empty action still adds the separator, giving
            // "GCM value | ".
            val eventAction = joinLabels(EventLabel.GCM.value, action)

            val params = Bundle()
            params.putString(
                EventParam.EVENT_CATEGORY_KEY.value, EventLabel.NOTIFICATION.value
            )
            params.putString(EventParam.EVENT_ACTION_KEY.value, eventAction)
            params.putString(EventParam.EVENT_LABEL_KEY.value, message)
            // The title goes under its own key, while the message is sent as the event label.
            params.putString(EventLabel.NOTIFICATION_TITLE.value, title)

            firebaseAnalytics.logEvent(TrackingField.TRACK_EVENT.value, params)
        }

        /**
         * Track Braze Notification
         */
        fun trackBrazeNotification(
            context: Context,
            title: String,
            message: String,
            action: String
        ) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            // The same layout as the GCM notification event, but prefixed with the Braze label
            // value.
            val eventAction = joinLabels(EventLabel.BRAZE.value, action)

            val params = Bundle()
            params.putString(
                EventParam.EVENT_CATEGORY_KEY.value, EventLabel.NOTIFICATION.value
            )
            params.putString(EventParam.EVENT_ACTION_KEY.value, eventAction)
            params.putString(EventParam.EVENT_LABEL_KEY.value, message)
            params.putString(EventLabel.NOTIFICATION_TITLE.value, title)

            firebaseAnalytics.logEvent(TrackingField.TRACK_EVENT.value, params)

        }
        // endregion

        /**
         * Track send event from GTM
         */
        fun trackGaEvent(context: Context, gtmEvent: String, eventParams: Bundle) {

            // Logs under any event name the caller supplies, rather than a TrackingField constant.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            Logger.debug("Tagging GA: $eventParams")
            firebaseAnalytics.logEvent(gtmEvent, eventParams)
        }

        fun trackUserAccountEvent(context: Context, platform: String) {
            // The label is the platform followed by the page type resolved from the stored entry
            // source. When that resolves to "", the label ends with " | ". When the platform is
            // blank, the label is the page type alone.
            if (::action.isInitialized) {
                trackActionWithLabels(
                    context, action, ScreenName.USER_ACCOUNT,
                    platform,
                    resolvePageType()
                )
            }
        }
    }
}

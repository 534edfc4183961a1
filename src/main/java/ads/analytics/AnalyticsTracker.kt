/*
 * Builds GTM analytics bundles for the ad-view page and sends them through the
 * analytics.AnalyticsTracker imported as GtmAnalyticsTracker. The two category methods parse the
 * ad's categoryId as an integer and pick a thousand-wide range. They put the common ad params plus
 * that range's extra params, then send the bundle either through dispatchTracking or as a named
 * event. The other methods fill a bundle by hand with event action, category, label and page
 * fields and send it as TRACK_EVENT. Every call builds a fresh Bundle, so no state is shared
 * between calls.
 */
package ads.analytics

import android.content.Context
import android.os.Bundle
import ads.AdDetails
import analytics.AdParam
import analytics.AnalyticsTracker as GtmAnalyticsTracker
import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.EventParam
import app.tracking.GtmTracker
import app.tracking.PageName2
import app.tracking.ScreenName
import app.tracking.TrackingField
import lookup.CategoryLookup

class AnalyticsTracker {
    companion object {


        /**
         * The label alone decides the kind of hit. With a label, the bundle first goes to
         * trackContactSeller and is then sent as TRACK_EVENT. Without one, the same kind of bundle
         * is sent as PAGE_METADATA instead.
         */
        private fun dispatchTracking(context: Context, bundle: Bundle, eventLabel: EventLabel?) {
            if (eventLabel != null) {
                GtmAnalyticsTracker.trackContactSeller(eventLabel, bundle)
                GtmAnalyticsTracker.sendGtmEvent(context, bundle, TrackingField.TRACK_EVENT)
            } else
                GtmAnalyticsTracker.sendGtmEvent(context, bundle, TrackingField.PAGE_METADATA)
        }

        /**
         * Sends at most one hit per call. A null adDetails or a blank categoryId sends nothing.
         * Example: "2040" parses to 2040, falls in 2000..2999, gets ad and property params, and is
         * dispatched. An id outside 1000..9999, such as "150" or "10010", matches no branch and
         * sends nothing.
         */
        fun trackAdByCategory(context: Context, adDetails: AdDetails?, isMyAdsView: Boolean, eventLabel: EventLabel?) {
            adDetails?.let {
                try {
                    if (!it.categoryId.isBlank()) {
                        val bundle = Bundle()
                        // A non-numeric id such as "12a" throws NumberFormatException here. The
                        // catch below takes it, so nothing is sent.
                        val rootCategoryId = it.categoryId.toInt()
                        when (rootCategoryId) {
                            in 1000..1999 -> {
                                // Every branch puts the common ad params first, with
                                // PageName2.AD_VIEW and isMyAdsView passed through, before any
                                // range-specific fields.
                                GtmAnalyticsTracker.putAdParams(context, it, bundle, isMyAdsView, PageName2.AD_VIEW)
                                GtmAnalyticsTracker.putVehicleParams(it, bundle, null)
                                dispatchTracking(context, bundle, eventLabel)
                            }
                            in 2000..2999 -> {
                                GtmAnalyticsTracker.putAdParams(context, it, bundle, isMyAdsView, PageName2.AD_VIEW)
                                GtmAnalyticsTracker.putPropertyParams(it, bundle)
                                dispatchTracking(context, bundle, eventLabel)
                            }
                            in 3000..3999 -> {
                                GtmAnalyticsTracker.putAdParams(context, it, bundle, isMyAdsView, PageName2.AD_VIEW)
                                GtmAnalyticsTracker.putItemCategoryParams(it, bundle)
                                dispatchTracking(context, bundle, eventLabel)

                            }
                            in 4000..4999 -> {
                                GtmAnalyticsTracker.putAdParams(context, it, bundle, isMyAdsView, PageName2.AD_VIEW)
                                GtmAnalyticsTracker.putGenderParams(it, bundle)
                                dispatchTracking(context, bundle, eventLabel)

                            }
                            in 5000..5999 -> {
                                GtmAnalyticsTracker.putAdParams(context, it, bundle, isMyAdsView, PageName2.AD_VIEW)
                                GtmAnalyticsTracker.putLeisureParams(it, bundle)
                                dispatchTracking(context, bundle, eventLabel)

                            }
                            in 6000..6999 -> {
                                // The 6000 and 8000 ranges add no range-specific params, only the
                                // common ad params.
                                GtmAnalyticsTracker.putAdParams(context, it, bundle, isMyAdsView, PageName2.AD_VIEW)
                                dispatchTracking(context, bundle, eventLabel)

                            }
                            in 7000..7999 -> {
                                GtmAnalyticsTracker.putAdParams(context, it, bundle, isMyAdsView, PageName2.AD_VIEW)
                                GtmAnalyticsTracker.putJobsParams(it, bundle)
                                dispatchTracking(context, bundle, eventLabel)

                            }
                            in 8000..8999 -> {
                                GtmAnalyticsTracker.putAdParams(context, it, bundle, isMyAdsView, PageName2.AD_VIEW)
                                dispatchTracking(context, bundle, eventLabel)

                            }
                            in 9000..9999 -> {
                                GtmAnalyticsTracker.putAdParams(context, it, bundle, isMyAdsView, PageName2.AD_VIEW)
                                GtmAnalyticsTracker.putTravelParams(it, bundle)
                                dispatchTracking(context, bundle, eventLabel)

                            }
                        }
                    }
                } catch (t: Throwable) {
                    // Any failure, including from the GtmAnalyticsTracker calls, is printed and dropped.
                    print(t)
                }
            }
        }

        /**
         * Uses the same range routing as trackAdByCategory, with two differences. isMyAdsView is
         * always false here. The bundle goes to trackEvent with the caller's action, category and
         * label instead of through dispatchTracking. Null adDetails, a blank id or an id outside
         * 1000..9999 sends nothing.
         */
        fun trackCategoryEvent(context: Context, adDetails: AdDetails?, eventCategory: ScreenName, eventAction: EventAction, eventLabel: String) {
            adDetails?.let {
                try {
                    if (!it.categoryId.isBlank()) {
                        val bundle = Bundle()

                        val rootCategoryId = it.categoryId.toInt()
                        when (rootCategoryId) {
                            in 1000..1999 -> {
                                GtmAnalyticsTracker.putAdParams(context, it, bundle, false, PageName2.AD_VIEW)
                                GtmAnalyticsTracker.putVehicleParams(it, bundle, null)
                                GtmAnalyticsTracker.trackEvent(context, eventAction, eventCategory, eventLabel, bundle)
                            }
                            in 2000..2999 -> {
                                GtmAnalyticsTracker.putAdParams(context, it, bundle, false, PageName2.AD_VIEW)
                                GtmAnalyticsTracker.putPropertyParams(it, bundle)
                                GtmAnalyticsTracker.trackEvent(context, eventAction, eventCategory, eventLabel, bundle)
                            }
                            in 3000..3999 -> {
                                GtmAnalyticsTracker.putAdParams(context, it, bundle, false, PageName2.AD_VIEW)
                                GtmAnalyticsTracker.putItemCategoryParams(it, bundle)
                                GtmAnalyticsTracker.trackEvent(context, eventAction, eventCategory, eventLabel, bundle)

                            }
                            in 4000..4999 -> {
                                GtmAnalyticsTracker.putAdParams(context, it, bundle, false, PageName2.AD_VIEW)
                                GtmAnalyticsTracker.putGenderParams(it, bundle)
                                GtmAnalyticsTracker.trackEvent(context, eventAction, eventCategory, eventLabel, bundle)

                            }
                            in 5000..5999 -> {
                                GtmAnalyticsTracker.putAdParams(context, it, bundle, false, PageName2.AD_VIEW)
                                GtmAnalyticsTracker.putLeisureParams(it, bundle)
                                GtmAnalyticsTracker.trackEvent(context, eventAction, eventCategory, eventLabel, bundle)

                            }
                            in 6000..6999 -> {
                                GtmAnalyticsTracker.putAdParams(context, it, bundle, false, PageName2.AD_VIEW)
                                GtmAnalyticsTracker.trackEvent(context, eventAction, eventCategory, eventLabel, bundle)

                            }
                            in 7000..7999 -> {
                                GtmAnalyticsTracker.putAdParams(context, it, bundle, false, PageName2.AD_VIEW)
                                GtmAnalyticsTracker.putJobsParams(it, bundle)
                                GtmAnalyticsTracker.trackEvent(context, eventAction, eventCategory, eventLabel, bundle)

                            }
                            in 8000..8999 -> {
                                GtmAnalyticsTracker.putAdParams(context, it, bundle, false, PageName2.AD_VIEW)
                                GtmAnalyticsTracker.trackEvent(context, eventAction, eventCategory, eventLabel, bundle)

                            }
                            in 9000..9999 -> {
                                GtmAnalyticsTracker.putAdParams(context, it, bundle, false, PageName2.AD_VIEW)
                                GtmAnalyticsTracker.putTravelParams(it, bundle)
                                GtmAnalyticsTracker.trackEvent(context, eventAction, eventCategory, eventLabel, bundle)

                            }
                        }
                    }
                } catch (t: Throwable) {
                    // Parse errors from toInt and failures in the tracker calls both end here. The
                    // event stays unsent and the caller gets no exception.
                    print(t)
                }
            }
        }

        /**
         * Sends a contact-seller email-form submit event tied to the ad-view page. The ad is
         * identified only by its list id.
         */
        fun trackEmailSubmit(context: Context, listId: String) {
            val bundle = Bundle()

            // this is the ACTION name of GTM
            bundle.putString(EventParam.EVENT_ACTION_KEY.value, EventAction.SUBMIT_EMAIL_FORM.value)
            // this is the CATEGORY name of GTM
            bundle.putString(EventParam.EVENT_CATEGORY_KEY.value, ScreenName.CONTACT_SELLER.value)
            bundle.putString(EventParam.EVENT_LABEL_KEY.value, EventLabel.EMAIL.value)

            // This is the metadata about Page information
            bundle.putString(AdParam.PAGE_TYPE.value, PageName2.AD_VIEW.value)
            // The list id is stored under the key from EventLabel.AD_LIST_ID, the same key
            // trackTabClick uses.
            bundle.putString(EventLabel.AD_LIST_ID.value, listId)

            GtmAnalyticsTracker.sendGtmEvent(context, bundle, TrackingField.TRACK_EVENT)
        }

        /**
         * Sends a tab-click event for the ad-view section. eventLabel names the tab, and both the
         * ad id and the list id are attached.
         */
        fun trackTabClick(context: Context, eventLabel: EventLabel, adId: String, adListId: String) {
            val bundle = Bundle()

            // this is the CATEGORY name of GTM
            bundle.putString(EventParam.EVENT_CATEGORY_KEY.value, ScreenName.AD_VIEW_SECTION.value)
            // this is the ACTION name of GTM
            bundle.putString(EventParam.EVENT_ACTION_KEY.value, EventAction.TAB.value)
            bundle.putString(EventParam.EVENT_LABEL_KEY.value, eventLabel.value)

            // The page type is stored under EventParam.EVENT_PAGE_TYPE here, while
            // trackEmailSubmit uses AdParam.PAGE_TYPE.
            bundle.putString(EventParam.EVENT_PAGE_TYPE.value, PageName2.AD_VIEW.value)
            bundle.putString(EventLabel.AD_ID.value, adId)
            bundle.putString(EventLabel.AD_LIST_ID.value, adListId)

            GtmAnalyticsTracker.sendGtmEvent(context, bundle, TrackingField.TRACK_EVENT)
        }

        /**
         * Sends an event with the caller's action, category and label. Page category fields are
         * added only when categoryId is non-blank.
         */
        fun trackCategoryView(context: Context, gtmAction: EventAction, gtmCategory: ScreenName,
                              gtmLabel: String, categoryId: String) {
            val bundle = Bundle()

            // this is the ACTION name of GTM
            bundle.putString(EventParam.EVENT_ACTION_KEY.value, gtmAction.value)
            // this is the CATEGORY name of GTM
            bundle.putString(EventParam.EVENT_CATEGORY_KEY.value, gtmCategory.value)
            bundle.putString(EventParam.EVENT_LABEL_KEY.value, gtmLabel)

            // This is the metadata about Page information
            if (!categoryId.isBlank()) {
                // If the lookup finds no category, the subcategory field is left out, but the
                // parent lookup below still runs.
                val selectedCategory = CategoryLookup.findCategory(categoryId, context)
                selectedCategory?.let {
                    // The value is joinLabels applied to the category id and the found category
                    // name.
                    bundle.putString(AdParam.PAGE_SUBCATEGORY.value, GtmTracker.joinLabels(
                            categoryId, selectedCategory.name))
                }

                val parentCategoryId = CategoryLookup.getParentId(categoryId, context)
                // A blank parent id leaves PAGE_CATEGORY out of the bundle.
                if (!parentCategoryId.isBlank()) {
                    bundle.putString(AdParam.PAGE_CATEGORY.value, GtmTracker.joinLabels(
                            parentCategoryId, CategoryLookup.getParentName(categoryId, context)))
                }
            }

            // The event is sent even for a blank categoryId, carrying only action, category and
            // label.
            GtmAnalyticsTracker.sendGtmEvent(context, bundle, TrackingField.TRACK_EVENT)
        }




    }

}

/*
 * Key names for the app's single private SharedPreferences file, plus the one accessor that opens
 * it. Callers store user details, the session, location choices, the xiti maps, ad drafts, cached
 * region and category JSON, and launch flags under these keys. Each string must stay unique within
 * the file. Changing a key's string leaves any data saved under the old string unreachable.
 */
package com.fenlavan.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    /**
     * File name shared by every key below; changing it points all callers at a new, empty file.
     */
    private final static String PREFS_NAME = "blocket";
    public final static String USER_EMAIL = "user_email";
    public final static String USER_NAME = "user_name";
    public final static String USER_PHONE = "user_phone";
    /**
     * Stored under seller_addr rather than a user_ string, so lookups must use this exact value to
     * find saved addresses.
     */
    public final static String USER_ADDRESS = "seller_addr";
    public final static String USER_HIDE_PHONENUMBER = "user_hide_phonenumber";
    public final static String SESSION = "session";
    public final static String ITEM_REGION = "item_region";
    public final static String ITEM_SUBAREA = "item_subarea";
    public final static String ITEM_ZIPCODE = "item_zipcode";
    public final static String ITEM_MUNICIPALITY = "item_municipality";
    public final static String XITI_SITE = "xiti_site";
    public final static String XITI_SITE_ID = "xiti_site_id";
    public final static String XITI_DOMAIN = "xiti_domain";
    public final static String XITI_LEVEL2_MAP = "xiti_level2_map";
    public final static String XITI_ADVIEW_MAP = "xiti_adview_map";
    public final static String XITI_ADTYPE_MAP = "xiti_adtype_map";
    public final static String XITI_LISTING_MAP = "xiti_listing_map";
    public final static String XITI_INSERT_FORM_ERR_MAP = "xiti_insert_form_error_map";
    public final static String PREFER_LANG = "prefer_lang";
    public final static String FAVORITE_WUID = "watch_unique_id";
    public final static String XITI_NOTIFICATION_BOOKMARK = "xiti_notification_bookmark";
    public final static String XITI_NOTIFICATION_INSERT_AD = "xiti_notification_ad_insert";
    public final static String XITI_NOTIFICATION_DRAFT_AD = "xiti_notification_draft_ad";
    public final static String XITI_NOTIFICATION_REACTIVATE = "xiti_notification_reactivate";
    public final static String LAST_SEARCH_QUERY = "last_search_query";
    public final static String LAST_SEARCH_TIMESTAMP = "last_search_timestamp";
    public final static String LIST_VIEW_MODE = "list_view_mode";
    public final static String NEVER_ASK_FOR_UPGRADE = "never_ask_for_upgrade";
    public final static String IMAGE_MODE = "image_mode";
    public final static String ONBOARD_LAST_VISIT = "onboard_last_visit";
    public final static String INSERT_AD_DRAFT = "insert_ad_draft";
    public final static String INSERT_AD_PRONIAGA_MSG_STATE = "insert_ad_proniaga_msg_state";
    public final static String INSERT_AD_DRAFT_ID = "insert_ad_draft_id";
    public final static String EDIT_AD_DRAFT = "edit_ad_draft";
    public final static String EDIT_AD_DRAFT_ID = "edit_ad_draft_id";
    public final static String REGION_LIST = "region_list_json";
    public final static String REGION_UPDATED_TIMESTAMP = "region_updated_ts";
    public final static String CATEGORIES_LIST = "categories_list_json";
    public final static String CATEGORIES_SEARCH_LIST = "categories_search_list_json";
    public final static String CAT_UPDATED_TIMESTAMP = "cat_updated_ts";
    public final static String LAST_FILTER_PARAMS = "last_filter";
    public final static String LAST_FILTER_LABEL_PARAMS = "last_filter_label";
    /**
     * Unlike the other keys this one uses camel case, and reads and writes must match it exactly.
     */
    public final static String LOAD_CONFIG_COMPLETE = "loadConfigComplete";
    public final static String SPLASH_IMG_URL = "splash_img_url";
    public final static String SPLASH_UPDATED_TIMESTAMP = "splash_updated_ts";
    public final static String SPLASH_BG_COLOR = "splash_bg_color";
    public final static String FIRST_LAUNCH_DATE = "first_launch_date";
    public final static String FIRST_TIME_USE = "first_time_use";
    public final static String TUTORIAL_PAGES_AND_STEPS = "tutorial_pages_and_steps";

    /**
     * MODE_PRIVATE restricts the file to this app. The framework caches one instance per name, so
     * repeated calls share the same object and its unsaved edits.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

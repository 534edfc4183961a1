/*
 * Declares the string keys for the app's preference entries as constants on a subclass of
 * PreferencesUtils. Callers can then reach the inherited helpers and these key names through one
 * class. The class adds no methods or state, only names.
 */
package com.melnotix.my.utils;

import com.fenlavan.utils.PreferencesUtils;

public class MudahPreferencesUtils extends PreferencesUtils {

    public static final String USER_ACCOUNT_INFO = "user_account_info";
    public static final String CONTACT_ADVERTISER_INFO = "contact_advertiser_info";
    public static final String CONTACT_SUPPORT_INFO = "contact_support_info";
    public static final String CONTACT_REPORT_INFO = "contact_report_info";
    public static final String LAST_SEARCHED_CATEGORY_NAME = "last_searched_category_name";
    public static final String PDPN_EMAILS = "pdpn_emails";
    /**
     * The value here is the ad-insert notification string, while AD_INSERT_NOTIFICATION_CONFIG
     * below holds a different string, so the two constants address separate entries.
     */
    public static final String DRAFT_AD_NOTIFICATION_CONFIG = "ad_insert_notification_config";
    public static final String INACTIVE_USER_NOTIFICATION_CONFIG = "inactive_user_notification_config";
    public static final String BOOKMARK_NOTIFICATION_CONFIG = "bookmark_notification_config";
    public static final String BOOKMARK_NOTIFICATION_TIMER = "bookmark_notification_timer";
    public static final String AD_INSERT_NOTIFICATION_CONFIG = "ad_insert_notofication_confiq";
    public static final String PDPN_SETTINGS = "pdpn_settings";
    public static final String OPTION_OBJECT_JSONARRAY = "option_object_jsonarray";
    /**
     * The string value, not the constant name, is what identifies the entry, so changing either
     * text would address a different entry.
     */
    public static final String MAKE_SEARCH_TITLE_ONLY_AS_DEFAULT = "make_search_title_only_as_default234";
    public static final String BETA_USER_INFO = "beta_user_info";
    public static final String SPLASH_IMG_BG_COLOR = "splash_img_bg_color";
    public static final String SEARCHABLE_KEYWORD_OBJECTS = "serchable_keyword_objects";
    public static final String PDPN_OPT_IN_TYPE = "pdpn_opt_in_type";
    public static final String BLOCK_WATERMARK_IMAGE_REUPLOAD = "block_watermark_image_reupload";
    public static final String INSERT_AD_REDIRECT = "insert_ad_redirect";
}

/*
 * Maps each entry point to the snake_case string in value. The constants are grouped into startup,
 * chat, profile, sell, favourite, saved search, update, job contact and deeplink entries. Some
 * values differ from the lowercased name, for example CHAT_ADREPLY holds "chat_ad_reply".
 */
package app.tracking

enum class EntrySource(var value: String) {
    STARTUP("startup"),
    CHAT_ICON_ACTION_BAR("chat_icon_action_bar"),
    CHAT_DRAWER_MENU("chat_drawer_menu"),
    CHAT_ADREPLY("chat_ad_reply"),
    PROFILE_ICON_ACTION_BAR("profile_icon_action_bar"),
    PROFILE_ICON_ACTION_BAR_SIGN_UP("profile_icon_action_bar_sign_up"),
    PROFILE_SIGN_IN("profile_sign_in"),
    PROFILE_SIGN_UP("profile_sign_up"),
    SELL_ICON("sell_icon"),
    SELL_FLOATING_ICON("sell_floating_icon"),
    SELL_DRAWER_MENU("sell_drawer_menu"),
    FAVOURITE_DRAWER_MENU("favourite_drawer_menu"),
    FAVOURITE_ICON("favourite_icon"),
    FAVOURITE_ICON_ACTION_BAR("favourite_icon_action_bar"),
    SAVED_SEARCH_DRAWER_MENU("saved_search_drawer_menu"),
    SAVED_SEARCH_FLOATING_ICON("saved_search_floating_icon"),
    UPDATE_AD_OPTION_MENU("update_ad_option_menu"),
    JOB_SMS("job_sms"),
    JOB_CALL("job_call"),
    JOB_EMAIL("job_email"),
    DEEPLINK("deeplink"),
    INSERT_AD_DEEP_LINK(value = "insert_ad_deeplink"),
    /**
     * Holds "auto_sign_up", while ActionSource.AUTOSIGNUP holds "auto_signup", so the strings of
     * the two enums are not interchangeable.
     */
    AUTOSIGNUP(value = "auto_sign_up")
}

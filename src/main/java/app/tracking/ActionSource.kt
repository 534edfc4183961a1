/*
 * Maps each action source to its lowercase string in value. For INSERT_AD_DEEP_LINK and
 * AUTOSIGNUP, the value differs from the lowercased name.
 */
package app.tracking

enum class ActionSource(var value: String) {
    POPUP("popup"),
    UPDATE_AD("update_ad"),
    CHAT_ROOM("chat_room"),
    CHAT_LIST("chat_list"),
    APPLY_FOR_JOB("apply_for_job"),
    SMS("sms"),
    CALL("call"),
    SELL_ICON("sell_icon"),
    SIGN_IN("sign_in"),
    SIGN_UP("sign_up"),
    FAVOURITE("favourite"),
    SAVED_SEARCH("saved_search"),
    DEEPLINK("deeplink"),
    INSERT_AD_DEEP_LINK("insert_ad_deeplink"),
    AUTOSIGNUP("auto_signup")
}

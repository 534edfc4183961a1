package router

/** The screens a [DeepLinkHandler] can open by key. */
enum class ActivityKey {
    NONE,
    HOMEPAGE,
    LISTING,
    ADVIEW,
    FAVOURITE_ADS,
    INSERT_AD,
    CHAT_INBOX,
    CHAT_ROOM,
    MY_ADS,
    AUTH,
    SAVED_SEARCH,
    SELLER_PROFILE,
    SAFE_DEAL_WEB_VIEW,
    SAFE_DEAL_CUSTOMER_SUPPORT,
    WEB_VIEW,
    USER_DETAIL
}

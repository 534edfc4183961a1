package app.config

/** Apps the ad share buttons target, with their package names. */
enum class SharePackage(val value: String) {
    FACEBOOK_PACKAGE("com.facebook.katana"),
    FACEBOOK_MESSENGER_PACKAGE("com.facebook.orca"),
    INSTAGRAM_PACKAGE("com.instagram.android"),
    WHATSAPP_PACKAGE("com.whatsapp"),
    WECHAT_PACKAGE("com.tencent.mm"),

    /** Shared by text message; checked by telephony support rather than by package. */
    SMS_PACKAGE("sms")
}

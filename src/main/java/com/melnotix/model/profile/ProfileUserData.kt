package com.melnotix.model.profile

import com.melnotix.core.utils.DateUtils
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON stays null instead
 * of failing the whole object. Fields typed Any? take whatever JSON type arrives, so callers must
 * check the type before using them.
 */
data class ProfileUserData(

    @JsonKey("account_type")
    var accountType: String? = null,

    @JsonKey("email")
    var email: String? = null,

    @JsonKey("hide_phone")
    var hidePhone: Boolean? = null,

    @JsonKey("ic")
    var ic: String? = null,

    @JsonKey("name")
    var name: String? = null,

    @JsonKey("phone")
    var phone: String? = null,

    @JsonKey("photo")
    var photo: Any? = null,

    @JsonKey("private_avatar")
    var privateAvatar: String? = null,

    @JsonKey("private_birthday")
    var privateBirthday: Any? = null,

    @JsonKey("private_created_time")
    var privateCreatedTime: String? = null,

    @JsonKey("private_first_name")
    var privateFirstName: Any? = null,

    @JsonKey("private_gender")
    var privateGender: Any? = null,

    @JsonKey("private_last_name")
    var privateLastName: Any? = null,

    @JsonKey("private_login_types")
    var privateLoginTypes: List<String>? = null,

    @JsonKey("private_region")
    var privateRegion: Int? = null,

    @JsonKey("private_subarea")
    var privateSubarea: Any? = null,

    @JsonKey("private_username")
    var privateUsername: String? = null,

    @JsonKey("role")
    var role: String? = null,

    @JsonKey("store_address")
    var storeAddress: String? = null,

    @JsonKey("store_address2")
    var storeAddress2: String? = null,

    @JsonKey("store_address_city")
    var storeAddressCity: String? = null,

    @JsonKey("store_address_state")
    var storeAddressState: String? = null,

    @JsonKey("store_category")
    var storeCategory: Int? = null,

    @JsonKey("store_city")
    var storeCity: Any? = null,

    @JsonKey("store_date_start")
    var storeDateStart: String? = null,

    @JsonKey("store_email")
    var storeEmail: String? = null,

    @JsonKey("store_fax")
    var storeFax: Any? = null,

    @JsonKey("store_hide_address")
    var storeHideAddress: Boolean? = null,

    @JsonKey("store_hide_email")
    var storeHideEmail: Boolean? = null,

    @JsonKey("store_hide_fax")
    var storeHideFax: Boolean? = null,

    @JsonKey("store_hide_phone")
    var storeHidePhone: Boolean? = null,

    @JsonKey("store_id")
    var storeId: Int? = null,

    @JsonKey("store_image_logo")
    var storeImageLogo: String? = null,

    @JsonKey("store_info_header")
    var storeInfoHeader: String? = null,

    @JsonKey("store_info_page")
    var storeInfoPage: String? = null,

    @JsonKey("store_info_text")
    var storeInfoText: String? = null,

    @JsonKey("store_name")
    var storeName: String? = null,

    @JsonKey("store_new_our_reference2")
    var storeNewOurReference2: Any? = null,

    @JsonKey("store_org_no")
    var storeOrgNo: String? = null,

    @JsonKey("store_our_reference")
    var storeOurReference: Any? = null,

    @JsonKey("store_params_company_name")
    var storeParamsCompanyName: String? = null,

    @JsonKey("store_params_customized_layout")
    var storeParamsCustomizedLayout: String? = null,

    @JsonKey("store_params_image_store_front")
    var storeParamsImageStoreFront: String? = null,

    @JsonKey("store_params_livechat")
    var storeParamsLivechat: String? = null,

    @JsonKey("store_params_newpn")
    var storeParamsNewpn: String? = null,

    @JsonKey("store_params_no_fastlane")
    var storeParamsNoFastlane: String? = null,

    @JsonKey("store_params_no_gamification")
    var storeParamsNoGamification: String? = null,

    @JsonKey("store_params_prop_specialty")
    var storeParamsPropSpecialty: String? = null,

    @JsonKey("store_params_store_creation")
    var storeParamsStoreCreation: String? = null,

    @JsonKey("store_params_store_region_special")
    var storeParamsStoreRegionSpecial: String? = null,

    @JsonKey("store_params_store_subarea_special")
    var storeParamsStoreSubareaSpecial: String? = null,

    @JsonKey("store_params_url_path")
    var storeParamsUrlPath: String? = null,

    @JsonKey("store_pay_extra_images")
    var storePayExtraImages: Boolean? = null,

    @JsonKey("store_phone")
    var storePhone: String? = null,

    @JsonKey("store_postal_city")
    var storePostalCity: Any? = null,

    @JsonKey("store_region")
    var storeRegion: Int? = null,

    @JsonKey("store_reviewed")
    var storeReviewed: Boolean? = null,

    @JsonKey("store_show_map")
    var storeShowMap: Boolean? = null,

    @JsonKey("store_status")
    var storeStatus: String? = null,

    @JsonKey("store_type")
    var storeType: String? = null,

    @JsonKey("store_verified")
    var storeVerified: String? = null,

    @JsonKey("store_zipcode")
    var storeZipcode: String? = null,

    @JsonKey("store_zone")
    var storeZone: String? = null,

    @JsonKey("store_params_agent_identity")
    var storeParamsAgentIdentity: String? = null,

    @JsonKey("store_params_agent_number")
    var storeParamsAgentNumber: String? = null,

    @JsonKey("store_params_store_hours")
    var storeParamStoreHours: String? = null,

    @JsonKey("store_params_firm_type")
    var storeParamsFirmType: String? = null,

    @JsonKey("store_params_estate_agent_no")
    var storeParamsEstateAgentNo: String? = null,

    @JsonKey("user_id")
    var userId: Int? = null,
) {
    // Shows when the account was created as day, full month name and year. The time part of the
    // source value is dropped.
    val joinedDate: String
        get() {
            // A missing creation time gives an empty string, so callers should treat "" as "no
            // date" and not as a formatted value.
            val currentDate = privateCreatedTime ?: return ""
            // The input pattern has to match the layout of private_created_time. If the layout
            // changes, the conversion no longer matches it.
            return DateUtils.convertDateFormat(
                currentDate,
                "yyyy-MM-dd HH:mm:ss",
                "d MMMM yyyy"
            ) ?: ""
        }

    // Same formatting as joinedDate, but it reads the store start date, so it only has a value for
    // accounts that have one.
    val proJoinedDate: String
        get() {
            // A missing store start date gives an empty string instead of a formatted date.
            val currentDate = storeDateStart ?: return ""
            return DateUtils.convertDateFormat(
                currentDate,
                "yyyy-MM-dd HH:mm:ss",
                "d MMMM yyyy"
            ) ?: ""
        }

    // Joins the agent identity and agent number with no separator, for example "AB" and "1234"
    // give "AB1234".
    val rENValue: String
        get() {
            // Both parts are required. If either is null or empty the result is an empty string
            // rather than a half-built value.
            if (storeParamsAgentIdentity.isNullOrEmpty() || storeParamsAgentNumber.isNullOrEmpty()) return ""

            return storeParamsAgentIdentity.plus(storeParamsAgentNumber)
        }
}

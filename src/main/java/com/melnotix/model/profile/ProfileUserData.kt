/*
 * Holds one user's profile as Gson deserializes it from snake_case JSON keys, covering personal
 * account fields and store fields in one flat object. Every property is nullable and defaults to
 * null, so a key absent from the JSON leaves its property null rather than failing. Properties
 * typed Any? take whatever Gson builds for an untyped JSON value. Three read-only getters derive
 * display strings on each access from the stored fields: two reformat timestamps and one joins two
 * store parameters. Because all fields are var, a later assignment changes what those getters
 * return.
 */
package com.melnotix.model.profile

import com.melnotix.core.utils.DateUtils
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover every constructor property listed below,
 * including the Any? ones, but not the computed getters in the body, which are recomputed from the
 * current field values.
 */
data class ProfileUserData(

    @SerializedName("account_type")
    var accountType: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("hide_phone")
    var hidePhone: Boolean? = null,

    @SerializedName("ic")
    var ic: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("phone")
    var phone: String? = null,

    @SerializedName("photo")
    var photo: Any? = null,

    @SerializedName("private_avatar")
    var privateAvatar: String? = null,

    @SerializedName("private_birthday")
    var privateBirthday: Any? = null,

    @SerializedName("private_created_time")
    var privateCreatedTime: String? = null,

    @SerializedName("private_first_name")
    var privateFirstName: Any? = null,

    @SerializedName("private_gender")
    var privateGender: Any? = null,

    @SerializedName("private_last_name")
    var privateLastName: Any? = null,

    @SerializedName("private_login_types")
    var privateLoginTypes: List<String>? = null,

    @SerializedName("private_region")
    var privateRegion: Int? = null,

    @SerializedName("private_subarea")
    var privateSubarea: Any? = null,

    @SerializedName("private_username")
    var privateUsername: String? = null,

    @SerializedName("role")
    var role: String? = null,

    @SerializedName("store_address")
    var storeAddress: String? = null,

    @SerializedName("store_address2")
    var storeAddress2: String? = null,

    @SerializedName("store_address_city")
    var storeAddressCity: String? = null,

    @SerializedName("store_address_state")
    var storeAddressState: String? = null,

    @SerializedName("store_category")
    var storeCategory: Int? = null,

    @SerializedName("store_city")
    var storeCity: Any? = null,

    @SerializedName("store_date_start")
    var storeDateStart: String? = null,

    @SerializedName("store_email")
    var storeEmail: String? = null,

    @SerializedName("store_fax")
    var storeFax: Any? = null,

    @SerializedName("store_hide_address")
    var storeHideAddress: Boolean? = null,

    @SerializedName("store_hide_email")
    var storeHideEmail: Boolean? = null,

    @SerializedName("store_hide_fax")
    var storeHideFax: Boolean? = null,

    @SerializedName("store_hide_phone")
    var storeHidePhone: Boolean? = null,

    @SerializedName("store_id")
    var storeId: Int? = null,

    @SerializedName("store_image_logo")
    var storeImageLogo: String? = null,

    @SerializedName("store_info_header")
    var storeInfoHeader: String? = null,

    @SerializedName("store_info_page")
    var storeInfoPage: String? = null,

    @SerializedName("store_info_text")
    var storeInfoText: String? = null,

    @SerializedName("store_name")
    var storeName: String? = null,

    @SerializedName("store_new_our_reference2")
    var storeNewOurReference2: Any? = null,

    @SerializedName("store_org_no")
    var storeOrgNo: String? = null,

    @SerializedName("store_our_reference")
    var storeOurReference: Any? = null,

    @SerializedName("store_params_company_name")
    var storeParamsCompanyName: String? = null,

    @SerializedName("store_params_customized_layout")
    var storeParamsCustomizedLayout: String? = null,

    @SerializedName("store_params_image_store_front")
    var storeParamsImageStoreFront: String? = null,

    @SerializedName("store_params_livechat")
    var storeParamsLivechat: String? = null,

    @SerializedName("store_params_newpn")
    var storeParamsNewpn: String? = null,

    @SerializedName("store_params_no_fastlane")
    var storeParamsNoFastlane: String? = null,

    @SerializedName("store_params_no_gamification")
    var storeParamsNoGamification: String? = null,

    @SerializedName("store_params_prop_specialty")
    var storeParamsPropSpecialty: String? = null,

    @SerializedName("store_params_store_creation")
    var storeParamsStoreCreation: String? = null,

    @SerializedName("store_params_store_region_special")
    var storeParamsStoreRegionSpecial: String? = null,

    @SerializedName("store_params_store_subarea_special")
    var storeParamsStoreSubareaSpecial: String? = null,

    @SerializedName("store_params_url_path")
    var storeParamsUrlPath: String? = null,

    @SerializedName("store_pay_extra_images")
    var storePayExtraImages: Boolean? = null,

    @SerializedName("store_phone")
    var storePhone: String? = null,

    @SerializedName("store_postal_city")
    var storePostalCity: Any? = null,

    @SerializedName("store_region")
    var storeRegion: Int? = null,

    @SerializedName("store_reviewed")
    var storeReviewed: Boolean? = null,

    @SerializedName("store_show_map")
    var storeShowMap: Boolean? = null,

    @SerializedName("store_status")
    var storeStatus: String? = null,

    @SerializedName("store_type")
    var storeType: String? = null,

    @SerializedName("store_verified")
    var storeVerified: String? = null,

    @SerializedName("store_zipcode")
    var storeZipcode: String? = null,

    @SerializedName("store_zone")
    var storeZone: String? = null,

    @SerializedName("store_params_agent_identity")
    var storeParamsAgentIdentity: String? = null,

    @SerializedName("store_params_agent_number")
    var storeParamsAgentNumber: String? = null,

    @SerializedName("store_params_store_hours")
    var storeParamStoreHours: String? = null,

    @SerializedName("store_params_firm_type")
    var storeParamsFirmType: String? = null,

    @SerializedName("store_params_estate_agent_no")
    var storeParamsEstateAgentNo: String? = null,

    @SerializedName("user_id")
    var userId: Int? = null,
) {
    // Date the personal account was created, formatted for display, or an empty string when no
    // creation time is known.
    val joinedDate: String
        get() {
            // A null creation time returns an empty string at once, so DateUtils is never called
            // with null.
            val currentDate = privateCreatedTime ?: return ""
            // Reads the text as "yyyy-MM-dd HH:mm:ss" and rewrites it as "d MMMM yyyy", which
            // drops the time, leaves the day unpadded and spells the month out. For example,
            // "2021-03-05 14:22:10" becomes "5 March 2021" with English month names. A null result
            // from the conversion turns into an empty string, so callers always get a non-null
            // String.
            return DateUtils.convertDateFormat(
                currentDate,
                "yyyy-MM-dd HH:mm:ss",
                "d MMMM yyyy"
            ) ?: ""
        }

    // Same formatting as joinedDate, but taken from the store's start date instead of the personal
    // account's creation time.
    val proJoinedDate: String
        get() {
            // A null store start date short-circuits to an empty string. The input must match the
            // same "yyyy-MM-dd HH:mm:ss" pattern as privateCreatedTime.
            val currentDate = storeDateStart ?: return ""
            // Uses the same input and output patterns as joinedDate, so "2019-11-20 08:00:00"
            // becomes "20 November 2019". A null result from the conversion is turned into an
            // empty string.
            return DateUtils.convertDateFormat(
                currentDate,
                "yyyy-MM-dd HH:mm:ss",
                "d MMMM yyyy"
            ) ?: ""
        }

    // Combined agent identity and agent number, or an empty string unless both parts are present.
    val rENValue: String
        get() {
            // Both parts must be non-null and non-empty. If either is missing, the result is an
            // empty string rather than half a value.
            if (storeParamsAgentIdentity.isNullOrEmpty() || storeParamsAgentNumber.isNullOrEmpty()) return ""

            // Joins the two parts directly with no separator, so an identity of "AB" and a number
            // of "123" give "AB123".
            return storeParamsAgentIdentity.plus(storeParamsAgentNumber)
        }
}

/*
 * Builds the analytics payload for an ad detail screen and sends it as a "screen_view" event, with
 * a second sender for the case where no ad was found. trackAdView starts from defaultBundle, which
 * presets most keys to "none". It then overwrites keys from three sources: the JSON in
 * additionalData (ids, category labels, price, region, seller type, escrow), fields of the
 * AdDetails object (list id, store, title, image count, condition), and one category-specific
 * helper chosen by the numeric range of categoryId. Each add*Params helper scans ad.parameters and
 * writes only its own category's keys, so the order is defaults first, generic values next and
 * category values last. The three enums hold the key strings that both the defaults and the
 * writers use.
 */
package ads.analytics

import analytics.JobsParam
import analytics.AnalyticsTracker as GtmAnalyticsTracker
import android.content.Context
import android.os.Bundle
import app.analytics.AdInteractionTracker
import app.analytics.AnalyticsTracker
import app.analytics.CategoryNormalizer
import app.analytics.EventLabel
import app.analytics.PageName2
import app.analytics.codeToCategory
import app.analytics.prefixWithL
import app.tracking.GtmTracker
import app.ui.util.removeWhitespace
import app.ui.util.replaceAmpersand
import app.ui.util.toSnakeCase
import ads.AdDetails
import lookup.CategoryLookup
import org.json.JSONException
import org.json.JSONObject
import ads.SectionField
import session.UserSession
import java.util.Locale

class AdViewAnalytics {

    //DO NOT CHANGE CASE
    enum class GeneralParam(var value: String){
        /**
         * Each constant's value is the exact bundle key the event is sent under, and defaultBundle
         * and the writers both read it from here. The exceptions are "page_type" and
         * "description": trackAdView and trackNoAdsFound also write these as string literals, so
         * renaming either value here would leave those literal puts on the old key.
         */
        REGION("region"),
        SUBAREA("subarea"),
        ITEM_SELLER_TYPE("item_seller_type"),
        PAGE_TYPE("page_type"),
        LANVOMEX_PP("lanvomex_pp"),
        MUDAH_CERTIFIED("mudah_certified"),
        DESCRIPTION("description"),
        PET_TYPE("pet_type"),
        LIST_ID("list_id"),
        STORE_ID("store_id"),
        FEATURED_ADS("featured_ads"),
        AD_TITLE("ad_title"),
        AD_IMAGE("ad_image"),
        AD_CONDITION("ad_condition"),
        ELECTRONICS_BRAND("electronics_brand"),
        ITEM_TYPE("item_type"),
        ACCEPT_SWAP("accept_swap"),
        HOME_AND_PERSONAL_ITEMS_SIZE("home_and_personal_items_size"),
        HOME_AND_PERSONAL_ITEMS_AGE("home_and_personal_items_age"),
        LEISURE_SPORTS_HOBBIES_CERTIFY("leisure_sports_hobbies_certify"),
        LEISURE_SPORTS_HOBBIES_ERA("leisure_sports_hobbies_era"),
        LEISURE_SPORTS_HOBBIES_INSTRUMENTS_TYPE("leisure_sports_hobbies_instruments_type"),
        TRAVEL_ACCOMMODATION_TYPE("travel_accommodation_type"),
        TRAVEL_TOURS_AND_HOLIDAY_TYPE("travel_tours_and_holiday_type"),
        JOBS_CATEGORY("jobs_category"),
        JOBS_SALARY_TYPE("jobs_salary_type"),
        JOBS_EXPERIENCE_LEVEL("jobs_experience_level"),
        JOBS_TYPE("jobs_type"),
        JOBS_GENDER("jobs_gender"),
        JOBS_NATIONALITY("jobs_nationality"),
        JOBS_LANGUAGE_SKILL("jobs_language_skill"),
        JOBS_OWN_TRANSPORT("jobs_own_transport"),
        JOBS_CONTRACT_TYPE("jobs_contract_type"),
        JOBS_COMPANY_SIZE("jobs_company_size"),
        JOBS_EDUCATION("jobs_education"),
    }

    //DO NOT CHANGE CASE
    enum class PropertyParam(var value: String){
        /**
         * These keys are written only by addPropertyParams. They are still preset to "none", so a
         * property ad without a given parameter sends the key with "none".
         */
        PROPERTIES_AGENT_IDENTITY("properties_agent_identity"),
        PROPERTIES_AGENT_NUMBER("properties_agent_number"),
        PROPERTIES_BATHROOM("properties_bathroom"),
        PROPERTIES_BEDROOM("properties_bedroom"),
        PROPERTIES_SIZE_SQFT("properties_size_sqft"),
        PROPERTIES_OTHER_INFO("properties_other_info"),
        FACILITIES("facilities"),
        PROPERTIES_CARPARK("properties_carpark"),
        PROPERTIES_FIRM_TYPE("properties_firm_type"),
        PROPERTIES_TYPE("properties_type"),
        PROPERTIES_TITLE_TYPE("properties_title_type"),
        PROPERTIES_MAX_MONTHLY_RENT("properties_max_monthly_rent"),
        PROPERTIES_FURNISHING("properties_furnishing"),
        PROPERTIES_RENTAL_DEPOSIT("properties_rental_deposit"),
        PROPERTIES_MONTHLY_RENT("properties_monthly_rent"),
    }

    //DO NOT CHANGE CASE
    enum class VehicleParam(var value: String){
        /**
         * addVehicleParams writes these keys. Most come from ad.parameters, VEHICLES_FUEL_TYPE
         * comes from the ad's specification sections, and VEHICLES_MVIC and VEHICLES_CARPLATE come
         * from the helper's additionalData map.
         */
        VEHICLES_MAKE("vehicles_make"),
        VEHICLES_MODEL("vehicles_model"),
        VEHICLES_CAR_PART_SUBCATEGORY("vehicles_car_part_subcategory"),
        VEHICLES_CAR_TYPE("vehicles_car_type"),
        VEHICLES_MANUFACTURED_YEAR("vehicles_manufactured_year"),
        VEHICLES_CARPLATE("vehicles_carplate"),
        VEHICLES_ENGINE_CAPACITY("vehicles_engine_capacity"),
        VEHICLES_FUEL_TYPE("vehicles_fuel_type"),
        VEHICLES_MILEAGE("vehicles_mileage"),
        VEHICLES_MVIC("vehicles_mvic"),
        VEHICLES_TRANSMISSION("vehicles_transmission"),
        VEHICLES_VERIFIED("vehicles_verified"),
    }

    /**
     * Presets every tracked key to "none" so each event carries the full key set. Callers then
     * overwrite only the keys they can fill. LANVOMEX_PP, MUDAH_CERTIFIED, JobsParam.JOBS_AD_TYPE
     * and "user_id_" are not preset, so they appear only when something writes them.
     */
    private fun defaultBundle(): Bundle {
        // A new Bundle is built on every call, so changing the result for one event does not leak
        // into the next.
        return Bundle().apply {
            putString("item_id_", "none")
            putString("main_category", "none")
            putString("item_category_", "none")
            putString("item_category2_", "none")
            putString("item_category3_", "none")
            putString("price_", "none")
            putString(GeneralParam.REGION.value, "none")
            putString(GeneralParam.SUBAREA.value,"none")
            putString(GeneralParam.ITEM_SELLER_TYPE.value,"none")
            putString(GeneralParam.PAGE_TYPE.value,"none")
            putString(GeneralParam.DESCRIPTION.value,"none")

            putString(VehicleParam.VEHICLES_MAKE.value,"none")
            putString(VehicleParam.VEHICLES_MODEL.value,"none")
            putString(VehicleParam.VEHICLES_CAR_PART_SUBCATEGORY.value,"none")
            putString(VehicleParam.VEHICLES_CAR_TYPE.value,"none")
            putString(VehicleParam.VEHICLES_MANUFACTURED_YEAR.value,"none")
            putString(VehicleParam.VEHICLES_CARPLATE.value,"none")
            putString(VehicleParam.VEHICLES_ENGINE_CAPACITY.value,"none")
            putString(VehicleParam.VEHICLES_FUEL_TYPE.value,"none")
            putString(VehicleParam.VEHICLES_MILEAGE.value,"none")
            putString(VehicleParam.VEHICLES_MVIC.value,"none")
            putString(VehicleParam.VEHICLES_TRANSMISSION.value, "none")
            putString(VehicleParam.VEHICLES_VERIFIED.value,"none")

            putString(GeneralParam.PET_TYPE.value,"none")
            putString(GeneralParam.LIST_ID.value,"none")
            putString(GeneralParam.STORE_ID.value,"none")
            putString(GeneralParam.FEATURED_ADS.value,"none")
            putString(GeneralParam.AD_TITLE.value,"none")
            putString(GeneralParam.AD_IMAGE.value,"none")
            putString(GeneralParam.AD_CONDITION.value,"none")
            putString(GeneralParam.ELECTRONICS_BRAND.value,"none")
            putString(PropertyParam.PROPERTIES_AGENT_IDENTITY.value,"none")
            putString(PropertyParam.PROPERTIES_AGENT_NUMBER.value,"none")
            putString(PropertyParam.PROPERTIES_BATHROOM.value,"none")
            putString(PropertyParam.PROPERTIES_BEDROOM.value,"none")
            putString(PropertyParam.PROPERTIES_SIZE_SQFT.value,"none")
            putString(PropertyParam.PROPERTIES_OTHER_INFO.value,"none")
            putString(PropertyParam.FACILITIES.value,"none")
            putString(PropertyParam.PROPERTIES_CARPARK.value,"none")
            putString(PropertyParam.PROPERTIES_FIRM_TYPE.value,"none")
            putString(PropertyParam.PROPERTIES_TYPE.value,"none")
            putString(PropertyParam.PROPERTIES_TITLE_TYPE.value,"none")
            putString(PropertyParam.PROPERTIES_MAX_MONTHLY_RENT.value,"none")
            putString(PropertyParam.PROPERTIES_FURNISHING.value,"none")
            putString(PropertyParam.PROPERTIES_RENTAL_DEPOSIT.value,"none")
            putString(PropertyParam.PROPERTIES_MONTHLY_RENT.value,"none")
            putString(GeneralParam.ITEM_TYPE.value,"none")
            putString(GeneralParam.ACCEPT_SWAP.value,"none")
            putString(GeneralParam.HOME_AND_PERSONAL_ITEMS_SIZE.value,"none")
            putString(GeneralParam.HOME_AND_PERSONAL_ITEMS_AGE.value,"none")
            putString(GeneralParam.LEISURE_SPORTS_HOBBIES_CERTIFY.value,"none")
            putString(GeneralParam.LEISURE_SPORTS_HOBBIES_ERA.value,"none")
            putString(GeneralParam.LEISURE_SPORTS_HOBBIES_INSTRUMENTS_TYPE.value,"none")
            putString(GeneralParam.TRAVEL_ACCOMMODATION_TYPE.value,"none")
            putString(GeneralParam.TRAVEL_TOURS_AND_HOLIDAY_TYPE.value,"none")
            putString(GeneralParam.JOBS_CATEGORY.value, "none")
            putString(GeneralParam.JOBS_SALARY_TYPE.value, "none")
            putString(GeneralParam.JOBS_EXPERIENCE_LEVEL.value, "none")
            putString(GeneralParam.JOBS_TYPE.value, "none")
            putString(GeneralParam.JOBS_GENDER.value, "none")
            putString(GeneralParam.JOBS_NATIONALITY.value, "none")
            putString(GeneralParam.JOBS_LANGUAGE_SKILL.value, "none")
            putString(GeneralParam.JOBS_OWN_TRANSPORT.value, "none")
            putString(GeneralParam.JOBS_CONTRACT_TYPE.value, "none")
            putString(GeneralParam.JOBS_COMPANY_SIZE.value, "none")
            putString(GeneralParam.JOBS_EDUCATION.value, "none")
        }
    }

    /**
     * Fills keys for categoryId 3000..3999. Parameters are matched by id, ignoring case. If two
     * parameters share an id, the later one in the list wins, because each match overwrites the
     * key. With null or empty parameters nothing is written and the presets stay "none".
     */
    private fun addItemParams(ad: AdDetails, bundle: Bundle){
         if(ad.parameters != null && ad.parameters.size > 0){
             ad.parameters.forEach {
                 if("category_level_one".equals(it.id, true)){
                     var value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                     bundle.putString(GeneralParam.ITEM_TYPE.value, value)
                 }

                 // ACCEPT_SWAP is "yes" only when the value is "1"; "0", any other text or a null
                 // value all give "no".
                 if("swap".equals(it.id, true)){
                     if("1".equals(it.value, true)){
                         bundle.putString(GeneralParam.ACCEPT_SWAP.value, "yes")
                     }else{
                         bundle.putString(GeneralParam.ACCEPT_SWAP.value, "no")
                     }
                 }

                 if("category_level_two".equals(it.id, true)){
                     var value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                     bundle.putString(GeneralParam.ELECTRONICS_BRAND.value, value)
                 }
             }
        }
    }

    /**
     * Fills keys for categoryId 4000..4999. Only category_level_two parameters are read, and the
     * parameter's label, not its id, picks the key: "age" goes to HOME_AND_PERSONAL_ITEMS_AGE and
     * "Subcategory 2" goes to HOME_AND_PERSONAL_ITEMS_SIZE, both compared ignoring case. A
     * category_level_two parameter with any other label is dropped.
     */
    private fun addHomeParams(ad: AdDetails, bundle: Bundle){

        if(ad.parameters != null && ad.parameters.size > 0){
            ad.parameters.forEach {
                if("category_level_two".equals(it.id, true)){
                    var value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    if("age".equals(it.label, true)){
                        bundle.putString(GeneralParam.HOME_AND_PERSONAL_ITEMS_AGE.value, value)
                    }else if("Subcategory 2".equals(it.label, true)){
                        bundle.putString(GeneralParam.HOME_AND_PERSONAL_ITEMS_SIZE.value, value)
                    }
                }
            }
        }
    }

    /**
     * Fills keys for categoryId 7000..7999. The ad type code sets JobsParam.JOBS_AD_TYPE, which
     * has no preset. For a code other than "s" or "k", in any case, the key is therefore absent
     * from the event rather than "none".
     */
    private fun addJobParams(ad: AdDetails, bundle: Bundle){
        if("s".equals(ad.adType, true)){
            bundle.putString(JobsParam.JOBS_AD_TYPE.value, "employer")
        }else if("k".equals(ad.adType, true)){
            bundle.putString(JobsParam.JOBS_AD_TYPE.value, "jobseeker")
        }

        if(ad.parameters != null && ad.parameters.size > 0){
            ad.parameters.forEach {
                // Each job key below follows the same pattern: a case-insensitive id match, the
                // value passed through GtmAnalyticsTracker.getParameterValue with the flags (true,
                // false), and a put that replaces the preset. The salary key is the only one built
                // differently.
                if("job_cat".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(GeneralParam.JOBS_CATEGORY.value, value)
                }

                if("salary".equals(it.id, true)){
                    // A missing type id or type name becomes an empty string before joining, so
                    // a null is never passed on.
                    val bsMin: String = if (it.typeId == null) "" else it.typeId
                    val bsMax: String = if (it.typeName == null) "" else it.typeName
                    // Only the name part is snake-cased. The id part is joined as it stands.
                    val bsRange = toSnakeCase(bsMax)
                    // Worked trace: a typeId of "2" and a typeName of "Per Month" become
                    // joinLabels("2", toSnakeCase("Per Month")). The exact joined text depends on
                    // GtmTracker.joinLabels.
                    val value = GtmTracker.joinLabels(bsMin, bsRange)
                    bundle.putString(GeneralParam.JOBS_SALARY_TYPE.value, value)
                }

                if("experience_offer".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(GeneralParam.JOBS_EXPERIENCE_LEVEL.value, value)
                }

                if("job_type".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(GeneralParam.JOBS_TYPE.value, value)
                }

                if("gender_preferred".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(GeneralParam.JOBS_GENDER.value, value)
                }

                if("nationality".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(GeneralParam.JOBS_NATIONALITY.value, value)
                }

                if("language_skill".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(GeneralParam.JOBS_LANGUAGE_SKILL.value, value)
                }

                if("own_transport".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(GeneralParam.JOBS_OWN_TRANSPORT.value, value)
                }

                if("contract_type".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(GeneralParam.JOBS_CONTRACT_TYPE.value, value)
                }

                if("company_size".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(GeneralParam.JOBS_COMPANY_SIZE.value, value)
                }

                if("education".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(GeneralParam.JOBS_EDUCATION.value, value)
                }
            }
        }
    }

    /**
     * Fills keys for categoryId 5000..5999. The certify key comes from ad.certified, not from
     * parameters. A null or blank value leaves the "none" preset, "1" in any case gives "yes", and
     * any other text gives "no".
     */
    private fun addLeisureParams(ad: AdDetails, bundle: Bundle){
        val certified = ad.certified
        if(certified != null && !certified.isBlank()){
            if("1".equals(certified, true)){
                bundle.putString(GeneralParam.LEISURE_SPORTS_HOBBIES_CERTIFY.value, "yes")
            }else{
                bundle.putString(GeneralParam.LEISURE_SPORTS_HOBBIES_CERTIFY.value, "no")
            }
        }
        if(ad.parameters != null && ad.parameters.size > 0){
            ad.parameters.forEach {
                // pet_type is written only by this helper, so PET_TYPE can differ from "none" only
                // for leisure ads.
                if("pet_type".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(GeneralParam.PET_TYPE.value, value)
                }

                // As in addHomeParams, the label chooses the key: "era" or "Subcategory 2",
                // ignoring case. A category_level_two parameter with any other label is dropped.
                if("category_level_two".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    if("era".equals(it.label, true)){
                        bundle.putString(GeneralParam.LEISURE_SPORTS_HOBBIES_ERA.value, value)
                    }else if("Subcategory 2".equals(it.label, true)){
                        bundle.putString(GeneralParam.LEISURE_SPORTS_HOBBIES_INSTRUMENTS_TYPE.value, value)
                    }
                }
            }

        }
    }

    /**
     * Fills keys for categoryId 2000..2999. Agent identity has three possible outcomes: "none"
     * from the preset when the ad has no parameters, "no" when parameters exist but none has the
     * id agent_info, and "yes" otherwise.
     */
    private fun addPropertyParams(ad: AdDetails, bundle: Bundle){
        if(ad.parameters != null && ad.parameters.size > 0){
            // "yes" as soon as any parameter carries agent info
            bundle.putString(PropertyParam.PROPERTIES_AGENT_IDENTITY.value,"no")
            ad.parameters.forEach {
                if("agent_info".equals(it.id, true)){
                    bundle.putString(PropertyParam.PROPERTIES_AGENT_IDENTITY.value,"yes")
                }

                if("estate_agent".equals(it.id, true)){
                    // estate_agent passes false as getParameterValue's second flag, while every
                    // other property key read through getParameterValue passes true.
                    val value = GtmAnalyticsTracker.getParameterValue(it, false, false)
                    bundle.putString(PropertyParam.PROPERTIES_AGENT_NUMBER.value, value)
                }

                if("bathroom".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(PropertyParam.PROPERTIES_BATHROOM.value, value)
                }

                if("rooms".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(PropertyParam.PROPERTIES_BEDROOM.value, value)
                }

                // Size bypasses getParameterValue. The raw value is snake-cased first, and
                // whitespace is then removed from that result.
                if("size".equals(it.id, true)){
                    val snakeCaseSize = toSnakeCase(it.value)
                    val size = removeWhitespace(snakeCaseSize)

                    bundle.putString(PropertyParam.PROPERTIES_SIZE_SQFT.value, size)
                }

                if("other_info".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(PropertyParam.PROPERTIES_OTHER_INFO.value, value)
                }

                if("facilities".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(PropertyParam.FACILITIES.value, value)
                }

                if("parking".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(PropertyParam.PROPERTIES_CARPARK.value, value)
                }

                if("firm_type".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(PropertyParam.PROPERTIES_FIRM_TYPE.value, value)
                }

                if("property_type".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(PropertyParam.PROPERTIES_TYPE.value, value)
                }

                if("title_type".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(PropertyParam.PROPERTIES_TITLE_TYPE.value, value)
                }

                if("max_rent".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(PropertyParam.PROPERTIES_MAX_MONTHLY_RENT.value, value)
                }

                if("furnished".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(PropertyParam.PROPERTIES_FURNISHING.value, value)
                }

                if("rendepo".equals(it.id, true)){
                    // Rental deposit and monthly rent are sent raw, without
                    // GtmAnalyticsTracker.getParameterValue or snake-casing.
                    val value = it.value
                    bundle.putString(PropertyParam.PROPERTIES_RENTAL_DEPOSIT.value, value)
                }

                if("monthly_rent".equals(it.id, true)){
                    val value = it.value
                    bundle.putString(PropertyParam.PROPERTIES_MONTHLY_RENT.value, value)
                }
            }
        }
    }

    /**
     * Fills keys for categoryId 9000..9999. Only the two travel ids are read, and every other
     * parameter is ignored.
     */
    private fun addTravelParams(ad: AdDetails, bundle: Bundle){
        if(ad.parameters != null && ad.parameters.size > 0){
            ad.parameters.forEach {

                if("tours_and_holidays_type".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(GeneralParam.TRAVEL_TOURS_AND_HOLIDAY_TYPE.value, value)
                }

                if("accommodation_type".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(GeneralParam.TRAVEL_ACCOMMODATION_TYPE.value, value)
                }
            }
        }
    }

    /**
     * Fills keys for categoryId 1000..1999 from three places: ad.parameters, the optional
     * additionalData map and the ENGINE sections of ad.specification. The specification step runs
     * even when ad.parameters is null or empty.
     */
    private fun addVehicleParams(ad: AdDetails, bundle: Bundle, additionalData: Map<String, Any>?){
        if(ad.parameters != null && ad.parameters.size > 0){
            ad.parameters.forEach {
                if("car_type".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(VehicleParam.VEHICLES_CAR_TYPE.value, value)
                }

                if("make".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(VehicleParam.VEHICLES_MAKE.value, value)
                }
                if("engine_capacity".equals(it.id, true)){
                    // engine_capacity and manufactured_date pass false as the second flag, and
                    // mileage passes true as the third. The other vehicle keys use (true, false).
                    val value = GtmAnalyticsTracker.getParameterValue(it, false, false)
                    bundle.putString(VehicleParam.VEHICLES_ENGINE_CAPACITY.value, value)
                }
                if("manufactured_date".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, false, false)
                    bundle.putString(VehicleParam.VEHICLES_MANUFACTURED_YEAR.value, value)
                }
                if("model".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(VehicleParam.VEHICLES_MODEL.value, value)
                }
                if("mileage".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, true)
                    bundle.putString(VehicleParam.VEHICLES_MILEAGE.value, value)
                }
                if("transmission".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(VehicleParam.VEHICLES_TRANSMISSION.value, value)
                }
                if("category_level_one".equals(it.id, true)){
                    val value = GtmAnalyticsTracker.getParameterValue(it, true, false)
                    bundle.putString(VehicleParam.VEHICLES_CAR_PART_SUBCATEGORY.value, value)
                }
                // manufactured_date is matched a second time so that the same parameter also sets
                // VEHICLES_VERIFIED from its verified field. Null counts as "0", so only "1", in
                // any case, gives "yes".
                if("manufactured_date".equals(it.id, true)){
                    val verified = it.verified
                    val verifiedVal = if (verified == null) "0" else verified
                    if("1".equals(verifiedVal, true)){
                        bundle.putString(VehicleParam.VEHICLES_VERIFIED.value, "yes")
                    }else{
                        bundle.putString(VehicleParam.VEHICLES_VERIFIED.value, "no")
                    }
                }
                // The map is checked inside the parameter loop, so mvic and carplate are set only
                // when ad.parameters is non-empty. Each is rewritten on every iteration with the
                // toString of the same map value.
                if(additionalData != null){
                    if(additionalData.containsKey("mvic")){
                        val value = additionalData["mvic"].toString()
                        bundle.putString(VehicleParam.VEHICLES_MVIC.value, value)
                    }
                    if(additionalData.containsKey("carplate")){
                        val value = additionalData["carplate"].toString()
                        bundle.putString(VehicleParam.VEHICLES_CARPLATE.value, value)
                    }
                }
            }
        }

        val parameterSection = ad.specification
        if (parameterSection != null && !parameterSection.sections.isEmpty()) {

            // Fields from every section named ENGINE, in any case, are merged into one list. If
            // several such sections carry fuel_type, the last one wins. The fuel value is
            // snake-cased first and then passed through replaceAmpersand.
            val fields = ArrayList<SectionField>()

            parameterSection.sections.forEach {
                if ("ENGINE".equals(it.name, true)) {
                    fields.addAll(it.fields)
                }
            }

            fields.forEach {
                if("fuel_type".equals(it.key, true)){
                    var value = toSnakeCase(it.value)
                    value = replaceAmpersand(value)
                    bundle.putString(VehicleParam.VEHICLES_FUEL_TYPE.value, value)
                }
            }
        }
    }

    @Throws(JSONException::class)
    fun trackAdView(context: Context,
                    ad: AdDetails?,
                    isFeatured: Boolean,
                    additionalData: JSONObject?){

        if(ad == null){
            return
        }
        val categoryId = ad.categoryId
        if (categoryId.isBlank()) {
            return
        }
        // The defaults go in first, so every later put replaces a preset and never the other way
        // round.
        val bundle = Bundle()
        bundle.putAll(defaultBundle())

        if (additionalData != null) {
            // Every JSON-derived value comes from this nested "ad" object, except
            // ordered_parameters and escrow, which are read from the top level of additionalData.
            val adData = additionalData.optJSONObject("ad")
            if (adData != null) {

                val categoryHelper = CategoryNormalizer

                //=== START ITEM ID ===
                val lAdId = adData.optString("list_id", "")
                // Example: a list_id of "123" with an empty ad_id gives "l_" + cleanTitle("123").
                // Any non-blank ad_id replaces that with "a_" + cleanTitle(ad_id), so ad_id takes
                // precedence whenever it is present.
                var itemId = "l_" + categoryHelper.cleanTitle(lAdId)
                val aAdId = adData.optString("ad_id", "")
                if (!aAdId.isBlank()) {
                    itemId = "a_" + categoryHelper.cleanTitle(adData.optString("ad_id", ""))
                }
                //=== END ITEM ID ===

                //=== START ITEM CATEGORY ===
                val categoryLabel = "0 | all_categories"
                // mergeCategories receives the category code, its name and the fallback label "0 |
                // all_categories". main_category below uses the same fallback for the level-one
                // category.
                val itemCategory = categoryHelper.mergeCategories(adData.optString("category", ""),
                    adData.optString("category_name", ""), categoryLabel)
                //=== END ITEM CATEGORY ===


                //=== START PRICE ===
                var price = "none"
                // Price starts as "none". Category "7040" switches it to "negotiable", and a
                // non-blank price then overrides either value with toSearchKey(price). Example:
                // category "7040" with an empty price sends "negotiable", and the same category
                // with a price of "500" sends toSearchKey("500").
                if (adData.optString("category", "") == "7040") {
                    price = "Negotiable".lowercase(Locale.ROOT)
                }
                if (!adData.optString("price", "").isBlank()) {
                    price = categoryHelper.toSearchKey(adData.optString("price", "none"))
                }
                //=== END PRICE ===

                //=== START MAIN CATEGORY ===
                val level1Category = CategoryLookup.findCategory(adData.optString("category", ""), context)
                // The level-one category is looked up from the ad's category code. If the lookup
                // returns null, or mergeCategories returns null, main_category keeps "0 |
                // all_categories".
                var mainCategory = "0 | all_categories"
                if (level1Category != null) {
                    val mainCategoryLabel = categoryHelper.mergeCategories(
                        level1Category.id,
                        level1Category.name,
                        "0 | all_categories")
                    if (mainCategoryLabel != null) {
                        mainCategory = mainCategoryLabel
                    }
                }
                //=== END MAIN CATEGORY ===


                //=== START ITEM CATEGORY2 ===
                val adType = adData.optString("ad_type", "")
                // item_category2_ is the ad_type code mapped through codeToCategory and then
                // cleaned with cleanTitle.
                val adTypeStr = codeToCategory(adType)
                val itemCategory2 = categoryHelper.cleanTitle(adTypeStr)
                //=== END ITEM CATEGORY2 ===

                //=== START ITEM CATEGORY3 ===
                val adTracker = AdInteractionTracker()
                val gaLabels: MutableList<String> = ArrayList()
                val orderedParams = additionalData.optJSONArray("ordered_parameters")

                if (orderedParams != null) {
                    // Each entry can add its label: property_type only when the level-one category
                    // id is "2000", job_cat only when the ad category is "7020", and cl1 always.
                    // Entries that are not JSON objects are skipped, and the labels keep the
                    // array's order.
                    for (i in 0 until orderedParams.length()) {
                        val param = orderedParams.optJSONObject(i) ?: continue
                        val id = param.optString("id", "")

                        // The continue ends the iteration after a property_type match, so that
                        // entry is never tested against the job_cat or cl1 rules.
                        if (id == "property_type" && level1Category?.id == "2000") {
                            gaLabels.add(adTracker.getParameterLabel(param))
                            continue
                        }
                        if (id == "job_cat" && adData.optString("category", "") == "7020") {
                            gaLabels.add(adTracker.getParameterLabel(param))
                        } else if (id == "cl1") {
                            gaLabels.add(adTracker.getParameterLabel(param))
                        }
                    }
                }

                // Labels are joined with no separator, so labels "x" and "y" give "xy". With no
                // matching entries the key is "none", the same as its preset.
                val itemCategory3 = if (gaLabels.isNotEmpty()) {
                    gaLabels.joinToString(separator = "")
                }else{
                    "none"
                }
                //=== END ITEM CATEGORY3 ===

                //=== START SELLER TYPE ===
                var sellerType = adData.optString("ad_seller_type_value",EventLabel.NONE.value).lowercase(Locale.ROOT)
                // The raw value is lowercased before matching, so "Private" maps to PRIVATE, and
                // both "professional" and "company" map to COMPANY. Any other non-blank text maps
                // to NONE, and a blank value skips the when and is sent as it is.
                if(!sellerType.isBlank()){
                    sellerType = when(sellerType){
                        "private" -> EventLabel.PRIVATE.value
                        "professional" -> EventLabel.COMPANY.value
                        "company" -> EventLabel.COMPANY.value
                        else -> EventLabel.NONE.value
                    }
                }
                //=== END SELLER TYPE ===

                //=== START REGION ===
                var itemRegion = categoryHelper.mergeCategories(adData.optString("region_id", ""),
                    adData.optString("region", ""),
                    "0 | entire_malaysia")
                //=== END REGION ===

                //=== START SUBAREA ===
                val subareaLabel = categoryHelper.cleanTitle(adData.optString("subregion_id", "")) + " | " +  categoryHelper.cleanTitle(adData.optString("subregion", ""))
                //=== END SUBAREA ===

                //=== START ESCROW ===
                var mudahEscrow = "no"
                // The escrow key becomes "yes" only when escrow_enable exists and is true.
                // getBoolean throws JSONException for a value that is neither a boolean nor the
                // text "true" or "false", and that exception leaves trackAdView before any event
                // is sent.
                val objEscrow = additionalData.optJSONObject("escrow")
                if(objEscrow != null){
                    if (objEscrow.has("escrow_enable") && objEscrow.getBoolean("escrow_enable")) {
                        mudahEscrow = "yes"
                    }
                }


                //=== END ESCROW ===

                //=== START CERTIFIED ===
                var mudahCertified = "no"
                // This certified key is "yes" only for the text "true", in any case. Any other
                // value, including null, gives "no".
                val objCertified = ad.certified
                if(objCertified != null && objCertified.equals("true", true)){
                    mudahCertified = "yes"
                }

                //=== END CERTIFIED ===
                bundle.putString("item_id_", itemId)
                bundle.putString("main_category", mainCategory)
                bundle.putString("item_category_", itemCategory)
                bundle.putString("item_category2_", itemCategory2)
                bundle.putString("item_category3_", itemCategory3)
                bundle.putString("price_", price)
                bundle.putString(GeneralParam.REGION.value, itemRegion)
                bundle.putString(GeneralParam.SUBAREA.value,subareaLabel)
                bundle.putString(GeneralParam.ITEM_SELLER_TYPE.value,sellerType)
                // The literals "page_type" and "description" are the same strings as
                // GeneralParam.PAGE_TYPE.value and GeneralParam.DESCRIPTION.value, so these puts
                // overwrite the presets.
                bundle.putString("page_type",PageName2.ADVIEW.value)
                bundle.putString(GeneralParam.LANVOMEX_PP.value, mudahEscrow)
                bundle.putString(GeneralParam.MUDAH_CERTIFIED.value, mudahCertified)
                bundle.putString("description", "View item")

                // LIST_ID is built from ad.listId through toString and prefixWithL. It does not
                // depend on the list_id read from the JSON for item_id_.
                bundle.putString(GeneralParam.LIST_ID.value, prefixWithL(ad.listId.toString()))

                // STORE_ID and AD_TITLE are written only when the ad has a value for them;
                // otherwise they keep "none".
                if(ad.storeId != null && ad.storeId.isNotEmpty()){
                    bundle.putString(GeneralParam.STORE_ID.value, ad.storeId)
                }

                bundle.putString(GeneralParam.FEATURED_ADS.value,if (isFeatured) "yes" else "no")
                if(!ad.subject.isBlank()){
                    bundle.putString(GeneralParam.AD_TITLE.value, ad.subject)
                }
                // AD_IMAGE is the image count as text; for example, three images give "3".
                bundle.putString(GeneralParam.AD_IMAGE.value,ad.images.size.toString())

                // Condition is read for every category, before the category-specific helper runs.
                if(ad.parameters != null && ad.parameters.size > 0){
                    ad.parameters.forEach {
                        if("condition".equals(it.id, true)){
                            val condition = GtmAnalyticsTracker.getParameterValue(it, true, false)
                            bundle.putString(GeneralParam.AD_CONDITION.value, condition)
                        }
                    }
                }
                // The range chain runs at most one helper. Codes outside the listed ranges, such
                // as 6000..6999 or 8000..8999, add no category keys. A categoryId that is not
                // numeric makes toInt throw NumberFormatException, and no event is sent.
                val catIntValue = categoryId.toInt()
                if(catIntValue in 1000..1999){
                    //vehicle
                    addVehicleParams(ad,bundle, null)
                }else if(catIntValue in 2000..2999){
                    //property
                    addPropertyParams(ad,bundle)
                }else if(catIntValue in 3000..3999){
                    //items
                    addItemParams(ad,bundle)
                }else if(catIntValue in 4000..4999){
                    //home
                    addHomeParams(ad,bundle)
                }else if(catIntValue in 5000..5999){
                    //leisure
                    addLeisureParams(ad,bundle)
                }else if(catIntValue in 7000..7999){
                    //job
                    addJobParams(ad,bundle)
                }else if(catIntValue in 9000..9999){
                    //travel
                    addTravelParams(ad,bundle)
                }
            }
        }
        // This send is reached for every non-null ad with a non-blank categoryId, whether or not
        // additionalData supplied any values.
        AnalyticsTracker().trackRawEvent("screen_view", bundle)
    }

    /**
     * Sends a "screen_view" with the no-ads-found page type, starting from the same presets. It is
     * the only place that writes "user_id_": the session's user id, or EventLabel.NONE.value when
     * that id is null or blank. LIST_ID is prefixWithL(listId) when listId is non-null.
     */
    fun trackNoAdsFound(context: Context, listId: String?) {
        val userId = UserSession(context).userId
        val userIdValue = if (userId.isNullOrBlank()) EventLabel.NONE.value else userId

        val bundle = defaultBundle().apply {
            putString(GeneralParam.LIST_ID.value, listId?.let(::prefixWithL))
            putString("page_type", PageName2.ADVIEW_NO_ADS_FOUND.value)
            putString("user_id_", userIdValue)
        }

        AnalyticsTracker().trackRawEvent("screen_view", bundle)
    }
}

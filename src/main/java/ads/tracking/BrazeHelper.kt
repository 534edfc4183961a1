/*
 * Pushes user profile fields, ad interactions and search results to the Braze SDK for the
 * signed-in user. Profile methods read the current Braze user once and pass it to private setters
 * that skip null or blank values. Tracking methods parse ad JSON, log an event through
 * Analytics.trackEvent and write "Last ..." attributes through setAttribute, which always targets
 * whichever user Braze reports as current at that moment. Reply and favourite tracking fan out to
 * property helpers for category ids in categoryRange and to table-driven category parameters from
 * eventNamesByCategory. trackSearchResults is the only method that uses the sixteen five-slot
 * arrays; each call blanks and refills them, so they hold the last search until the next one.
 */
package ads.tracking

import android.content.Context
import com.braze.Braze
import com.braze.BrazeUser
import com.braze.enums.Gender
import com.braze.enums.Month
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.CrashReporter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Holds one Context, used only to reach the Braze singleton through Braze.getInstance and to pass
 * to Analytics.trackEvent; the only other per-instance state is the search slot arrays below.
 */
class BrazeHelper(private val context: Context) {

    /**
     * One slot per search result, index 0 to 4, parallel across all sixteen arrays: slot i of
     * every array describes the same listing. They start as blank strings and trackSearchResults
     * resets them before writing, so a blank slot means no result at that position.
     */
    private val listIds = Array(5) { "" }
    private val categoryIds = Array(5) { "" }
    private val categoryNames = Array(5) { "" }
    private val subjects = Array(5) { "" }
    private val prices = Array(5) { "" }
    private val imageUrls = Array(5) { "" }
    private val regionNames = Array(5) { "" }
    private val regionIds = Array(5) { "" }
    private val subregionNames = Array(5) { "" }
    private val subregionIds = Array(5) { "" }
    private val rentalPriceAliases = Array(5) { "" }
    private val rentalPriceLabels = Array(5) { "" }
    private val salePriceAliases = Array(5) { "" }
    private val salePriceLabels = Array(5) { "" }
    private val buildingNames = Array(5) { "" }
    private val buildingIds = Array(5) { "" }

    /**
     * Switches the Braze identity to userId; every later getCurrentUser and setAttribute call in
     * this class then acts on that user.
     */
    fun changeUser(userId: String) {
        Braze.getInstance(context).changeUser(userId)
    }

    /**
     * Updates profile fields only when Braze already has a current user with a non-blank id and
     * isLoginEmail is true; otherwise the call does nothing. Each nullable argument is applied
     * only when non-null, and paired values (region with homecity, subarea with subareaname,
     * birth_month with birth_year) only when both halves are non-null. The private setters then
     * also drop blank strings.
     */
    fun updateUserProfile(
        isLoginEmail: Boolean,
        userId: String?,
        firstname: String?,
        lastname: String?,
        gender: String?,
        email: String?,
        dob: String?,
        phone: String?,
        region: String?,
        homecity: String?,
        subarea: String?,
        subareaname: String?,
        adslive: String?,
        birth_month: String?,
        birth_year: String?
    ) {
        // Read before any identity switch, so the guard below tests the user that was active on
        // entry.
        var user = getCurrentUser()

        if (!user?.userId.isNullOrBlank() && isLoginEmail) {
            // A null userId keeps the user read above and writes the fields onto it.
            if (userId != null) {
                changeUser(userId)
                user = getCurrentUser()
            }
            // These setters write to the user that is current after changeUser ran.
            firstname?.let { setFirstName(user, it) }
            lastname?.let { setLastName(user, it) }
            gender?.let { setGender(user, it) }
            email?.let { setEmail(user, it) }
            phone?.let { setPhoneNumber(user, it) }
            // setRegion stores homecity as the Braze home city and region as the custom attribute
            // "region".
            if (region != null && homecity != null) setRegion(user, region, homecity)
            if (subarea != null && subareaname != null) setSubarea(user, subarea, subareaname)
            adslive?.let { setTotalAds(user, it) }
            if (birth_month != null && birth_year != null) {
                setDateOfBirth(
                    user,
                    birth_month, birth_year
                )
            }
            // The device language is written on every call that passes the guard, whatever fields
            // were passed.
            setLanguage(user)
        }
    }

    /**
     * Copies profile fields from a JSON object onto the current user without switching identity;
     * nothing happens when there is no current user or its id is blank. optString returns an empty
     * string for a missing key, and every setter ignores blank input, so absent keys leave the
     * stored Braze values unchanged rather than clearing them.
     */
    fun syncUserProfile(data: JSONObject, region: String?, subarea: String?) {
        val user = getCurrentUser()

        if (!user?.userId.isNullOrBlank()) {

            setFirstName(user, data.optString("firstname"))
            setLastName(user, data.optString("lastname"))
            setEmail(user, data.optString("email"))
            setGender(user, data.optString("gender"))
            setPhoneNumber(user, data.optString("phone"))
            // The JSON region becomes the custom "region" attribute and the region argument
            // becomes the home city; both must be non-blank or neither is written. The subarea
            // call pairs the same way, with the subarea argument stored as "subarea_name".
            setRegion(user, data.optString("region"), region)
            setSubarea(user, data.optString("subarea"), subarea)
            setTotalAds(user, data.optString("totalAds"))
            setDateOfBirth(user, data.optString("birth_month"), data.optString("birth_year"))
            setLanguage(user)
        }

    }

    /**
     * Applies only the keys present in params, so this acts as a partial update; email, totalAds
     * and language are not touched here. Values are turned into strings with toString before the
     * blank checks in the setters.
     */
    fun syncUserProfileFromParams(
        params: Map<String?, Any?>,
        region: String?, subarea: String?
    ) {
        val user = getCurrentUser()

        if (!user?.userId.isNullOrBlank()) {
            if (params.containsKey("firstname")) setFirstName(user, params["firstname"].toString())
            if (params.containsKey("lastname")) setLastName(user, params["lastname"].toString())
            if (params.containsKey("gender")) setGender(user, params["gender"].toString())
            if (params.containsKey("phone")) setPhoneNumber(user, params["phone"].toString())
            if (params.containsKey("region")) setRegion(user, params["region"].toString(), region)
            if (params.containsKey("subarea")) setSubarea(user, params["subarea"].toString(), subarea)
            // Runs even when neither birth key is present; the helper then writes nothing because
            // both values come back null.
            setDateOfBirthFromParams(user, params["birth_month"], params["birth_year"])

        }
    }

    /**
     * Returns null when the Braze instance has no current user; each of the three profile methods
     * treats that as nothing to update.
     */
    fun getCurrentUser(): BrazeUser? {
        return Braze.getInstance(context).currentUser
    }

    /**
     * Re-reads the Braze current user on each access, with the same result as getCurrentUser.
     */
    val currentUser2: BrazeUser?
        get() = getCurrentUser()

    /**
     * Looks up the Braze current user at call time rather than taking one as an argument, so
     * attributes land on whichever user is current when the tracking method runs. The value goes
     * to Analytics.setUserAttribute as Any, and the user is passed along even when it is null.
     */
    private fun setAttribute(key: String, value: Any) {
        Analytics.setUserAttribute(
            Braze.getInstance(context).currentUser,
            key, value
        )
    }

    /**
     * A null or blank email is skipped; the same skip-on-blank rule holds for the first name, last
     * name and phone setters below.
     */
    private fun setEmail(user: BrazeUser?, email: String?) {
        if (!email.isNullOrBlank()) {
            user?.setEmail(email)
        }
    }

    private fun setFirstName(user: BrazeUser?, firstname: String?) {
        if (!firstname.isNullOrBlank()) {
            user?.setFirstName(firstname)
        }
    }

    private fun setLastName(user: BrazeUser?, lastname: String?) {
        if (!lastname.isNullOrBlank()) {
            user?.setLastName(lastname)
        }
    }

    /**
     * Writes a birth date with the day fixed to 1, since only month and year are known. The input
     * month is 1-based: "3" becomes index 2 before Month.getMonth. Both strings must be numeric,
     * as toInt throws NumberFormatException otherwise, and none of the profile methods that reach
     * this catch it.
     */
    private fun setDateOfBirth(user: BrazeUser?, birth_month: String?, birth_year: String?) {
        if (!(birth_month.isNullOrBlank()) && !(birth_year.isNullOrBlank())) {
            // Braze months are zero-based
            val month = Month.getMonth(birth_month.toInt() - 1)
            val year = birth_year.toInt()

            // When getMonth returns null the date is not written at all, even though the year
            // parsed.
            if (month != null) {
                user?.setDateOfBirth(year, month, 1)
            }
        }
    }

    /**
     * Accepts raw map values of any type and converts them with toString. The outer check passes
     * when either part is non-blank, but setDateOfBirth then requires both, so a date is written
     * only when both are non-null and non-blank.
     */
    private fun setDateOfBirthFromParams(user: BrazeUser?, birthMonth: Any?, birthYear: Any?) {
        if (birthMonth != null && birthYear != null &&
            (hasBirthYear(birthYear.toString()) || hasBirthMonth(birthMonth.toString()))
        ) {
            setDateOfBirth(user, birthMonth.toString(), birthYear.toString())
        }
    }

    /**
     * Returns true for any string with a non-whitespace character; hasBirthYear below behaves the
     * same way.
     */
    private fun hasBirthMonth(birth_month: String): Boolean {
        if (birth_month.isNotBlank()) return true
        return false
    }

    private fun hasBirthYear(birth_year: String): Boolean {
        if (birth_year.isNotBlank()) return true
        return false
    }

    /**
     * Matches a single letter case-insensitively: "m" or "M" sets MALE, "f" or "F" sets FEMALE.
     * Any other value, such as "male", leaves the stored gender unchanged.
     */
    private fun setGender(user: BrazeUser?, gender: String?) {
        if (gender.isNullOrBlank()) return
        if (gender.equals(
                "m",
                ignoreCase = true
            )
        ) user?.setGender(Gender.MALE)
        if (gender.equals(
                "f",
                ignoreCase = true
            )
        ) user?.setGender(Gender.FEMALE)
    }

    private fun setPhoneNumber(user: BrazeUser?, phone: String?) {
        if (!phone.isNullOrBlank()) user?.setPhoneNumber(phone)
    }

    /**
     * Writes nothing unless both values are non-blank, so a region is never stored without its
     * home city or the other way round.
     */
    private fun setRegion(user: BrazeUser?, region: String?, homecity: String?) {
        if (region.isNullOrBlank() || homecity.isNullOrBlank()) return
        user?.setHomeCity(homecity)
        user?.setCustomUserAttribute("region", region)
    }

    /**
     * Same pairing rule: "subarea" and "subarea_name" are written together or not at all.
     */
    private fun setSubarea(user: BrazeUser?, subarea: String?, subareaname: String?) {
        if (subarea.isNullOrBlank() || subareaname.isNullOrBlank()) return
        user?.setCustomUserAttribute("subarea", subarea)
        user?.setCustomUserAttribute("subarea_name", subareaname)
    }

    /**
     * Stored as the raw string under the custom attribute "totalAds"; no number conversion is
     * done.
     */
    private fun setTotalAds(user: BrazeUser?, adslive: String?) {
        if (!adslive.isNullOrBlank()) user?.setCustomUserAttribute("totalAds", adslive)
    }

    /**
     * Uses the language code of the default locale, for example "en" for en_US, read at each call
     * so a locale change shows up on the next profile update.
     */
    private fun setLanguage(user: BrazeUser?) {
        val locale = Locale.getDefault().language
        if (!locale.isNullOrBlank()) user?.setLanguage(Locale.getDefault().language)
    }

    /**
     * The spread into arrayOf builds a new Array<String?>, so Braze is handed a separate copy; the
     * slot arrays passed by trackSearchResults can be blanked and refilled on the next search
     * without touching the array given here. Nothing is written when there is no current user.
     */
    fun setAttributeArray(key: String, value: Array<out String?>) {
        Braze.getInstance(context).currentUser?.setCustomAttributeArray(
            key,
            arrayOf<String?>(*value)
        )
    }

    /**
     * Logs a "Last viewed ad" event with the title, sub-category name and sub-category id; returns
     * without logging when subject or category is null.
     */
    fun trackLastAdViewed(subject: String?, category: String?, subCategoryId: String) {
        if (subject == null || category == null) return
        val anyMapBrazeAd = LinkedHashMap<String, Any>()
        anyMapBrazeAd["Last ad title viewed"] = subject
        anyMapBrazeAd["Last sub-category viewed"] = category
        anyMapBrazeAd["Last sub-category ID viewed"] = subCategoryId
        Analytics.trackEvent(context, "Last viewed ad", anyMapBrazeAd)
    }

    /**
     * Handles a reply on listing data that nests the ad under "ad" and keeps images under "image".
     * Steps run in this order: image attribute, early returns, event, flat attributes, property
     * attributes from adParam, then category parameters from rawData. Because the image attribute
     * is set before the ad checks, it can be written even when the method then returns without
     * logging the event.
     */
    fun trackListingAdReplied(
        rawData: JSONObject,
        adParam: String,
        listId: String,
        actionType: String
    ) {
        if (actionType.isBlank()) return
        // Only the first image URL is kept; a missing or empty array writes nothing.
        val imagesArray = rawData.optJSONArray("image")
        if (imagesArray != null && imagesArray.length() > 0) setAttribute(
            "Last ad image URL ad replied",
            imagesArray.optString(0)
        )
        var mixPanelCategoryId = ""
        var mixPanelCategory = ""
        var mixPanelSubject = ""
        // A missing "ad" object, a blank subject or a blank category_name ends the call before any
        // event is logged.
        val adObject = rawData.optJSONObject("ad") ?: return
        if (adObject.optString("subject", "").isBlank()) return
        if (adObject.optString("category_name", "").isBlank()) return
        if (actionType.isNotBlank()) {
            mixPanelSubject = adObject.optString("subject", "")
            mixPanelCategory = adObject.optString("category_name", "")
            mixPanelCategoryId = adObject.optString("category", "")
            val anyMapBrazeAd = LinkedHashMap<String, Any>()
            anyMapBrazeAd["Last ad title replied"] = mixPanelSubject
            anyMapBrazeAd["Last sub-category ad replied"] = mixPanelCategory
            anyMapBrazeAd["Last sub-category ID ad replied"] = mixPanelCategoryId
            anyMapBrazeAd["Last ad replied type"] = actionType
            Analytics.trackEvent(context, "Last replied ad", anyMapBrazeAd)
            setAttribute("Last ad title replied", mixPanelSubject)
            setAttribute("Last sub-category ad replied", mixPanelCategory)
            // Region and subregion values are passed to setAttribute even when empty, unlike the
            // sub-category id and list id below, which are skipped when blank.
            setAttribute("Last region ad replied", adObject.optString("region", ""))
            setAttribute("Last region ID ad replied ", adObject.optString("region_id", ""))
            setAttribute("Last subregion ad replied", adObject.optString("subregion", ""))
            setAttribute("Last subregion ID ad replied", adObject.optString("subregion_id", ""))
            if (mixPanelCategoryId.isNotBlank()) setAttribute(
                "Last sub-category ID ad replied",
                mixPanelCategoryId
            )
            if (listId.isNotBlank()) setAttribute("Last list ID ad replied", listId)
            // adParam must be a JSON object string; JSONObject throws JSONException otherwise,
            // nothing here catches it, and the category parameters step is then never reached.
            // Property attributes are read only from its "parameters" array.
            trackPropertyAdReplied(JSONObject(adParam))
            // Reads both "parameters" and "ordered_parameters" from rawData; since "ad" is present
            // here, the ordered pass keys on ad.category.
            trackCategoryParameters(rawData, "ad_reply")
        }
    }

    /**
     * Same flow as trackListingAdReplied for flat ad data: images under "images", fields at the
     * top level in camelCase, and a required non-blank categoryId instead of category_name.
     * Property handling reads adType and price from this same object rather than from a separate
     * parameter string.
     */
    fun trackAdReplied(rawData: JSONObject, actionType: String) {
        if (actionType.isBlank()) return
        val imagesArray = rawData.optJSONArray("images")
        if (imagesArray != null && imagesArray.length() > 0) setAttribute(
            "Last ad image URL ad replied",
            imagesArray.optString(0)
        )
        // listId is "" when "listId" is absent or null, so the blank check below skips it.
        val listId: String =
            if (!rawData.isNull("listId")) Integer.toString(rawData.optInt("listId")) else ""
        var mixPanelCategoryId = ""
        var mixPanelCategory = ""
        var mixPanelSubject =
            ""
        // Returns before the event when subject or categoryId is blank; the image attribute above
        // may already have been written.
        if (rawData.optString("subject", "").isBlank()) return
        if (rawData.optString("categoryId", "").isBlank()) return
        if (actionType.isNotBlank()) {
            mixPanelSubject = rawData.optString("subject", "")
            mixPanelCategory = rawData.optString("categoryName", "")
            mixPanelCategoryId = rawData.optString("categoryId", "")
            val anyMapBrazeAd = LinkedHashMap<String, Any>()
            anyMapBrazeAd["Last ad title replied"] = mixPanelSubject
            anyMapBrazeAd["Last sub-category ad replied"] = mixPanelCategory
            anyMapBrazeAd["Last sub-category ID ad replied"] = mixPanelCategoryId
            anyMapBrazeAd["Last ad replied type"] = actionType
            Analytics.trackEvent(context, "Last replied ad", anyMapBrazeAd)
            setAttribute("Last ad title replied", mixPanelSubject)
            setAttribute("Last sub-category ad replied", mixPanelCategory)
            setAttribute("Last region ad replied", rawData.optString("region", ""))
            setAttribute("Last region ID ad replied ", rawData.optString("regionId", ""))
            setAttribute("Last subregion ad replied", rawData.optString("subRegionName", ""))
            setAttribute(
                "Last subregion ID ad replied",
                rawData.optString("subRegionId", "")
            )
            if (mixPanelCategoryId.isNotBlank()) setAttribute(
                "Last sub-category ID ad replied",
                mixPanelCategoryId
            )
            if (!listId.isBlank()) setAttribute("Last list ID ad replied", listId)
            // Property price attributes apply only when categoryId parses to a value in
            // categoryRange.
            trackPropertyPriceReplied(rawData)
            // Here the "parameters" pass uses this object's categoryId, so reply attributes are
            // written for category ids listed in eventNamesByCategory.
            trackCategoryParameters(rawData, "ad_reply")
        }
    }

    /**
     * Takes the ad as a JSON string. Blank input returns at once, and any exception, including a
     * parse failure, goes to CrashReporter instead of propagating. setAttribute calls made before
     * a failure are not undone.
     */
    fun trackAdFavourited(adsData: String, categorySpecificOnly: Boolean) {
        try {
            if (adsData.isBlank()) return
            val detailViewModel = JSONObject(adsData)

            val imagesArray = detailViewModel.optJSONArray("images")
            // optString(0, "") guards against a missing or empty first entry before getString
            // reads it.
            if (imagesArray != null && imagesArray.optString(0, "").isNotBlank()) setAttribute(
                "Last ad image URL favourited",
                imagesArray.getString(0)
            )
            // Unlike the reply paths, these attributes are passed even when blank.
            setAttribute("Last list ID favourited", detailViewModel.optString("listId"))
            setAttribute("Last sub-category ID favourited", detailViewModel.optString("categoryId"))
            setAttribute("Last ad title favourited", detailViewModel.optString("subject"))
            setAttribute("Last sub-category favourited", detailViewModel.optString("categoryName"))
            setAttribute("Last region favourited", detailViewModel.optString("region", ""))
            setAttribute("Last region ID favourited", detailViewModel.optString("regionId", ""))
            setAttribute("Last subregion favourited", detailViewModel.optString("subRegionName", ""))
            setAttribute(
                "Last subregion ID favourited",
                detailViewModel.optString("subRegionId", "")
            )
            // Runs before the event is logged; it returns at once unless categoryId parses into
            // categoryRange.
            trackPropertyFavourited(detailViewModel)

            val eventData = LinkedHashMap<String, Any>()
            eventData["Last ad title favourited"] = detailViewModel.optString("subject")
            eventData["Last sub-category favourited"] = detailViewModel.optString("categoryName")
            eventData["Last sub-category ID favourited"] = detailViewModel.optString("categoryId")
            Analytics.trackEvent(context, "Last favourited ad", eventData)
            // categorySpecificOnly chooses the flat per-category fields (makeName, phoneBrandName
            // and so on) over the table lookup against the "parameters" array; exactly one of the
            // two runs.
            if (categorySpecificOnly) trackCategoryFavourited(detailViewModel)
            else trackCategoryParameters(detailViewModel, "favourite")
        } catch (exp: Exception) {
            CrashReporter.reporter.recordException(exp)
        }
    }

    /**
     * Records the first results of a search and the search filters. Each item's fields go into the
     * slot arrays, which are then pushed as array attributes; property price and building arrays
     * are pushed only when the searched category is a property category. Category and location
     * filters arrive as JSON strings, each parsed with its own JSONException handler so a bad one
     * does not stop the rest.
     */
    fun trackSearchResults(
        listData: JSONArray,
        searchKeyword: String?,
        searchCategoryJSON: String?,
        searchLocationJSON: String?,
        searchParams: MutableMap<String, Any>,
        searchParamsName: MutableMap<String, Any>
    ) {
        // An empty list writes nothing: no arrays, no property search attributes and no "Last
        // searched keyword" event.
        if (listData.length() > 0) {
            // Each result is written into slot i of the fixed five-slot field arrays, so listData
            // must hold at most five entries. All slots are blanked first, so slots past
            // listData.length() stay blank.
            for (slots in arrayOf(
                listIds, categoryIds, categoryNames, subjects, prices, imageUrls,
                regionNames, regionIds, subregionNames, subregionIds,
                rentalPriceAliases, rentalPriceLabels, salePriceAliases, salePriceLabels,
                buildingNames, buildingIds
            )) slots.fill("")
            for (i in 0 until listData.length()) {
                // Each entry must be a JSONObject; the cast throws ClassCastException otherwise,
                // and this method has no handler for it.
                val searchItem = listData[i] as JSONObject
                val categoryId = searchItem.optString("category_id")
                categoryNames[i] = searchItem.optString("category_name")
                categoryIds[i] = categoryId
                // price_min and price_alias, when non-blank, must be integer strings because toInt
                // is applied; blank ones are passed as null to AppHelpers.formatPriceRange along
                // with the suffix.
                prices[i] =
                    AppHelpers.formatPriceRange(
                        if (searchItem.optString("price_min")
                                .isNotBlank()
                        ) searchItem.optString("price_min").toInt() else null,
                        if (searchItem.optString("price_alias")
                                .isNotBlank()
                        ) searchItem.optString("price_alias").toInt() else null,
                        searchItem.optString("price_suffix", "")
                    )

                listIds[i] = searchItem.optString("list_id")
                subjects[i] = searchItem.optString("subject")
                imageUrls[i] = searchItem.optString("imageUrl")
                regionNames[i] = searchItem.optString("region_name")
                regionIds[i] = searchItem.optString("region_id")
                subregionNames[i] = searchItem.optString("subarea_name")
                subregionIds[i] = searchItem.optString("subarea_id")

                buildingIds[i] = searchItem.optString("building_id")
                buildingNames[i] = searchItem.optString("building_name")

                // A blank or non-numeric category_id counts as 0, which lies outside
                // categoryRange. For example, "2050" with type_name "let" fills the rental slots,
                // and "2050" with any other type fills the sale slots.
                if (categoryRange.contains(categoryId.toIntOrNull() ?: 0)) {
                    // Only the slots for the item's own type are written. The other type's slots
                    // at this index stay blank.
                    if (searchItem.optString("type_name") == "let") {
                        rentalPriceAliases[i] = searchItem.optString("price_alias", "")
                        rentalPriceLabels[i] = searchItem.optString("price_label", "")
                    } else {
                        salePriceAliases[i] = searchItem.optString("price_alias", "")
                        salePriceLabels[i] = searchItem.optString("price_label", "")
                    }
                } else {
                    // Non-property items clear all four price slots at this index, matching the
                    // blanking done before the loop.
                    rentalPriceAliases[i] = ""
                    rentalPriceLabels[i] = ""
                    salePriceAliases[i] = ""
                    salePriceLabels[i] = ""
                }
            }
            // All ten general arrays are sent on every non-empty search, including trailing blank
            // slots when fewer than five results came back.
            setAttributeArray("Last list ID searched viewed", listIds)
            setAttributeArray("Last ad title searched viewed", subjects)
            setAttributeArray("Last sub-category searched", categoryNames)
            setAttributeArray("Last sub-category ID searched", categoryIds)
            setAttributeArray("Last ad price searched viewed", prices)
            setAttributeArray("Last ad image URL searched viewed", imageUrls)
            setAttributeArray("Last region searched viewed", regionNames)
            setAttributeArray("Last region ID searched viewed", regionIds)
            setAttributeArray("Last subregion searched viewed", subregionNames)
            setAttributeArray("Last subregion ID searched viewed", subregionIds)

            // The searched category, not each item's own category, decides which property arrays
            // go out. Type "sell" sends the sale arrays and "let" the rental arrays; any other
            // type sends neither, while the building arrays go out for every property category
            // search.
            if (searchParams.containsKey("category")) {
                if (categoryRange.contains(searchParams["category"].toString().toIntOrNull() ?: 0)) {
                    if (searchParams["type"] == "sell") {
                        setAttributeArray("Property sale price searched viewed", salePriceAliases)
                        setAttributeArray("Property sale price label searched viewed", salePriceLabels)
                    } else if (searchParams["type"] == "let") {
                        setAttributeArray("Property rental price searched viewed", rentalPriceAliases)
                        setAttributeArray("Property rental price label searched viewed", rentalPriceLabels)
                    }
                    setAttributeArray("Building name searched viewed", buildingNames)
                    setAttributeArray("Building ID searched viewed", buildingIds)
                }
            }

            // Event properties: the keyword only when non-blank, the first result's title always,
            // and the searched category id and name when searchCategoryJSON parses.
            val anyMapBrazeAd = LinkedHashMap<String, Any>()
            if (!searchKeyword.isNullOrBlank()) anyMapBrazeAd["Last keyword searched"] =
                searchKeyword
            anyMapBrazeAd["Last ad title searched"] = subjects[0]
            if (!searchCategoryJSON.isNullOrEmpty()) {
                try {
                    val searchCategory = JSONObject(searchCategoryJSON)
                    anyMapBrazeAd["Last sub-category ID searched"] = searchCategory.optString("id")
                    anyMapBrazeAd["Last sub-category searched"] = searchCategory.optString("name")
                } catch (e: JSONException) {
                    CrashReporter.reporter.logMessage("BrazeHelper.setEagleSearchList ==> searchCategoryJSON: $searchCategoryJSON")
                    CrashReporter.reporter.recordException(e)
                }
            }
            // Location goes to user attributes directly instead of into the event; each read
            // defaults to an empty string when its key is missing. A parse failure is logged and
            // recorded, and the method carries on to the property search attributes and the event.
            if (!searchLocationJSON.isNullOrEmpty()) {
                try {
                    val searchLocation = JSONObject(searchLocationJSON)
                    Analytics.setUserAttribute(
                        getCurrentUser(),
                        "Last region searched",
                        searchLocation.optString("selectedRegionName", "")
                    )
                    Analytics.setUserAttribute(
                        getCurrentUser(),
                        "Last region ID searched",
                        searchLocation.optString("selectedRegionId", "")
                    )
                    Analytics.setUserAttribute(
                        getCurrentUser(),
                        "Last subregion searched",
                        searchLocation.optString("selectedSubRegionName", "")
                    )
                    Analytics.setUserAttribute(
                        getCurrentUser(),
                        "Last subregion ID searched",
                        searchLocation.optString("selectedSubregionId", "")
                    )
                } catch (e: JSONException) {
                    CrashReporter.reporter.logMessage("BrazeHelper.setEagleSearchList ==> searchLocationJSON: $searchLocationJSON")
                    CrashReporter.reporter.recordException(e)
                }
            }

            // Called after the slot arrays are pushed and before the event is logged; it writes
            // its attributes on every non-empty search, whatever the category.
            trackPropertySearch(searchParams, searchParamsName)
            Analytics.trackEvent(context, "Last searched keyword", anyMapBrazeAd)
        }
    }

    /**
     * Copies at most the first five entries into a fresh five-slot array, padding the rest with
     * blanks. For example, ["a","b"] gives ["a","b","","",""], seven entries keep only the first
     * five, and null or empty input gives five blanks.
     */
    fun toFirstFive(input: List<String>?): Array<String> {
        val result = Array(5) { "" }

        if (!input.isNullOrEmpty()) {
            for (i in input.indices) {
                if (i < 5) result[i] = input[i]
            }
        }

        return result
    }

    /**
     * Returns the first object whose "id" equals paramId ignoring case, or null when none does.
     * Entries that are not JSON objects are skipped.
     */
    private fun findParameter(paramId: String, paramsArr: JSONArray): JSONObject? {
        for (i in 0 until paramsArr.length()) {
            val curParam = paramsArr.optJSONObject(i)
            if (curParam != null && paramId.equals(
                    curParam.optString("id"),
                    ignoreCase = true
                )
            ) return curParam
        }
        return null
    }

    /**
     * Writes category-specific attribute pairs for one action type; the callers here pass
     * "favourite" or "ad_reply". Two passes run independently: "parameters" keyed by the top-level
     * categoryId and reading "realValue", then "ordered_parameters" keyed by ad.category and
     * reading "real_value". For each parameter id listed for the category, the display value goes
     * to the first attribute name and the real value to the second.
     */
    private fun trackCategoryParameters(redisData: JSONObject, type: String) {
        try {
            val paramsArr = redisData.optJSONArray("parameters")
            if (paramsArr != null) {
                val categoryId: String = redisData.optString("categoryId", "")
                var categoryParam = eventNamesByCategory[categoryId]
                if (categoryParam != null) {
                    if (paramsArr.length() > 0) {
                        for ((key, eventNames) in categoryParam) {
                            val eventName = eventNames[type] ?: continue
                            val param = findParameter(key, paramsArr)
                            // A listed parameter missing from the array still gets setAttribute
                            // calls for both names with empty strings. For example, category
                            // "1020" data with a "make" entry but no "model" entry writes the make
                            // values and empty Car Model attributes.
                            setAttribute(eventName.first, param?.optString("value", "") ?: "")
                            setAttribute(eventName.second, param?.optString("realValue", "") ?: "")
                        }
                    }
                }
            }

            // Runs whether or not the first pass found anything; an object without "ad" skips this
            // pass.
            val orderedParamsArr = redisData.optJSONArray("ordered_parameters")
            if (orderedParamsArr != null) {
                val adObj = redisData.optJSONObject("ad")
                if (adObj != null) {
                    val categoryId: String = adObj.optString("category")
                    var categoryParam = eventNamesByCategory[categoryId]
                    if (categoryParam != null) {
                        if (orderedParamsArr.length() > 0) {
                            for ((key, eventNames) in categoryParam) {
                                val eventName = eventNames[type] ?: continue
                                val param = findParameter(key, orderedParamsArr)
                                setAttribute(eventName.first, param?.optString("value", "") ?: "")
                                setAttribute(eventName.second, param?.optString("real_value", "") ?: "")
                            }
                        }
                    }
                }
            }
        } catch (exp: Exception) {
            // Any exception from either pass is recorded here; attributes set before it are not
            // rolled back.
            CrashReporter.reporter.recordException(exp)
        }
    }

    /**
     * Favourite attributes for categories whose data carries flat fields instead of a parameters
     * array. Each branch uses the same attribute names as the matching favourite entries in
     * eventNamesByCategory, reading values from fields such as makeName and categoryLevelOneId; a
     * categoryId not listed in the when writes nothing.
     */
    private fun trackCategoryFavourited(redisData: JSONObject) {
        try {
            val categoryId = redisData.optString("categoryId", "")
            when (categoryId) {
                "1020" -> {
                    setAttribute("Car Brand favourited", redisData.optString("makeName", ""))
                    setAttribute("Car Model favourited", redisData.optString("modelName", ""))
                    setAttribute("Car Type favourited", redisData.optString("carTypeName", ""))
                    setAttribute("Car Brand ID favourited", redisData.optString("makeId", ""))
                    setAttribute("Car Model ID favourited", redisData.optString("modelId", ""))
                    setAttribute("Car Type ID favourited", redisData.optString("carTypeId", ""))
                }
                "3020" -> {
                    setAttribute(
                        "Mobile Brand favourited",
                        redisData.optString("phoneBrandName", "")
                    )
                    setAttribute(
                        "Mobile Type favourited",
                        redisData.optString("categoryLevelOneName", "")
                    )
                    setAttribute(
                        "Mobile Brand ID favourited",
                        redisData.optString("phoneBrandId", "")
                    )
                    setAttribute(
                        "Mobile Type ID favourited",
                        redisData.optString("categoryLevelOneId", "")
                    )
                }
                "3040" -> {
                    setAttribute(
                        "TV Audio Brand favourited",
                        redisData.optString("tvAdBrandName", "")
                    )
                    setAttribute(
                        "TV Audio Type favourited",
                        redisData.optString("categoryLevelOneName", "")
                    )
                    setAttribute(
                        "TV Audio Brand ID favourited",
                        redisData.optString("tvAdBrandId", "")
                    )
                    setAttribute(
                        "TV Audio Type ID favourited",
                        redisData.optString("categoryLevelOneId", "")
                    )
                }
                "3060" -> {
                    setAttribute(
                        "Computer Brand favourited",
                        redisData.optString("computerBrandName", "")
                    )
                    setAttribute(
                        "Computer Type favourited",
                        redisData.optString("categoryLevelOneName", "")
                    )
                    setAttribute(
                        "Computer Brand ID favourited",
                        redisData.optString("computerBrandId", "")
                    )
                    setAttribute(
                        "Computer Type ID favourited",
                        redisData.optString("categoryLevelOneId", "")
                    )
                }
                "3100" -> {
                    setAttribute(
                        "Camera Brand favourited",
                        redisData.optString("categoryLevelTwoName", "")
                    )
                    setAttribute(
                        "Camera Type favourited",
                        redisData.optString("categoryLevelOneName", "")
                    )
                    setAttribute(
                        "Camera Brand ID favourited",
                        redisData.optString("categoryLevelTwoId", "")
                    )
                    setAttribute(
                        "Camera Type ID favourited",
                        redisData.optString("categoryLevelOneId", "")
                    )
                }
                "3120" -> {
                    setAttribute(
                        "Games Type favourited",
                        redisData.optString("categoryLevelOneName", "")
                    )
                    setAttribute(
                        "Games Type ID favourited",
                        redisData.optString("categoryLevelOneId", "")
                    )
                }
                "4020" -> {
                    setAttribute(
                        "Furniture Type favourited",
                        redisData.optString("categoryLevelOneName", "")
                    )
                    setAttribute(
                        "Furniture Type ID favourited",
                        redisData.optString("categoryLevelOneId", "")
                    )
                }
            }
        } catch (exp: Exception) {
            CrashReporter.reporter.recordException(exp)
        }
    }


    /**
     * Writes property search filters, taking display names from paramsName and ids from params
     * under the same key, so paramsName["type"] pairs with params["type"]. Missing keys become
     * empty strings, so these attributes are sent on every search, property or not.
     */
    private fun trackPropertySearch(params: Map<String, Any>, paramsName: Map<String, Any>) {
        setAttribute(
            "Property type searched",
            paramsName["property_type_id"] ?: ""
        )
        setAttribute("Property type ID searched", params["property_type_id"] ?: "")
        setAttribute("Property ad type searched", paramsName["type"] ?: "")
        setAttribute("Property ad type ID searched", params["type"] ?: "")
        setAttribute("Property tenure type searched", paramsName["title_type_id"] ?: "")
        setAttribute("Property tenure type ID searched", params["title_type_id"] ?: "")
        // A missing or non-numeric category counts as 0, outside categoryRange, so the price
        // attributes below are then sent as empty strings.
        val category =
            if (params.containsKey("category")) params["category"].toString().toIntOrNull() ?: 0
            else 0
        var priceValue = ""
        var priceId = ""

        if (categoryRange.contains(category)) {
            priceValue = (paramsName["price"] ?: "").toString()
            priceId = (params["price"] ?: "").toString()
        }
        // For example, a display price of "100 to 500" is stored as "100-500". The range ID
        // attribute receives the price id from params.
        setAttribute(
            "Property price range searched",
            priceValue.replace(" to ", "-")
        )
        setAttribute(
            "Property price range ID searched",
            priceId
        )
        // Building attributes are sent only when prop_id is present; the building name comes from
        // the query text in "q".
        if (params.containsKey("prop_id")) {
            setAttribute("Building name searched", params["q"] ?: "")
            setAttribute("Building ID searched", params["prop_id"] ?: "")
        }
    }

    /**
     * Writes property favourite attributes only for a categoryId in categoryRange; a missing or
     * non-numeric id becomes 0 and returns at once. Ads with a non-empty "parameters" array take
     * type, tenure and prices from matching parameter ids, and the others fall back to flat
     * fields. Building id and name are written on both paths.
     */
    private fun trackPropertyFavourited(redisData: JSONObject) {
        val category = redisData.optString("categoryId", "0").toIntOrNull() ?: 0
        if (!categoryRange.contains(category)) return

        val paramsArr: JSONArray? = redisData.optJSONArray("parameters")
        if (paramsArr != null && paramsArr.length() > 0) {
            setAttribute("Property ad type favourited", redisData.optString("typeName", ""))
            setAttribute("Property ad type ID favourited", redisData.optString("typeAd", ""))
            for (i in 0 until paramsArr.length()) {
                // getJSONObject throws if an entry is not an object; the exception reaches the
                // handler in trackAdFavourited.
                val curParam = paramsArr.getJSONObject(i)
                val paramId = curParam.optString("id", "")
                val value = curParam.optString("value", "")
                val realValue = curParam.optString("realValue", "")
                // Parameter ids not listed here are ignored. "price" feeds the sale attributes and
                // "monthly_rent" the rental ones, with value as the price and realValue as its
                // label.
                when (paramId) {
                    "property_type" -> {
                        setAttribute("Property type favourited", value)
                        setAttribute("Property type ID favourited", realValue)
                    }

                    "title_type" -> {
                        setAttribute("Property tenure type favourited", value)
                        setAttribute("Property tenure type ID favourited", realValue)
                    }

                    "price" -> {
                        setAttribute("Property sale price favourited", value)
                        setAttribute("Property sale price label favourited", realValue)
                    }

                    "monthly_rent" -> {
                        setAttribute("Property rental price favourited", value)
                        setAttribute("Property rental price label favourited", realValue)
                    }
                }
            }
        } else {
            // In the flat fallback the ad type id comes from typeId, whereas the parameters path
            // reads typeAd.
            val type: String = redisData.optString("typeName", "")
            setAttribute("Property ad type favourited", type)
            setAttribute("Property ad type ID favourited", redisData.optString("typeId", ""))
        setAttribute("Property type favourited", redisData.optString("propertyTypeName", ""))
        setAttribute("Property type ID favourited", redisData.optString("propertyTypeId", ""))
            // typeName "let" writes only the rental price; any other type writes tenure and sale
            // price. In both cases priceAlias is the price and price is the label.
            if (type == "let") {
                setAttribute(
                    "Property rental price favourited",
                    redisData.optString("priceAlias", "")
                )
                setAttribute(
                    "Property rental price label favourited",
                    redisData.optString("price", "")
                )
            } else {
                setAttribute(
                    "Property tenure type favourited",
                    redisData.optString("titleTypeName", "")
                )
                setAttribute(
                    "Property tenure type ID favourited",
                    redisData.optString("titleTypeId", "")
                )
                setAttribute("Property sale price favourited", redisData.optString("priceAlias", ""))
                setAttribute("Property sale price label favourited", redisData.optString("price", ""))
            }
        }
        setAttribute("Building ID favourited", redisData.optString("buildingId", ""))
        setAttribute("Building name favourited", redisData.optString("buildingName", ""))
    }

    /**
     * Reply-side property price for flat ad data: returns unless categoryId parses into
     * categoryRange, then records adType and the price label. adType "u" writes the rental label,
     * "s" the sale label, and anything else only the type id.
     */
    private fun trackPropertyPriceReplied(redisData: JSONObject) {
        val category = redisData.optString("categoryId", "0").toIntOrNull()
        if (category == null || !categoryRange.contains(category)) return

        val type = redisData.optString("adType", "")
        setAttribute("Property ad type ID replied", type)
        if (type == "u") {
            setAttribute("Property rental price label replied", redisData.optString("price", ""))
        } else if (type == "s") {
            setAttribute("Property sale price label replied", redisData.optString("price", ""))
        }
    }

    /**
     * Reply-side property attributes from the separate adParam object. Unlike the favourite path
     * there is no category check and no flat fallback: a missing or empty "parameters" array
     * writes nothing. getJSONObject throws on a non-object entry, and trackListingAdReplied does
     * not catch it.
     */
    private fun trackPropertyAdReplied(redisData: JSONObject) {
        val paramsArr: JSONArray?
        paramsArr = redisData.optJSONArray("parameters")
        if (paramsArr != null && paramsArr.length() > 0) {
            setAttribute("Property ad type replied", redisData.optString("typeName", ""))
            setAttribute("Property ad type ID replied", redisData.optString("typeAd", ""))
            setAttribute("Building ID replied", redisData.optString("buildingId", ""))
            setAttribute("Building name replied", redisData.optString("buildingName", ""))
            for (i in 0 until paramsArr.length()) {
                val curParam = paramsArr.getJSONObject(i)
                val paramId = curParam.optString("id", "")
                val value = curParam.optString("value", "")
                val realValue = curParam.optString("realValue", "")
                when (paramId) {
                    "property_type" -> {
                        setAttribute("Property type replied", value)
                        setAttribute("Property type ID replied", realValue)
                    }

                    "title_type" -> {
                        setAttribute("Property tenure type replied", value)
                        setAttribute("Property tenure type ID replied", realValue)
                    }

                    "price" -> {
                        setAttribute("Property sale price replied", value)
                        setAttribute("Property sale price label replied", realValue)
                    }

                    "monthly_rent" -> {
                        setAttribute("Property rental price replied", value)
                        setAttribute("Property rental price label replied", realValue)
                    }
                }
            }
        }
    }

    /**
     * Both values are shared by every instance. A category absent from eventNamesByCategory gets
     * no parameter attributes from trackCategoryParameters, and categoryRange is inclusive at both
     * ends, so 2000 and 2999 both count as property ids.
     */
    companion object {

        // Category id -> parameter id -> action -> (value attribute, id attribute)
        private val eventNamesByCategory = hashMapOf(
            "1020" to hashMapOf(
                "make" to hashMapOf(
                    "favourite" to Pair("Car Brand favourited", "Car Brand ID favourited"),
                    "ad_reply" to Pair("Car Brand ad replied", "Car Brand ID ad replied"),
                    "viewed" to Pair("Car Brand viewed", "Car Brand ID viewed")
                ),
                "model" to hashMapOf(
                    "favourite" to Pair("Car Model favourited", "Car Model ID favourited"),
                    "ad_reply" to Pair("Car Model ad replied", "Car Model ID ad replied"),
                    "viewed" to Pair("Car Model viewed", "Car Model ID viewed")
                ),
                "car_type" to hashMapOf(
                    "favourite" to Pair("Car Type favourited", "Car Type ID favourited"),
                    "ad_reply" to Pair("Car Type ad replied", "Car Type ID ad replied"),
                    "viewed" to Pair("Car Type viewed", "Car Type ID viewed")
                )
            ),
            "3020" to hashMapOf(
                "phone_brand" to hashMapOf(
                    "favourite" to Pair("Mobile Brand favourited", "Mobile Brand ID favourited"),
                    "ad_reply" to Pair("Mobile Brand ad replied", "Mobile Brand ID ad replied"),
                    "viewed" to Pair("Mobile Brand viewed", "Mobile Brand ID viewed")
                ),
                "category_level_one" to hashMapOf(
                    "favourite" to Pair("Mobile Type favourited", "Mobile Type ID favourited"),
                    "ad_reply" to Pair("Mobile Type ad replied", "Mobile Type ID ad replied"),
                    "viewed" to Pair("Mobile Type viewed", "Mobile Type ID viewed")
                )
            ),
            "4020" to hashMapOf(
                "category_level_one" to hashMapOf(
                    "favourite" to Pair("Furniture Type favourited", "Furniture Type ID favourited"),
                    "ad_reply" to Pair("Furniture Type ad replied", "Furniture Type ID ad replied"),
                    "viewed" to Pair("Furniture Type viewed", "Furniture Type ID viewed")
                )
            ),
            "3060" to hashMapOf(
                "comp_brand" to hashMapOf(
                    "favourite" to Pair("Computer Brand favourited", "Computer Brand ID favourited"),
                    "ad_reply" to Pair("Computer Brand ad replied", "Computer Brand ID ad replied"),
                    "viewed" to Pair("Computer Brand viewed", "Computer Brand ID viewed")
                ),
                "category_level_one" to hashMapOf(
                    "favourite" to Pair("Computer Type favourited", "Computer Type ID favourited"),
                    "ad_reply" to Pair("Computer Type ad replied", "Computer Type ID ad replied"),
                    "viewed" to Pair("Computer Type viewed", "Computer Type ID viewed")
                )
            ),
            "3120" to hashMapOf(
                "category_level_one" to hashMapOf(
                    "favourite" to Pair("Games Type favourited", "Games Type ID favourited"),
                    "ad_reply" to Pair("Games Type ad replied", "Games Type ID ad replied"),
                    "viewed" to Pair("Games Type viewed", "Games Type ID viewed")
                )
            ),
            "3040" to hashMapOf(
                "tvadvid_brand" to hashMapOf(
                    "favourite" to Pair("TV Audio Brand favourited", "TV Audio Brand ID favourited"),
                    "ad_reply" to Pair("TV Audio Brand ad replied", "TV Audio Brand ID ad replied"),
                    "viewed" to Pair("TV Audio Brand viewed", "TV Audio Brand ID viewed")
                ),
                "category_level_one" to hashMapOf(
                    "favourite" to Pair("TV Audio Type favourited", "TV Audio Type ID favourited"),
                    "ad_reply" to Pair("TV Audio Type ad replied", "TV Audio Type ID ad replied"),
                    "viewed" to Pair("TV Audio Type viewed", "TV Audio Type ID viewed")
                )
            ),
            "3100" to hashMapOf(
                "category_level_two" to hashMapOf(
                    "favourite" to Pair("Camera Brand favourited", "Camera Brand ID favourited"),
                    "ad_reply" to Pair("Camera Brand ad replied", "Camera Brand ID ad replied"),
                    "viewed" to Pair("Camera Brand viewed", "Camera Brand ID viewed")
                ),
                "category_level_one" to hashMapOf(
                    "favourite" to Pair("Camera Type favourited", "Camera Type ID favourited"),
                    "ad_reply" to Pair("Camera Type ad replied", "Camera Type ID ad replied"),
                    "viewed" to Pair("Camera Type viewed", "Camera Type ID viewed")
                )
            )
        )

        // Property category ids
        private val categoryRange = 2000..2999
    }

}

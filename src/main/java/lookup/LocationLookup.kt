/*
 * Resolves region and subarea names from location JSON stored in app preferences under "LOCATION",
 * parsed with Gson on every call. Missing, empty or malformed JSON leaves the location null, and
 * every path then returns an empty string rather than null. Ids are compared as integers, so the
 * ids must be numeric text. A non-numeric id throws NumberFormatException, which is not caught
 * here.
 */
package lookup

import android.content.Context
import com.google.gson.Gson
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.common.Values
import com.melnotix.model.location.LocationAttributes
import com.melnotix.model.location.SubareaValues
import com.google.gson.JsonParseException

class LocationLookup {
    companion object {
        @JvmStatic
        fun getLocationName(
            locationId: String?,
            context: Context
        ): String? {
            val locationStr = SharedPreferencesUtils.getStringFromAppPrefs(context, "LOCATION")
            val location: LocationAttributes? = try {
                if (locationStr.isNullOrEmpty()) {
                    null
                } else {
                    Gson().fromJson(locationStr, LocationAttributes::class.java) as LocationAttributes
                }
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
            // Each region id is converted to Int and compared with locationId converted the same
            // way, so "07" matches region 7. The first match returns its name, and a blank
            // locationId scans every region and falls through to "".
            location?.region?.values?.forEach { values ->
                values.id?.let {
                    val regionId = it.toInt()
                    if (locationId != null && locationId.trim().isNotEmpty() && locationId.toInt() == regionId) {
                        return values.name
                    }
                }
            }
            return ""
        }

        @JvmStatic
        fun getSubareaName(
            areaIds: String?,
            subAreaIds: String?,
            context: Context
        ): String? {
            var subareaName = ""
            // Both id lists must be non-blank; otherwise the result is "" and preferences are not
            // read.
            if (areaIds != null && areaIds.trim().isNotEmpty() &&
                subAreaIds != null && subAreaIds.trim().isNotEmpty()
            ) {
                val locationStr = SharedPreferencesUtils.getStringFromAppPrefs(context, "LOCATION")
                val location: LocationAttributes? = try {
                    if (locationStr.isNullOrEmpty()) {
                        null
                    } else {
                        Gson().fromJson(locationStr, LocationAttributes::class.java) as LocationAttributes
                    }
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                    null
                }

                val subareasInfo = ArrayList<SubareaValues>()
                // Collects the subarea groups whose parentId is one of the comma-separated area
                // ids. distinct() stops a repeated area id from adding the same group twice.
                for (areaId in areaIds.split(",").distinct()) {
                    val areaIdInt = areaId.toInt()
                    location?.subarea?.values?.forEach { subareaValues ->
                        if (subareaValues.parentId == areaIdInt) {
                            subareasInfo.add(subareaValues)

                        }
                    }
                }
                var subArea: Values? = null
                // Each subarea id is searched in every collected group, and a later match
                // overwrites an earlier one, so the last listed id that exists wins. Example:
                // subAreaIds "10,12" with both present returns the name of 12; if 12 is absent, it
                // returns the name of 10.
                for (subAreaId in subAreaIds.split(",")) {
                    val subAreaIdInt = subAreaId.toInt()
                    for (subareaValue in subareasInfo) {
                        val values = subareaValue.values.find { it.id == subAreaIdInt }
                        if (values != null) {
                            subArea = values
                        }
                    }
                }
                // A match whose name is null or empty also yields "".
                if (subArea != null) {
                    val localSubAreaName = subArea.name
                    if (localSubAreaName.isNullOrEmpty()) {
                        subareaName = ""
                    } else {
                        subareaName = localSubAreaName
                    }
                }
            }
            return subareaName
        }
    }
}

/*
 * Fills an analytics Bundle with fields taken from an ad, chosen by the ad's category. mapAdParams
 * first writes "none" under every tracked key. It then parses the JSON into AdDetails and, based
 * on the numeric category range, runs at most one mapper. Each mapper scans the ad's parameters,
 * matching ids case-insensitively, and overwrites its keys with the value from
 * AnalyticsTracker.getParameterValue. Keys that no parameter matches keep "none".
 */
package ads.analytics

import ads.AdDetails
import analytics.AnalyticsTracker
import analytics.ElectronicsParamKey
import analytics.PetParamKey
import analytics.VehiclesParam
import android.os.Bundle
import androidx.core.os.bundleOf
import org.json.JSONObject

class AdEventTracker {
    companion object MetaEventTracker {

        /**
         * Create the default bundle with the params value is 'none'
         */
        private fun createDefaultBundle(): Bundle {
            // Every tracked key gets a value here, so every event carries the same set of keys
            // even when the ad has no matching parameter.
            val eventParam = bundleOf()
            eventParam.putString(VehiclesParam.VEHICLES_MAKE.value, "none")
            eventParam.putString(VehiclesParam.VEHICLES_MODEL.value, "none")
            eventParam.putString(VehiclesParam.VEHICLES_MANUFACTURED_YEAR.value, "none")
            eventParam.putString(VehiclesParam.VEHICLES_CAR_PART_SUBCATEGORY.value, "none")
            eventParam.putString(ElectronicsParamKey.ELECTRONICS_BRAND.value, "none")
            eventParam.putString(PetParamKey.PET_TYPE.value, "none")
            return eventParam
        }

        /**
         * The params mappings for the Electronics
         */
        fun addElectronicsParams(acAd: AdDetails, eventParams: Bundle) {
            // A null or empty parameter list skips the loop, so the bundle keeps its "none"
            // defaults.
            if (acAd.parameters != null && acAd.parameters.size > 0) {
                for (adParameter in acAd.parameters) {
                    // The id check ignores case, so "Phone_Brand" also matches; if several
                    // parameters match, putString keeps the last one.
                    if ("phone_brand".equals(adParameter.id, true)) {
                        eventParams.putString(
                            ElectronicsParamKey.ELECTRONICS_BRAND.value,
                            AnalyticsTracker.getParameterValue(adParameter, true, false)
                        )
                    }
                }
            }
        }

        /**
         * The params mappings for the Vehicles
         */
        fun addVehicleParams(acAd: AdDetails, eventParams: Bundle) {
            if (acAd.parameters != null && acAd.parameters.size > 0) {
                for (adParameter in acAd.parameters) {
                    // The four checks are separate ifs rather than else-ifs, and each writes its
                    // own key, so one pass fills every vehicle field the ad has.
                    if ("make".equals(adParameter.id, true)) {
                        eventParams.putString(
                            VehiclesParam.VEHICLES_MAKE.value,
                            AnalyticsTracker.getParameterValue(adParameter, true, false)
                        )
                    }
                    if ("model".equals(adParameter.id, true)) {
                        eventParams.putString(
                            VehiclesParam.VEHICLES_MODEL.value,
                            AnalyticsTracker.getParameterValue(adParameter, true, false)
                        )
                    }
                    if ("category_level_one".equals(adParameter.id, true)) {
                        eventParams.putString(
                                VehiclesParam.VEHICLES_CAR_PART_SUBCATEGORY.value,
                                AnalyticsTracker.getParameterValue(adParameter, true, false)
                        )
                    }
                    if ("manufactured_date".equals(adParameter.id, true)) {
                        eventParams.putString(
                                VehiclesParam.VEHICLES_MANUFACTURED_YEAR.value,
                                AnalyticsTracker.getParameterValue(adParameter, false, false)
                        )
                    }
                }
            }
        }

        /**
         * The params mappings for the Pets
         */
        private fun addPetParams(acAd: AdDetails, bundle: Bundle) {
            if (acAd.parameters != null && acAd.parameters.size > 0) {
                for (adParameter in acAd.parameters) {
                    if ("pet_type".equals(adParameter.id, true)) {
                        bundle.putString(
                            PetParamKey.PET_TYPE.value,
                            AnalyticsTracker.getParameterValue(adParameter, true, false)
                        )
                    }
                }
            }
        }

        /**
         * Fill the event params with the defaults, then with the values
         * of the ad's category
         */
        fun mapAdParams(data: JSONObject, eventParams: Bundle) {
            // Defaults must go in before the mappers run so mapped values overwrite them; in the
            // reverse order the defaults would erase them. Any earlier values under these keys in
            // eventParams are also replaced.
            eventParams.putAll(createDefaultBundle())
            val acAd = AdDetails(data)
            val categoryId = acAd.categoryId
            // A blank category id skips mapping, so only the defaults remain.
            if (!categoryId.isBlank()) {
                // The id must be a decimal integer, because toInt throws NumberFormatException on
                // anything else.
                val catId = categoryId.toInt()
                // The ranges are half-open: 1500 maps vehicles, while 2000 matches no range and
                // leaves only the defaults.
                if (1000 <= catId && 2000 > catId) {
                    addVehicleParams(acAd, eventParams)
                }
                // 3000 to 3999 is electronics. The ranges do not overlap, so only one mapper ever
                // runs per ad.
                if (3000 <= catId && 4000 > catId) {
                    addElectronicsParams(acAd, eventParams)
                }
                // 5000 to 5999 is pets. A category such as 4500 falls between the ranges and gets
                // only the defaults.
                if (5000 <= catId && 6000 > catId) {
                    addPetParams(acAd, eventParams)
                }
            }
        }
    }
}

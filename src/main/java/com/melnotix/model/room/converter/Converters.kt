/*
 * Stores ad-view model objects and lists in Room as JSON text, using Gson for both directions.
 * Each stored type has a pair of converters. The writer, named for the class or ArrayList,
 * serializes with a fresh default Gson and writes "" for null. The reader, named for String, turns
 * null or blank text into a fallback: null for single objects, an empty list for lists, and a
 * default AdSellerInfo for seller info.
 */
package com.melnotix.model.room.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnotix.model.adview.AdBodyApartment
import com.melnotix.model.adview.AdBodyCar
import com.melnotix.model.adview.AdBodyCommon
import com.melnotix.model.adview.AdBodyDescriptionParams
import com.melnotix.model.adview.AdBodyJob
import com.melnotix.model.adview.AdContactOption
import com.melnotix.model.adview.AdImage
import com.melnotix.model.adview.AdSellerInfo
import com.melnotix.model.adview.TouchPointBanner
import com.melnotix.model.adview.badge.ValuePropositionBox
import com.melnotix.model.listing.search.SearchFilterData
import com.melnotix.model.lanvomex.LanvoMexAdInfo
import java.util.ArrayList

class Converters {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromLanvoMexAdInfoString(str: String?): LanvoMexAdInfo? {
            // Blank text, including the "" that fromLanvoMexAdInfoClass writes for null, maps back
            // to null.
            if (str == null || str.isBlank()) {
                return null
            }
            // For a non-generic class the token's type is just that class, so this parses the same
            // as passing the class directly. Malformed JSON makes Gson throw here, and nothing
            // catches it, so a corrupt stored value fails the whole row read.
            val type = object : TypeToken<LanvoMexAdInfo>() {}.type
            return type?.let { Gson().fromJson(str, type) }
        }

        @TypeConverter
        @JvmStatic
        fun fromLanvoMexAdInfoClass(data: LanvoMexAdInfo?): String {
            return data?.let {
                // Each call builds a new default Gson, so fields whose value is null are left out
                // of the JSON and no custom type adapters apply.
                Gson().toJson(it)
            } ?: ""
        }

        @TypeConverter
        @JvmStatic
        fun fromAdViewContactDataString(str: String?): ArrayList<AdContactOption> {
            if (str == null || str.isBlank()) {
                return arrayListOf()
            }
            // The anonymous TypeToken subclass keeps the element type that erasure would drop.
            // Without it, Gson would fill the list with generic maps instead of AdContactOption
            // objects.
            val type = object : TypeToken<ArrayList<AdContactOption>>() {}.type
            // Gson returns null for the JSON literal "null". The cast to a nullable list and the
            // elvis turn that into an empty list, so callers never receive null.
            return (type?.let { Gson().fromJson<ArrayList<AdContactOption>>(str, type) } as ArrayList<AdContactOption>?)
                ?: arrayListOf()
        }

        @TypeConverter
        @JvmStatic
        fun fromAdViewContactDataArrayList(data: ArrayList<AdContactOption>?): String {
            return data?.let {
                // A null list is stored as "" and an empty list as "[]". Both read back as an
                // empty list, so the difference between null and empty does not survive a round
                // trip.
                Gson().toJson(data)
            } ?: ""
        }

        @TypeConverter
        @JvmStatic
        fun fromAdSellerInfoString(str: String?): AdSellerInfo {
            if (str == null || str.isBlank()) {
                // Unlike the other single-object readers, seller info falls back to a
                // default-constructed AdSellerInfo instead of null.
                return AdSellerInfo()
            }
            val type = object : TypeToken<AdSellerInfo>() {}.type
            return if (type != null) Gson().fromJson(str, type) else AdSellerInfo()
        }

        @TypeConverter
        @JvmStatic
        fun fromAdSellerInfoClass(data: AdSellerInfo?): String {
            // A null AdSellerInfo is written as "", which fromAdSellerInfoString reads back as
            // AdSellerInfo(), not null.
            return data?.let {
                Gson().toJson(data)
            } ?: ""
        }

        @TypeConverter
        @JvmStatic
        fun fromAdImageString(str: String?): ArrayList<AdImage> {
            if (str == null || str.isBlank()) {
                return arrayListOf()
            }
            val type = object : TypeToken<ArrayList<AdImage>>() {}.type
            // This follows the same pattern as the contact list: blank text or the JSON "null"
            // gives an empty image list.
            return (type?.let { Gson().fromJson<ArrayList<AdImage>>(str, type) } as ArrayList<AdImage>?) ?: arrayListOf()
        }

        @TypeConverter
        @JvmStatic
        fun fromAdImageArrayList(data: ArrayList<AdImage>?): String {
            return data?.let {
                Gson().toJson(data)
            } ?: ""
        }

        @TypeConverter
        @JvmStatic
        fun fromSearchFilterDataString(str: String?): ArrayList<SearchFilterData> {
            if (str == null || str.isBlank()) {
                return arrayListOf()
            }
            val type = object : TypeToken<ArrayList<SearchFilterData>>() {}.type
            // Search filter text is stored as a JSON array. For example, "[]" or "null" both read
            // back as an empty list.
            return (type?.let { Gson().fromJson<ArrayList<SearchFilterData>>(str, type) } as ArrayList<SearchFilterData>?)
                ?: arrayListOf()
        }

        @TypeConverter
        @JvmStatic
        fun fromSearchFilterDataArrayList(data: ArrayList<SearchFilterData>?): String {
            return data?.let {
                Gson().toJson(data)
            } ?: ""
        }

        @TypeConverter
        @JvmStatic
        fun fromAdBodyJobString(str: String?): AdBodyJob? {
            if (str == null || str.isBlank()) {
                return null
            }
            val type = object : TypeToken<AdBodyJob>() {}.type
            // The target type is inferred from the declared return type. Input without a job's
            // fields, such as "{}", gives an AdBodyJob with those fields left at the values Gson
            // assigns.
            return type?.let { Gson().fromJson(str, type) }
        }

        @TypeConverter
        @JvmStatic
        fun fromAdBodyJobClass(data: AdBodyJob?): String {
            return data?.let {
                Gson().toJson(data)
            } ?: ""
        }

        @TypeConverter
        @JvmStatic
        fun fromAdBodyCarString(str: String?): AdBodyCar? {
            if (str == null || str.isBlank()) {
                return null
            }
            val type = object : TypeToken<AdBodyCar>() {}.type
            // This reads car bodies in the same way as job bodies, and blank text gives null.
            return type?.let { Gson().fromJson(str, type) }
        }

        @TypeConverter
        @JvmStatic
        fun fromAdBodyCarClass(data: AdBodyCar?): String {
            return data?.let {
                Gson().toJson(data)
            } ?: ""
        }

        @TypeConverter
        @JvmStatic
        fun fromAdBodyApartmentString(str: String?): AdBodyApartment? {
            if (str == null || str.isBlank()) {
                return null
            }
            val type = object : TypeToken<AdBodyApartment>() {}.type
            // This reads apartment bodies in the same way.
            return type?.let { Gson().fromJson(str, type) }
        }

        @TypeConverter
        @JvmStatic
        fun fromAdBodyApartmentClass(data: AdBodyApartment?): String {
            return data?.let {
                Gson().toJson(data)
            } ?: ""
        }

        @TypeConverter
        @JvmStatic
        fun fromAdBodyCommonString(str: String?): AdBodyCommon? {
            if (str == null || str.isBlank()) {
                return null
            }
            val type = object : TypeToken<AdBodyCommon>() {}.type
            // This reads common bodies in the same way.
            return type?.let { Gson().fromJson(str, type) }
        }

        @TypeConverter
        @JvmStatic
        fun fromAdBodyCommonClass(data: AdBodyCommon?): String {
            return data?.let {
                Gson().toJson(data)
            } ?: ""
        }

        @TypeConverter
        @JvmStatic
        fun fromAdValuePropositionBoxString(str: String?): ValuePropositionBox? {
            if (str == null || str.isBlank()) {
                return null
            }

            val type = object : TypeToken<ValuePropositionBox>() {}.type
            // This reads value proposition boxes; null is returned for blank text only, while
            // malformed JSON still throws.
            return type?.let { Gson().fromJson(str, type) }
        }

        @TypeConverter
        @JvmStatic
        fun fromAdValuePropositionBoxClass(data: ValuePropositionBox?): String {
            return data?.let {
                Gson().toJson(data)
            } ?: ""
        }

        @TypeConverter
        @JvmStatic
        fun fromTouchBannerString(str: String?): TouchPointBanner? {
            if (str == null || str.isBlank()) {
                return null
            }
            val type = object : TypeToken<TouchPointBanner>() {}.type
            // Banner text goes through the same single-object path.
            return type?.let { Gson().fromJson(str, type) }
        }

        @TypeConverter
        @JvmStatic
        fun fromTouchBannerClass(data: TouchPointBanner?): String {
            return data?.let {
                Gson().toJson(data)
            } ?: ""
        }

        @TypeConverter
        @JvmStatic
        fun fromDescParamsDataString(str: String?): AdBodyDescriptionParams? {
            if (str == null || str.isBlank()) {
                return null
            }
            val type = object : TypeToken<AdBodyDescriptionParams>() {}.type
            // Description params also map blank text to null, matching the "" that
            // fromDescParamsClass writes for null.
            return type?.let { Gson().fromJson(str, type) }
        }

        @TypeConverter
        @JvmStatic
        fun fromDescParamsClass(data: AdBodyDescriptionParams?): String {
            return data?.let {
                Gson().toJson(data)
            } ?: ""
        }
    }
}

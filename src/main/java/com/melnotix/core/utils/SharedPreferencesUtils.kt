/*
 * Keeps the app's settings and stored objects in two Android SharedPreferences files, "Mudah_Pref"
 * and "blocket". Objects are turned into JSON with Gson and saved in one of three ways: as plain
 * text, encrypted on the calling thread with AesGcmCrypter's stored key, or encrypted on a chain
 * of background threads. The matching read methods decrypt and parse, and fall back to reading the
 * text as plain JSON when decryption fails. The flag, list and map properties use a cached
 * SharedPreferences handle that initialize() must set first; until then their getters return
 * false, 0 or empty collections and their setters do nothing. Methods that take a Context open the
 * file themselves on each call and don't depend on initialize().
 */
package com.melnotix.core.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.MalformedJsonException
import java.io.StringReader
import java.lang.reflect.Type
import java.util.concurrent.locks.ReentrantLock
import app.resources.Logger
import sharing.SurveyPreferenceData

class SharedPreferencesUtils {
    companion object {
        /**
         * Cached handle to "Mudah_Pref", set only by initialize(). Every property accessor and
         * private save/get helper reads it through safe calls, so while it is null, reads give
         * defaults and writes do nothing.
         */
        private var preferences: SharedPreferences? = null
        /**
         * Shared reentrant lock used by saveObjectLocked() and returned by getLock().
         * saveObjectAsync() threads never take it, so it does not order their writes against
         * locked writes.
         */
        private var lock: ReentrantLock = ReentrantLock()

        /**
         * The most recently started saveObjectAsync() thread; each new one waits for it, so
         * writes land in call order.
         */
        private var lastSaveThread: Thread? = null

        // if not able to decrypt, read the stored value as plain json
        @Throws(JsonSyntaxException::class, MalformedJsonException::class)
        fun <T> retrieveClassWithFallback(
            context: Context,
            sharedPrefsKey: String,
            clazz: Class<T>?,
            defaultValue: String?,
        ): T {
            val gson = Gson()
            // Reads from "Mudah_Pref", where an absent key comes back as an empty string.
            val json = getStringFromAppPrefs(context, sharedPrefsKey)
            Logger.i("retrieveClassInSharedPreferencesClass<T> sharedPrefsKey: $sharedPrefsKey, json: $json")

            return try {
                // A missing or empty value parses "{}", so the caller gets an instance with Gson's
                // default field values instead of null. For example, an Int field reads as 0.
                if (json.isNullOrEmpty()) {
                    val jsonReader = JsonReader(StringReader("{}"))
                    gson.fromJson(jsonReader, clazz)
                } else {
                    // Text that AesGcmCrypter.decrypt rejects throws here and lands in the generic
                    // catch below, which parses the stored string as unencrypted JSON.
                    val jsonT = AesGcmCrypter.decrypt(json)
                    val jsonReader = JsonReader(StringReader(jsonT))
                    jsonReader.isLenient = true
                    gson.fromJson(jsonReader, clazz)
                }
            } catch (e: MalformedJsonException) {
                // A MalformedJsonException that reaches this point is wrapped and thrown instead
                // of trying the plain-text path.
                throw MalformedJsonException(e) // rethrow the exception
            } catch (e: Exception) { // If unable to decrypt, it means the data was written unencrypted
                // Any failure in this fallback parse is not caught and reaches the caller.
                val jsonReader: JsonReader =
                    JsonReader(StringReader(json))

                // Lenient mode lets the raw stored text parse even with loose syntax such as
                // unquoted names or single-quoted strings.
                jsonReader.isLenient = true
                gson.fromJson(jsonReader, clazz)
            }
        }

        fun getBooleanFromSecondaryPrefs(
            context: Context,
            key: String,
        ): Boolean {
            // The "blocket" file is opened on each call, and an absent key reads as false.
            return context
                .getSharedPreferences("blocket", Context.MODE_PRIVATE)
                .getBoolean(key, false)
        }

        fun getStringFromSecondaryPrefs(
            context: Context,
            key: String,
        ): String? {
            // An absent key returns "" rather than null, so a null check alone won't detect a
            // missing entry.
            return context
                .getSharedPreferences("blocket", Context.MODE_PRIVATE)
                .getString(key, "")
        }

        fun getStringFromAppPrefs(
            context: Context,
            key: String,
        ): String? {
            // This is the same file that initialize() caches, but it is opened from the given
            // context, so it works before initialize() runs.
            return context.getSharedPreferences("Mudah_Pref", Context.MODE_PRIVATE).getString(key, "")
        }

        fun removeFromSecondaryPrefs(
            context: Context,
            key: String,
        ) {
            val sharedPreferences = context.getSharedPreferences("blocket", Context.MODE_PRIVATE)
            // apply() updates the in-memory map at once and writes to disk in the background, so
            // an immediate read already sees the removal.
            sharedPreferences.edit().remove(key).apply()
        }

        fun removeFromAppPrefs(
            context: Context,
            key: String,
        ) {
            val sharedPreferences = context.getSharedPreferences("Mudah_Pref", Context.MODE_PRIVATE)
            sharedPreferences.edit().remove(key).apply()
        }

        @Throws(JsonSyntaxException::class, MalformedJsonException::class)
        fun <T> retrieveDecodedClass(
            context: Context,
            sharedPrefsKey: String,
            clazz: Class<T>?,
        ): T {
            // Follows the same flow as retrieveClassWithFallback(), except that decryption uses
            // the stored key. A null result from decryptWithStoredKey becomes "" and is parsed as
            // such, without taking the plain-text fallback.
            val gson = Gson()
            val json = getStringFromAppPrefs(context, sharedPrefsKey)
            Logger.i("retrieveClassInSharedPreferencesClass<T> sharedPrefsKey: $sharedPrefsKey, json: $json")

            return try {
                if (json.isNullOrEmpty()) {
                    val jsonReader = JsonReader(StringReader("{}"))
                    gson.fromJson(jsonReader, clazz)
                } else {
                    val jsonT = AesGcmCrypter.decryptWithStoredKey(json) ?: ""
                    val jsonReader = JsonReader(StringReader(jsonT))
                    jsonReader.isLenient = true
                    gson.fromJson(jsonReader, clazz)
                }
            } catch (e: MalformedJsonException) {
                throw MalformedJsonException(e) // rethrow the exception
            } catch (e: Exception) { // If unable to decrypt, it means the data was written unencrypted
                // Reached when decryption throws, or when parsing the decrypted text fails with
                // anything other than MalformedJsonException. An error from this retry propagates
                // to the caller.
                val jsonReader: JsonReader =
                    JsonReader(StringReader(json))

                jsonReader.isLenient = true
                gson.fromJson(jsonReader, clazz)
            }
        }

        @Throws(JsonSyntaxException::class, MalformedJsonException::class)
        fun <T> retrieveClassWithDefault(
            context: Context,
            sharedPrefsKey: String,
            clazz: Class<T>?,
            defaultValue: String?,
        ): T {
            // No decryption happens here: the stored text is parsed as plain JSON, the form
            // saveObjectLocked() writes. An empty value still yields an instance built from "{}".
            val gson = Gson()
            val json = getStringFromAppPrefs(context, sharedPrefsKey)

            return try {
                if (json.isNullOrEmpty()) {
                    val jsonReader = JsonReader(StringReader("{}"))
                    gson.fromJson(jsonReader, clazz)
                } else {
                    // fromJson(String) is tried first. If it fails with anything other than
                    // MalformedJsonException, the same text is parsed again with a lenient reader.
                    gson.fromJson(json, clazz)
                }
            } catch (e: MalformedJsonException) {
                throw MalformedJsonException(e) // rethrow the exception
            } catch (e: Exception) { // If parsing fails, retry with a lenient reader
                val jsonReader: JsonReader =
                    JsonReader(StringReader(json))

                jsonReader.isLenient = true
                gson.fromJson(jsonReader, clazz)
            }
        }

        fun saveValueToSecondaryPrefs(
            context: Context,
            key: String,
            value: Any,
        ) {
            // The value's runtime type picks the putter, and only Boolean, String and Int are
            // stored. A Long or Float, for example, fails every check and nothing is written.
            val sharedPreferences =
                context.getSharedPreferences("blocket", Context.MODE_PRIVATE)
            if (value is Boolean) {
                sharedPreferences.edit().putBoolean(key, value).apply()
            }
            if (value is String) {
                sharedPreferences.edit().putString(key, value).apply()
            }
            if (value is Int) {
                sharedPreferences.edit().putInt(key, value).apply()
            }
        }

        fun saveStringToAppPrefs(
            context: Context,
            key: String,
            value: String,
        ) {
            val sharedPreferences = context.getSharedPreferences("Mudah_Pref", Context.MODE_PRIVATE)
            sharedPreferences.edit().putString(key, value).apply()
        }

        @JvmStatic
        fun initialize(context: Context) {
            // Must run before any property below is used. Calling it again replaces the cached
            // handle.
            preferences = context.getSharedPreferences("Mudah_Pref", Context.MODE_PRIVATE)
        }

        /**
         * Each flag property maps to one Boolean key in the cached file. An unset key reads as
         * false.
         */
        var isDFilterSpotLight: Boolean
            get() = getBooleanPref("dFilterSpotLight")
            set(enable) {
                saveBoolean("dFilterSpotLight", enable)
            }

        var isProfileSpotLight: Boolean
            get() = getBooleanPref("profileSpotLight")
            set(enable) {
                saveBoolean("profileSpotLight", enable)
            }

        var isSellerAcceptedListSpotLight: Boolean
            get() = getBooleanPref("sellerAcceptedListSpotLight")
            set(enable) {
                saveBoolean("sellerAcceptedListSpotLight", enable)
            }
        var isSellerRejectedListSpotLight: Boolean
            get() = getBooleanPref("sellerRejectedListSpotLight")
            set(enable) {
                saveBoolean("sellerRejectedListSpotLight", enable)
            }
        var isSellerPaidListSpotLight: Boolean
            get() = getBooleanPref("sellerPaidListSpotLight")
            set(enable) {
                saveBoolean("sellerPaidListSpotLight", enable)
            }
        var isSellerCompletedListSpotLight: Boolean
            get() = getBooleanPref("sellerCompletedListSpotLight")
            set(enable) {
                saveBoolean("sellerCompletedListSpotLight", enable)
            }
        var isRespondToBuyerListSpotLight: Boolean
            get() = getBooleanPref("respondToBuyerListSpotLight")
            set(enable) {
                saveBoolean("respondToBuyerListSpotLight", enable)
            }

        var isRespondToBuyerSpotLight: Boolean
            get() = getBooleanPref("respondToBuyerSpotLight")
            set(enable) {
                saveBoolean("respondToBuyerSpotLight", enable)
            }

        var isMakePaymentSpotLight: Boolean
            get() = getBooleanPref("makePaymentSpotLight")
            set(enable) {
                saveBoolean("makePaymentSpotLight", enable)
            }

        var isItemDeliveredListSpotLight: Boolean
            get() = getBooleanPref("itemDeliveredListSpotLight")
            set(enable) {
                saveBoolean("itemDeliveredListSpotLight", enable)
            }

        var isBuildingNameSpotLight: Boolean
            get() = getBooleanPref("buildingNameSpotLight")
            set(enable) {
                saveBoolean("buildingNameSpotLight", enable)
            }

        var isPermissionDeniedPermanently: Boolean
            get() = getBooleanPref("permission_denied_permanently")
            set(enable) {
                saveBoolean("permission_denied_permanently", enable)
            }

        var isNotificationPermissionDeniedPermanently: Boolean
            get() = getBooleanPref("notification_permission_denied_permanently")
            set(enable) {
                saveBoolean("notification_permission_denied_permanently", enable)
            }

        /**
         * Stored as a JSON array string. Reading parses it back, giving an empty list when the key
         * is absent.
         */
        var showLanvoMexList: List<String>
            get() = getStringList("showLanvoMexList")
            set(date) {
                saveStringList("showLanvoMexList", date)
            }

        var isLanvoMexForFirstTime: Boolean
            get() = getBooleanPref("lanvoMexForFirstTime")
            set(enable) {
                saveBoolean("lanvoMexForFirstTime", enable)
            }

        var isSurveyShown: Boolean
            get() = getBooleanPref("surveyShown")
            set(enable) {
                saveBoolean("surveyShown", enable)
            }

        fun isProfileTutorialShown(): Boolean = getBooleanPref("profileTutorialShown")

        fun setProfileTutorialShown(shown: Boolean) {
            saveBoolean("profileTutorialShown", shown)
        }

        /**
         * The map is stored as one JSON object string, and each read builds a new HashMap. Changes
         * to a returned map are not saved until the map is assigned back.
         */
        var surveyRatingList: HashMap<String, SurveyPreferenceData>
            get() = getHashList("surveyRatingList")
            set(user) {
                saveSurveyRatingMap("surveyRatingList", user)
            }

        var myAdsListId: List<String>
            get() = getStringList("myAdsListId")
            set(id) {
                saveStringList("myAdsListId", id)
            }

        // Simple object that can be encrypted on the main thread
        fun saveEncodedObject(
            context: Context,
            sharedPrefsKey: String,
            data: Any,
        ) {
            // Serialization and encryption both run on the caller's thread, which waits until they
            // finish.
            val json = Gson().toJson(data)
            try {
                // A null result from encryptWithStoredKey stores an empty string, which
                // retrieveDecodedClass() later reads back as the "{}" default instance.
                val encodedJson = AesGcmCrypter.encryptWithStoredKey(json) ?: ""
                saveStringToAppPrefs(context, sharedPrefsKey, encodedJson)
                Logger.i("saveClassInSharedPreferences sharedPrefsKey: $sharedPrefsKey")
            } catch (e: Exception) {
                // Failures are only logged, and whatever was stored under the key before stays in
                // place.
                Logger.i("error when saving to preferences: $sharedPrefsKey, exception: $e")
            }
        }

        // Large(ish) objects encyrption on a background thread
        @Synchronized
        fun saveObjectAsync(
            context: Context,
            sharedPrefsKey: String,
            data: Any,
        ) {
            // The JSON is built on the caller's thread before the worker starts, so later changes
            // to data don't change what gets written.
            val json = Gson().toJson(data)

            // Because of @Synchronized, reading and replacing lastSaveThread happen under the
            // companion's monitor. Two concurrent callers therefore can't both chain onto the same
            // predecessor.
            val previousThread = lastSaveThread
            val updateThread =
                Thread {
                    try {
                        // Waiting for the previous save keeps writes in call order. If A and then
                        // B save the same key, B joins A, so B's value is written last. An
                        // interrupted join throws into the catch, and this save is dropped.
                        previousThread?.join()
                        val encodedJson = AesGcmCrypter.encrypt(json)
                        saveStringToAppPrefs(context, sharedPrefsKey, encodedJson)
                        Logger.i("saveClassInSharedPreferences sharedPrefsKey: $sharedPrefsKey")
                    } catch (e: Exception) {
                        Logger.i("error when saving to preferences: $sharedPrefsKey, exception: $e")
                    }
                }

            updateThread.priority = Thread.MAX_PRIORITY
            // Recorded before start(), so the next caller chains onto this thread even if it has
            // not begun running yet.
            lastSaveThread = updateThread
            updateThread.start()
        }

        // Saves the object as plain json, with a lock to enforce
        // only one write at any giving time
        fun saveObjectLocked(
            context: Context,
            sharedPrefsKey: String,
            data: Any,
        ) {
            try {
                // The lock is taken inside try and released in finally after the write. Because it
                // is reentrant, a caller already holding getLock() can call this without blocking
                // itself.
                getLock().lock()
                val json = Gson().toJson(data)
                // Stored unencrypted; retrieveClassWithDefault() is the reader that parses this
                // form.
                saveStringToAppPrefs(context, sharedPrefsKey, json)
            } finally {
                getLock().unlock()
            }
        }

        private fun saveStringList(
            key: String,
            list: List<String>,
        ) {
            // If preferences is still null, the editor is null, so the list is serialized but
            // never stored.
            val editor = preferences?.edit()
            val json = Gson().toJson(list)
            editor?.putString(key, json)
            editor?.apply()
        }

        private fun saveSurveyRatingMap(
            key: String,
            list: HashMap<String, SurveyPreferenceData>,
        ) {
            val editor = preferences?.edit()
            val json = Gson().toJson(list)
            editor?.putString(key, json)
            editor?.apply()
        }

        private fun saveBoolean(
            key: String,
            value: Boolean,
        ) {
            val editor = preferences?.edit()

            editor?.putBoolean(key, value)
            editor?.apply()
        }

        private fun saveLong(
            key: String,
            value: Long,
        ) {
            val editor = preferences?.edit()

            editor?.putLong(key, value)
            editor?.apply()
        }

        /**
         * Returns the shared lock, so callers can hold it across several steps that include
         * saveObjectLocked().
         */
        fun getLock(): ReentrantLock {
            return lock
        }

        private fun getBooleanPref(key: String): Boolean {
            // Both a missing key and an uninitialized handle give false.
            return preferences?.getBoolean(key, false) ?: false
        }

        private fun getLongPref(key: String): Long {
            // Both a missing key and an uninitialized handle give 0.
            return preferences?.getLong(key, 0) ?: 0
        }

        private fun getHashList(key: String): HashMap<String, SurveyPreferenceData> {
            val gson = Gson()
            val json = preferences?.getString(key, null)
            // The TypeToken keeps the generic map type, so Gson builds SurveyPreferenceData values
            // instead of plain maps.
            val type: Type = object : TypeToken<HashMap<String, SurveyPreferenceData>>() {}.type
            return if (json != null) gson.fromJson(json, type) else HashMap()
        }

        private fun getStringList(key: String): List<String> {
            val gson = Gson()
            val json = preferences?.getString(key, null)
            val type: Type = object : TypeToken<List<String>>() {}.type
            // An absent key, or no cached handle, gives a new empty ArrayList.
            return if (json != null) gson.fromJson(json, type) else ArrayList()
        }

        /**
         * Stored as a Long under its own key. It reads as 0 when never set or before initialize().
         */
        var enableNotificationPermission: Long
            get() = getLongPref("enableNotificationPermission")
            set(enable) {
                saveLong("enableNotificationPermission", enable)
            }

        var isChatOnboardingScreen: Boolean
            get() = getBooleanPref("chatonboardingscreen")
            set(enable) {
                saveBoolean("chatonboardingscreen", enable)
            }

        fun setPreferenceFlag(enable: Boolean) {
            // Writes through the cached handle, so a call made before initialize() is silently
            // dropped.
            saveBoolean("preferenceFlag", enable)
        }

        fun setPreferenceOff(enable: Boolean) {
            saveBoolean("preferenceOff", enable)
        }
    }
}

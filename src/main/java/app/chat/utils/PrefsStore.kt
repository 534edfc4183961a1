/*
 * Keeps strings and Gson-serialized objects in the private SharedPreferences file named CCCHAT,
 * through companion helpers that take a Context. Writes go through putObject, which turns the
 * object into JSON, then putString2, which queues the edit and reports through a callback. Reads
 * go through getObject, which fetches the text with getString2 and parses it leniently into the
 * requested class.
 */
package app.chat.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.MalformedJsonException
import java.io.StringReader

class PrefsStore {


    companion object PrefsAccess {
        private var prefs: SharedPreferences? = null

        fun initialize(context: Context) {
            prefs = context.getSharedPreferences("CCCHAT", Context.MODE_PRIVATE)
        }

        fun clearPrefs(context: Context) {
            // Removes every key in the file; apply() queues the disk write, so this returns before
            // the write finishes.
            context.getSharedPreferences("CCCHAT", Context.MODE_PRIVATE).edit().clear().apply()
        }

        fun getString2(context: Context,key: String): String? {
            val prefs = context.getSharedPreferences("CCCHAT", Context.MODE_PRIVATE)
            // A missing key yields an empty string rather than null.
            return context.getSharedPreferences("CCCHAT", Context.MODE_PRIVATE).getString(key, "")
        }


        @Throws(JsonSyntaxException::class, MalformedJsonException::class)
        fun <T> getObject(context: Context,sharedPrefsKey: String, typeClass: Class<T>?, default: String?): T {
            val gson = Gson()
            val json = getString2(context, sharedPrefsKey)
            try {
                // An empty or missing value is parsed as an empty JSON object, so the caller gets
                // an instance with default fields instead of null.
                return if (json.isNullOrEmpty()) gson.fromJson(
                    JsonReader(StringReader("{}")), typeClass
                )
                else {
                    val jsonreader = JsonReader(StringReader(json))
                    jsonreader.setLenient(true);
                    gson.fromJson(jsonreader, typeClass)
                }
            } catch (me: MalformedJsonException) {
                AppLogger.log("me: " + me)
                // Malformed JSON is logged and rethrown wrapped in a new MalformedJsonException.
                throw MalformedJsonException(me)
            } catch (e: Exception) {
                AppLogger.log("e: " + e)
                // Other exceptions are logged and the same lenient parse is tried once more; if it
                // fails again, that exception leaves the method.
                val jsonreader = JsonReader(StringReader(json))
                jsonreader.setLenient(true);
                return gson.fromJson(jsonreader, typeClass)
            }
        }

        fun putObject(
            context: Context,
            sharedPrefsKey: String,
            data: Any,
            onCompleteCallback: (Success: Boolean) -> Unit
        ) {
            try {
                val gson = Gson()
                val json = gson.toJson(data)
                putString2(context, sharedPrefsKey, json, onCompleteCallback)
            } catch (e: Exception) {
                AppLogger.log("ex: " + e)
                onCompleteCallback.invoke(false)
            }
        }

        fun putString2(
            context: Context,
            key: String,
            value: String,
            onCompleteCallback: (success: Boolean) -> Unit
        ) {
            try {
                context.getSharedPreferences("CCCHAT", Context.MODE_PRIVATE).edit().putString(key, value).apply()
                // apply() updates memory at once and disk later, so true means the edit was
                // queued, not that it reached storage.
                onCompleteCallback.invoke(true)
            } catch (e: Exception) {
                AppLogger.log("ex: " + e)
                onCompleteCallback.invoke(false)
            }
        }
    }
}

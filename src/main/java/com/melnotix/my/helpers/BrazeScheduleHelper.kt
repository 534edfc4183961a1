/*
 * Keeps visit records and search filter data in shared preferences and schedules a one-shot wakeup
 * alarm that broadcasts to BrazeBroadcastReceiver. Visit data is stored as a JSON array string and
 * filters as a Gson-serialized map, each under its own key, and reads fall back to empty
 * containers. scheduleAlarm fills the nullable alarm manager and pending intent fields that the
 * getters and cancelAlarm read, so it should run first; getPendingIntent throws before then.
 */
package com.melnotix.my.helpers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnotix.my.receivers.BrazeBroadcastReceiver
import java.io.IOException
import java.util.LinkedHashMap
import org.json.JSONArray
import org.json.JSONException
import app.prefs.getPrefs

class BrazeScheduleHelper(private val context: Context) {

    private var alarmManager: AlarmManager? = null

    /**
     * Throws until setAlarmManager or scheduleAlarm has stored a manager.
     */
    fun getAlarmManager(): AlarmManager = alarmManager
        ?: throw UninitializedPropertyAccessException("lateinit property alarmManager has not been initialized")

    fun getBrazeFilterDataFromPreferences(): Map<String, Any> {
        val prefs = context.getPrefs()
        val filterDataString = prefs.getString("adview_user_visit_filter_data", "")
        // A missing or blank string yields an empty map; otherwise Gson builds a HashMap, where
        // JSON numbers come back as Double.
        return if (!filterDataString.isNullOrBlank()) {
            val type =
                object : TypeToken<HashMap<String, Any>>() {}.type
            Gson()
                .fromJson<HashMap<String, Any>>(filterDataString, type)
        } else {
            LinkedHashMap<String, Any>()
        }
    }

    fun getPendingIntent(): PendingIntent = pendingIntent
        ?: throw UninitializedPropertyAccessException("lateinit property pendingIntent has not been initialized")

    private var pendingIntent: PendingIntent? = null

    fun clearVisitData() {
        val prefs = context.getPrefs()
        prefs.edit().remove("adview_user_visit_data").apply()
    }

    fun getVisitData(): JSONArray {
        val prefs = context.getPrefs()
        val json: String? = prefs.getString("adview_user_visit_data", "")
        var categoryObject: JSONArray? = null
        // Unparseable stored JSON is logged and replaced with an empty array, so callers get a
        // non-null array in every case.
        if (json != null && json.isNotEmpty()) {
            categoryObject = try {
                JSONArray(json)
            } catch (e: JSONException) {
                e.printStackTrace()
                JSONArray()
            }
        } else categoryObject = JSONArray()
        return categoryObject
    }

    fun saveVisitData(itemsData: JSONArray) {
        // An empty array writes nothing, so the previous stored value stays; clearVisitData is
        // what removes it.
        if (itemsData.length() > 0) {
            val prefs = context.getPrefs()
            val editor = prefs.edit()
            try {
                val json = itemsData.toString()
                editor.putString("adview_user_visit_data", json)
                editor.apply()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun saveFilterData(searchParams: Map<String, Any?>) {
        val prefs = context.getPrefs()
        val editor = prefs.edit()
        try {
            val json = Gson().toJson(searchParams)
            editor.putString("adview_user_visit_filter_data", json)
            editor.apply()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun setAlarmManager(alarmManager: AlarmManager) {
        this.alarmManager = alarmManager
    }

    fun setPendingIntent(pendingIntent: PendingIntent) {
        this.pendingIntent = pendingIntent
    }

    fun scheduleAlarm() {
        setAlarmManager(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val intent = Intent(context, BrazeBroadcastReceiver::class.java)
        val pendingIntentFlags = when {
            // FLAG_IMMUTABLE is passed only above API level R; older versions pass no flags.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.R -> PendingIntent.FLAG_IMMUTABLE
            else -> 0
        }

        // The result is stored so that cancelAlarm can cancel this same broadcast.
        val pending = PendingIntent.getBroadcast(context, 0, intent, pendingIntentFlags)
        this.setPendingIntent(pendingIntent = pending)
        val timeAhead: Long = 10000L
        // The trigger is now plus 10060 ms on the elapsed-realtime clock; for example, 500000 ms
        // gives 510060.
        val realTime: Long = SystemClock.elapsedRealtime() + 60L + timeAhead
        this.getAlarmManager()
            .set(AlarmManager.ELAPSED_REALTIME_WAKEUP, realTime, this.getPendingIntent())
    }

    fun cancelAlarm() {
        // The safe call skips evaluating getPendingIntent when no manager is set, so calling this
        // before scheduleAlarm does nothing instead of throwing.
        alarmManager?.cancel(this.getPendingIntent())
    }
}

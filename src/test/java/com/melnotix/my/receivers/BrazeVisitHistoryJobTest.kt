/*
 * Saves one visit record through BrazeScheduleHelper, then takes an activity through pause and
 * stop so that the app counts as backgrounded and an alarm is scheduled. The alarm's PendingIntent
 * must target BrazeBroadcastReceiver. Sending it and idling the main looper lets the receiver run,
 * after which the stored visit history must be empty.
 */
package com.melnotix.my.receivers

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import com.melnotix.my.activities.AboutMenuChooser
import com.melnotix.my.helpers.BrazeScheduleHelper
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** When the app goes to the background an alarm is set; when it fires the visit history goes to Braze and is cleared. */
@RunWith(RobolectricTestRunner::class)
class BrazeVisitHistoryJobTest {

    @Test
    fun backgroundSchedulesThePushOfTheVisitHistory() {
        val app = RuntimeEnvironment.getApplication()
        val visits = BrazeScheduleHelper(app)
        visits.saveVisitData(JSONArray("""[{"category_id":"1020","list_id":"4242","subject":"Myvi 1.5","price_min":"35000","region_name":"Selangor"}]"""))

        Robolectric.buildActivity(AboutMenuChooser::class.java).setup().pause().stop()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // single() fails the test if no alarm or more than one alarm was scheduled.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(BrazeBroadcastReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)

        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, visits.getVisitData().length())
    }
}

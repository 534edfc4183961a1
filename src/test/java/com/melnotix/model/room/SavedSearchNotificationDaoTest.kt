package com.melnotix.model.room

import android.os.Looper
import com.melnotix.model.savedsearch.SavedSearchNotification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class SavedSearchNotificationDaoTest {

    @Test
    fun alertSettingIsKeptOncePerUserAndTheLatestIntervalWins() {
        val dao = MudahDatabase.getInstance(RuntimeEnvironment.getApplication()).savedSearchNotificationDao()
        Executors.newSingleThreadExecutor().submit {
            dao.deleteAll()
            dao.insert(SavedSearchNotification("user-7", "daily"))
            dao.insert(SavedSearchNotification("user-7", "weekly"))
        }.get()

        val values = mutableListOf<SavedSearchNotification?>()
        dao.select("user-7").observeForever { values.add(it) }
        // The query runs on Room's executor and posts to the main looper.
        var waited = 0
        while (values.isEmpty() && waited < 200) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            waited++
        }

        assertEquals(SavedSearchNotification("user-7", "weekly"), values.last())
    }
}

package com.melnotix.my.services

import android.provider.Settings
import backend.LocalBackendTest
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.FileNotFoundException
import java.net.URL

/** A new push token: the device registers with the backend under its id, for the signed-in account. */
@RunWith(RobolectricTestRunner::class)
class DeviceTokenJobTest : LocalBackendTest() {

    @Test
    fun newTokenRegistersTheDevice() {
        signInAs("7002")
        Robolectric.setupService(FcmListenerService::class.java).onNewToken("fcm-token-1")
        assertTrue(runScheduledWork(NewTokenIntentService::class.java))
        val register = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
            .first { it.component?.className == RegisterDeviceService::class.java.name }
        Robolectric.buildService(RegisterDeviceService::class.java, register).create().startCommand(0, 1)

        assertTrue(idleUntil { device()?.get("device_token")?.asString == "fcm-token-1" })
        assertEquals("7002", device()!!["account_id"].asString)
        assertEquals("android", device()!!["device_type"].asString)
    }

    /** The device as the backend holds it. */
    private fun device(): JsonObject? = try {
        JsonParser.parseString(URL("http://127.0.0.1:${server.address.port}/devices/$DEVICE_ID").readText()).asJsonObject
    } catch (e: FileNotFoundException) {
        null
    }

    companion object {
        const val DEVICE_ID = "a1b2c3d4e5f60718"

        /** A device has an id from the start, when the application reads it; Robolectric's has none. */
        @JvmStatic
        @BeforeClass
        fun deviceId() {
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, DEVICE_ID)
        }
    }
}

package com.melnotix.chat

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.chat2.ChatViewModel
import app.htmltext.UploadQueue
import app.listing.model.UploadChatPhoto
import backend.LocalBackendTest
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.my.activities.SplashScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import lookup.ChatSdkStarter
import router.AppRouter
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

/** A photo sent in a chat: the upload worker scales it and the upload host keeps it. */
@RunWith(RobolectricTestRunner::class)
class ChatPhotoJobTest : LocalBackendTest() {

    @Test
    fun photoIsScaledAndKeptByTheUploadHost() {
        val app = RuntimeEnvironment.getApplication()
        // The app runs in its main process, named after its package as Android names it (Robolectric
        // leaves the name unset), where WorkManager runs its work.
        app.applicationInfo.processName = app.packageName
        // The splash screen fetches the config, which names the chat photo upload host.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertTrue(idleUntil { shadowOf(splash).nextStartedActivity != null })
        val config = (app as AppRouter).lightChatConfigProvider().get()
        assertTrue(config.upload.url, config.upload.url.startsWith(System.getProperty("app.backend.url")!!))

        // Signed in, as NuAuthRepository keeps the account, with a chat open.
        signInAs("6001")
        SharedPreferencesUtils.isChatOnboardingScreen = true
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        ChatSdkStarter.getOrCreate().start(app)
        // WorkManager as the application configures it, for this application (an earlier test's
        // instance outlives its application in this JVM).
        val workConfig = (app as Configuration.Provider).workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, workConfig, WorkManagerTaskExecutor(workConfig.taskExecutor)))
        val activity = Robolectric.buildActivity(ChatAppActivity::class.java,
            Intent(app, ChatAppActivity::class.java).putExtra("room_id", "ch-5001-6001")).setup().get()
        val viewModel = ViewModelProvider(activity, activity.viewModelFactory)[ChatViewModel::class.java]

        // The device's network is validated, as the upload's network constraint asks.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        // A photo from the gallery, larger than the chat allows.
        val file = File(app.cacheDir, "camera-photo.png")
        ImageIO.write(BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", file)
        val photo = UploadChatPhoto(true, 0, true, config.upload.url, Uri.fromFile(file), null, config.upload)
        // As the photo upload screen starts it.
        viewModel.uploadImages(setOf(photo), config.imageConfig.maxWidth, config.imageConfig.maxHeight,
            config.upload.type, 0, false)

        assertTrue(idleUntil { UploadQueue.uploads.isNotEmpty() })
        val result = UploadQueue.uploads.single()
        assertFalse(result.isFailed())
        val kept = ImageIO.read(URL(result.getResponse()!!.imageUrl))
        assertEquals(result.getResponse()!!.imageWidth, kept.width)
        assertTrue(kept.width <= config.imageConfig.maxWidth && kept.height <= config.imageConfig.maxHeight)
        // The stand-in's config allows chat photos 720 pixels wide and 960 tall.
        assertTrue("${kept.width}x${kept.height}", kept.width <= 720 && kept.height <= 960)
    }

    @After
    fun dropWorkManager() {
        WorkManagerImpl.setDelegate(null)
    }
}

package com.melnotix.insertad

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import backend.InsertAdRoutes
import backend.LocalBackendTest
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.model.solranor.DynamicViewActions.ListOfUploadPhoto
import com.melnotix.model.solranor.DynamicViewActions.UploadPhoto
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** An ad's photo: the upload worker sends it to the image host and the form keeps the returned id. */
@RunWith(RobolectricTestRunner::class)
class AdImageUploadJobTest : LocalBackendTest() {

    @Test
    fun uploadedPhotoIdIsKeptInTheForm() {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager runs in the main process, named after the package (Robolectric leaves it unset).
        app.applicationInfo.processName = app.packageName
        signInAs("1")
        val workConfig = (app as Configuration.Provider).workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, workConfig, WorkManagerTaskExecutor(workConfig.taskExecutor)))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        Robolectric.buildActivity(InsertAdActivity::class.java, Intent(app, InsertAdActivity::class.java)).setup()

        // A photo picked for the form's image field, handed over as the image field hands its batch.
        val file = File(app.cacheDir, "ad-photo.png")
        ImageIO.write(BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", file)
        val url = System.getProperty("app.backend.url")!!.trimEnd('/') + "/ad_insert/private/v1/images"
        val photo = UploadPhoto(false, 0, "images", 0, true, url, Uri.fromFile(file), null, "images", "")
        SolraNorStore.viewActionEvents.setValue(ListOfUploadPhoto(listOf(photo), 0, "images", "", 800, 800, true, "images"))

        assertTrue(idleUntil { InsertAdRoutes.imageIds().isNotEmpty() &&
            SolraNorStore.adsData.ads["images"] == listOf(InsertAdRoutes.imageIds().last()) })
    }

    @After
    fun dropWorkManager() {
        WorkManagerImpl.setDelegate(null)
    }
}

package com.melnotix.insertad

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import backend.InsertAdRoutes
import backend.LocalBackendTest
import com.melnotix.imagecropper.MudahCropImageView
import com.melnotix.insertad.components.ImageUploadView
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.mudah_camera.model.Image
import com.melnotix.mudah_camera.ui.GalleryActivity
import com.melnotix.my.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** An ad's photo: the picked picture is uploaded and shown in the form's slot; cropped from there, the form keeps the crop's id; a new ad started over the draft drops it. */
@RunWith(RobolectricTestRunner::class)
class AdImageUploadJobTest : LocalBackendTest() {

    @Test
    fun pickedPhotoIsUploadedShownAndCropped() {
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
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val form = Robolectric.buildActivity(InsertAdActivity::class.java, Intent(app, InsertAdActivity::class.java)).setup().get()
        assertTrue(idleUntil { views<ImageUploadView>(form.window.decorView).isNotEmpty() })
        fun firstSlot(screen: Activity = form): View {
            val slots = views<RecyclerView>(views<ImageUploadView>(screen.window.decorView).single()).single()
            slots.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            slots.layout(0, 0, 1080, 1920)
            return slots.getChildAt(0)
        }

        // The empty slot opens the gallery, which hands back the picked picture (GalleryActivityJobTest).
        firstSlot().performClick()
        val gallery = shadowOf(form).nextStartedActivityForResult
        assertEquals(GalleryActivity::class.java.name, gallery.intent.component?.className)
        val file = File(app.cacheDir, "ad-photo.png")
        ImageIO.write(BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", file)
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("selectedImages",
            arrayListOf(Image(1, Uri.fromFile(file).toString(), file.length()))))
        assertTrue(idleUntil { InsertAdRoutes.imageIds().isNotEmpty() &&
            SolraNorStore.adsData.ads["images"] == listOf(InsertAdRoutes.imageIds().last()) })
        val picked = InsertAdRoutes.imageIds().last()

        // The slot shows the uploaded picture; a tap on it opens the crop screen with it.
        assertTrue(idleUntil { firstSlot().findViewById<ImageView>(R.id.image_to_upload).drawable is BitmapDrawable })
        firstSlot().performClick()
        val crop = shadowOf(form).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(EditAdImageActivity::class.java, crop.intent).setup().get()
        assertTrue(idleUntil { editor.findViewById<MudahCropImageView>(R.id.edit_crop_image_view).croppedImage != null })
        editor.findViewById<View>(R.id.btn_edit_photo_done).performClick()
        assertTrue(idleUntil { editor.isFinishing })
        shadowOf(form).receiveResult(crop.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        // The crop is uploaded in its place, and the form keeps its id for the ad.
        assertTrue(idleUntil { InsertAdRoutes.imageIds().last() != picked &&
            SolraNorStore.adsData.ads["images"] == listOf(InsertAdRoutes.imageIds().last()) })

        // The draft keeps it: the form opened again shows the kept photo in its slot.
        assertTrue(idleUntil { InsertAdRoutes.draft("1")["images"]?.toString() == "[\"${InsertAdRoutes.imageIds().last()}\"]" })
        val again = Robolectric.buildActivity(InsertAdActivity::class.java, Intent(app, InsertAdActivity::class.java)).setup()
        assertTrue(idleUntil { views<ImageUploadView>(again.get().window.decorView).isNotEmpty() &&
            firstSlot(again.get()).findViewById<ImageView>(R.id.image_to_upload).drawable is BitmapDrawable })
        // Starting a new ad instead leaves the photo out: its slot empties, and neither the form nor the draft keeps it.
        ShadowDialog.getShownDialogs().single { it.isShowing }.findViewById<View>(R.id.tvStartNewAd).performClick()
        assertTrue(idleUntil { firstSlot(again.get()).findViewById<ImageView>(R.id.image_to_upload).drawable !is BitmapDrawable })
        assertTrue(idleUntil { SolraNorStore.loadAdsData(app).ads.isEmpty() && InsertAdRoutes.draft("1").isEmpty })
        again.pause().stop().destroy()
    }

    private inline fun <reified T : View> views(view: View): List<T> = allViews(view).filterIsInstance<T>()

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    @After
    fun dropWorkManager() {
        WorkManagerImpl.setDelegate(null)
    }
}

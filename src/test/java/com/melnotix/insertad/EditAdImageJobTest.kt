/*
 * Drives the photo editor the way the insert-ad form opens it. AdImageLauncher builds the start
 * intent from an edit-photo action, and EditAdImageActivity is then built from the intent
 * Robolectric captured. Each test writes a blank PNG to the cache and waits until the crop view
 * can produce a crop before it touches the toolbar. Done must finish the editor with RESULT_OK,
 * the saved crop's URI and the slot position. Rotate must turn the image and leave the editor
 * running.
 */
package com.melnotix.insertad

import android.app.Activity
import android.net.Uri
import android.view.View
import ad.template.AdImageLauncher
import backend.LocalBackendTest
import com.melnotix.model.solranor.DynamicViewActions.EditPhotoActionListener
import com.melnotix.model.solranor.ImageConfig
import com.melnotix.model.solranor.ImageSelectionConfig
import com.melnotix.imagecropper.MudahCropImageView
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Crop an ad's photo: the editor saves the crop and hands its URI back to the form. */
@RunWith(RobolectricTestRunner::class)
class EditAdImageJobTest : LocalBackendTest() {

    @Test
    fun croppedPhotoIsSavedAndReturned() {
        val form = Robolectric.buildActivity(Activity::class.java).setup().get()
        val file = File(form.cacheDir, "ad-photo.png")
        // A real image file is needed, because the editor loads the picture from the file URI the
        // listener carries.
        ImageIO.write(BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", file)
        val config = ImageSelectionConfig(1, emptyList(), ImageConfig(2000, 2000, 100, 100, listOf("image/png")))
        // Robolectric records the started intent without running it, so the editor is built from
        // that intent below.
        AdImageLauncher().openEditPhoto(form,
            EditPhotoActionListener(0, "images", 0, Uri.fromFile(file).toString(), null, config))
        val editor = Robolectric.buildActivity(EditAdImageActivity::class.java,
            shadowOf(form).nextStartedActivity).setup().get()

        val cropView = editor.findViewById<MudahCropImageView>(R.id.edit_crop_image_view)
        // The picture loads asynchronously, so the looper is run until a crop can be produced.
        assertTrue(idleUntil { cropView.croppedImage != null })
        // The toolbar's done text crops.
        editor.findViewById<View>(R.id.btn_edit_photo_done).performClick()
        assertTrue(idleUntil { editor.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val cropped = shadowOf(editor).resultIntent.getParcelableExtra<Uri>("edited_image_uri")!!
        // -1 is only the default for a missing extra, so 0 shows the position was sent.
        assertEquals(0, shadowOf(editor).resultIntent.getIntExtra("edited_image_position", -1))
        // Reading the bytes back shows the crop was actually written, not just named.
        assertTrue(editor.contentResolver.openInputStream(cropped)!!.use { it.readBytes().isNotEmpty() })
    }

    @Test
    fun rotateRightIconTurnsThePhotoAndKeepsTheEditorOpen() {
        val form = Robolectric.buildActivity(Activity::class.java).setup().get()
        val file = File(form.cacheDir, "ad-photo.png")
        ImageIO.write(BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", file)
        val config = ImageSelectionConfig(1, emptyList(), ImageConfig(2000, 2000, 100, 100, listOf("image/png")))
        AdImageLauncher().openEditPhoto(form,
            EditPhotoActionListener(0, "images", 0, Uri.fromFile(file).toString(), null, config))
        val editor = Robolectric.buildActivity(EditAdImageActivity::class.java,
            shadowOf(form).nextStartedActivity).setup().get()

        val cropView = editor.findViewById<MudahCropImageView>(R.id.edit_crop_image_view)
        assertTrue(idleUntil { cropView.croppedImage != null })
        editor.findViewById<View>(R.id.rotate_right).performClick()
        // One tap turns the picture 90 degrees from its unrotated start.
        assertEquals(90, cropView.rotatedDegrees)
        // Rotating edits in place and does not finish the editor.
        assertFalse(editor.isFinishing)
    }
}

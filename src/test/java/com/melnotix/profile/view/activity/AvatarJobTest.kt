/*
 * Exercises the avatar flow of the profile edit form against the local backend. openUploadFromForm
 * signs in, opens UserDetailActivity, grants the camera and media permissions and runs the
 * permission activity that the picture button starts. It returns the form together with the upload
 * screen's pending launch for result. Tests answer that launch with receiveResult, either with the
 * upload screen's own result or with a hand-built edited_image_uri. A picked picture is an 8 by 8
 * red PNG written to the cache directory. Glide is torn down after each test.
 */
package com.melnotix.profile.view.activity

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.profile.ProfileViewModel
import app.profile.databinding.UpdateUserDetailBinding
import backend.LocalBackendTest
import com.karumi.dexter.DexterActivity
import com.melnotix.imagecropper.MudahCropImageView
import com.melnotix.model.UserAccount
import com.melnotix.mudah_camera.model.Image
import com.melnotix.my.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import com.bumptech.glide.Glide
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** Change the avatar from the edit form: the picked, cropped picture reaches the stand-in and the profile names it. */
@RunWith(RobolectricTestRunner::class)
class AvatarJobTest : LocalBackendTest() {

    @Test
    fun uploadsPickedPictureAsAvatar() {
        val app = RuntimeEnvironment.getApplication()
        val (profile, launch) = openUploadFromForm()

        // The upload screen opens the file picker; the picker hands back a small picture.
        val upload = Robolectric.buildActivity(UploadImageActivity::class.java, launch.intent).setup().get()
        // The upload screen launches the picker for a result as it is created, and that request is
        // needed to address the picker's reply.
        val picker = shadowOf(upload).nextStartedActivityForResult
        val file = File(app.cacheDir, "picked.png")
        // An 8 by 8 ARGB bitmap filled red and compressed as PNG; the quality of 100 has no effect
        // because PNG is lossless.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker's reply carries a list under selectedImages, holding one file-scheme Uri
        // here.
        val picked = Intent().putParcelableArrayListExtra("selectedImages", arrayListOf(Image(imageUri = Uri.fromFile(file).toString())))
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, picked)
        val crop = upload.findViewById<MudahCropImageView>(R.id.edit_crop_image_view)!!
        // croppedImage stays null until the crop view has decoded the picture, so the done button
        // is pressed only after that.
        assertTrue(idleUntil { crop.croppedImage != null })
        upload.findViewById<View>(R.id.btn_edit_photo_done)!!.performClick()
        assertTrue(idleUntil { upload.isFinishing })
        // Read before forwarding, so that the bytes the server later returns can be compared with
        // the file this Uri points to.
        val cropped = shadowOf(upload).resultIntent.getParcelableExtra<Uri>("edited_image_uri")!!
        // Forwards the upload screen's own result code and intent to the form as the answer to its
        // launch.
        shadowOf(profile).receiveResult(launch.intent, shadowOf(upload).resultCode, shadowOf(upload).resultIntent)

        // Saving the form names the uploaded picture in the profile; the stand-in serves it back.
        val model = ViewModelProvider(profile)[ProfileViewModel::class.java]
        // Loading must already be true right after the result arrives, before any idling, and must
        // then fall back to false once the upload answers.
        assertTrue(model.loading.value == true)
        assertTrue(idleUntil { model.loading.value == false })
        // Remembered so that the wait below cannot pass on an avatar path that was already set
        // before saving.
        val earlier = UserAccount.userData.profilePicture
        // Triggers the first toolbar menu item, the form's save action, directly through the menu.
        profile.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.let { it.menu.performIdentifierAction(it.menu.getItem(0).itemId, 0) }
        assertTrue(idleUntil { UserAccount.userData.profilePicture.contains("/avatar/") && UserAccount.userData.profilePicture != earlier })
        // Fetches the avatar URL from the local server; its bytes must match the cropped file
        // exactly.
        val served = URL(UserAccount.userData.profilePicture).readBytes()
        assertArrayEquals(app.contentResolver.openInputStream(cropped)!!.use { it.readBytes() }, served)
    }

    @Test
    fun keepsPickedPictureWhenTurned() {
        val app = RuntimeEnvironment.getApplication()
        // The controller is kept instead of the activity, because recreate replaces the activity
        // and later checks must call get again.
        val upload = Robolectric.buildActivity(UploadImageActivity::class.java, Intent(app, UploadImageActivity::class.java)).setup()
        val picker = shadowOf(upload.get()).nextStartedActivityForResult
        val file = File(app.cacheDir, "picked.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = Intent().putParcelableArrayListExtra("selectedImages", arrayListOf(Image(imageUri = Uri.fromFile(file).toString())))
        shadowOf(upload.get()).receiveResult(picker.intent, Activity.RESULT_OK, picked)
        assertTrue(idleUntil { upload.get().findViewById<MudahCropImageView>(R.id.edit_crop_image_view)!!.croppedImage != null })

        // The screen is turned: the picked picture stays, and the picker does not open again.
        upload.recreate()
        // nextStartedActivityForResult removes what it returns, and the first picker launch was
        // already taken above, so null here means the recreated screen launched no picker.
        assertNull(shadowOf(upload.get()).nextStartedActivityForResult)
        assertTrue(idleUntil { upload.get().findViewById<MudahCropImageView>(R.id.edit_crop_image_view)!!.croppedImage != null })
    }

    @Test
    fun goneCroppedPictureIsReportedNotCrashing() {
        val app = RuntimeEnvironment.getApplication()
        val (profile, launch) = openUploadFromForm()

        // The upload screen hands back a picture that is no longer there when the form uploads it:
        // the upload goes out without it, the stand-in refuses it and the form says so.
        val gone = Uri.fromFile(File(app.cacheDir, "gone.png"))
        // The Uri names a file that was never written, so reading it fails during the upload.
        shadowOf(profile).receiveResult(launch.intent, Activity.RESULT_OK, Intent().putExtra("edited_image_uri", gone))
        val model = ViewModelProvider(profile)[ProfileViewModel::class.java]
        // The wait needs loading finished and an error message set at the same time.
        assertTrue(idleUntil { model.loading.value == false && model.errorMessage.value != null })
        // A failed upload must not publish a profile picture result.
        assertTrue(model.profilePicResult.value == null)
    }

    @Test
    fun uploadsAPictureWhoseProviderGivesNoName() {
        val app = RuntimeEnvironment.getApplication()
        val (profile, launch) = openUploadFromForm()

        // The picture comes from a provider whose row has no display name: the form still uploads it
        // and saving names it in the profile.
        File(app.cacheDir, "picked.png").outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Registers NoNameProvider under the authority avatar.noname, so the content Uri below
        // resolves to it.
        Robolectric.setupContentProvider(NoNameProvider::class.java, "avatar.noname")
        // The Uri's last path segment, picked.png, is the cache file written just above, which the
        // provider's openFile serves.
        shadowOf(profile).receiveResult(launch.intent, Activity.RESULT_OK, Intent().putExtra("edited_image_uri", Uri.parse("content://avatar.noname/picked.png")))
        val model = ViewModelProvider(profile)[ProfileViewModel::class.java]
        assertTrue(idleUntil { model.loading.value == false })
        val earlier = UserAccount.userData.profilePicture
        profile.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.let { it.menu.performIdentifierAction(it.menu.getItem(0).itemId, 0) }
        assertTrue(idleUntil { UserAccount.userData.profilePicture.contains("/avatar/") && UserAccount.userData.profilePicture != earlier })
    }

    /** Serves the cached picture; its one row names no file. */
    class NoNameProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns one row with a null DISPLAY_NAME and a SIZE of 0, whatever projection or
         * selection is asked for.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any?>(null, 0L)) }
        override fun getType(uri: Uri) = "image/png"
        /**
         * Opens the cache file named by the Uri's last segment as read-only; if the file is
         * missing, open throws FileNotFoundException.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * The provider changes nothing: inserts return null, and deletes and updates report zero
         * rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }

    /** Signed in, the edit form's picture button asks for the permissions (granted here), then opens the upload screen. */
    private fun openUploadFromForm(): Pair<UserDetailActivity, org.robolectric.shadows.ShadowActivity.IntentForResult> {
        val app = RuntimeEnvironment.getApplication()
        signInOnScreen()
        val intent = Intent(app, UserDetailActivity::class.java).putExtra("NAVIGATING_FROM_UPDATE_PROFILE_DIALOG", true)
        val profile = Robolectric.buildActivity(UserDetailActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { profile.findViewById<View>(R.id.etFirstName) != null })
        val form = DataBindingUtil.findBinding<UpdateUserDetailBinding>(profile.findViewById(R.id.etFirstName)!!)!!
        // The permissions are granted before the click, so the permission request started by the
        // button finds them granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        form.btnSave.performClick()
        // The permission request may be started from the application or from the activity, so the
        // application's queue is checked first.
        val dexter = shadowOf(app).nextStartedActivity ?: shadowOf(profile).nextStartedActivity
        // Running the permission activity lets the request complete; the form then starts the
        // upload screen for a result.
        Robolectric.buildActivity(DexterActivity::class.java, dexter).setup()
        lateinit var launch: org.robolectric.shadows.ShadowActivity.IntentForResult
        // The poll stores the launch in the lateinit as a side effect, so it is set exactly when
        // the wait succeeds.
        assertTrue(idleUntil { shadowOf(profile).nextStartedActivityForResult?.also { launch = it } != null })
        return profile to launch
    }

    /** The form loaded the new avatar with Glide, whose instance would outlive this test's application. */
    @After
    fun tearDownGlide() = Glide.tearDown()
}

/*
 * Lets the user pick a JPEG or PNG image, shows it in a crop view with rotate buttons, and returns
 * the saved crop's URI to the caller. On first launch onCreate opens the picker. onActivityResult
 * takes the first selected image for request code 1001, loads it and enables rotation. Done saves
 * the crop asynchronously, and onCropImageComplete then finishes with RESULT_OK. imageUri is kept
 * across recreation, so a restored activity reloads the image instead of reopening the picker.
 */
package com.melnotix.profile.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.URLUtil
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import app.auth2.BaseActivity
import app.gallery2.ImageSaver
import app.profile.databinding.EditPhotoBinding
import com.melnotix.my.R
import app.resources6.StringResources
import com.melnotix.core.utils.CrashReporter
import com.melnotix.imagecropper.MudahCropImageView
import com.melnotix.mudah_camera.model.Image
import ui.forms.FileAttachmentHelper

class UploadImageActivity : BaseActivity(), MudahCropImageView.OnCropImageCompleteListener {

    private lateinit var binding: EditPhotoBinding
    /**
     * URI string of the picked image, null until a pick arrives; it is persisted under "image_uri"
     * in onSaveInstanceState.
     */
    private var imageUri: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upload_image)
        // Let the user pick a JPEG or PNG image; the result arrives in onActivityResult
        if (savedInstanceState == null) {
            FileAttachmentHelper.openFilePicker(
                this, listOf(
                    "image/jpeg",
                    "image/png",
                    "image/jpg",
                )
            )
        } else {
            // After recreation, the image and rotate buttons are restored only if a URI had been
            // picked; otherwise the crop view stays empty.
            imageUri = savedInstanceState.getString("image_uri")
            if (imageUri != null) {
                loadImage()
                bindRotateClickListeners()
            }
        }
        // Back and Done are wired in both branches, so the user can always leave or save.
        bindClickListeners()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("image_uri", imageUri)
    }

    private fun bindClickListeners() {
        binding.btnBack.setOnClickListener {
            // Back reports RESULT_CANCELED, so the caller gets no edited image.
            setResult(RESULT_CANCELED)
            finish()
        }
        binding.btnEditPhotoDone.setOnClickListener {
            saveCroppedImage()
        }
    }

    /**
     * Called only once an image is set; before that the rotate buttons have no listeners and
     * clicks do nothing.
     */
    private fun bindRotateClickListeners() {
        binding.rotateLeft.setOnClickListener {
            binding.editCropImageView.rotateImage(-90)
        }
        binding.rotateRight.setOnClickListener {
            binding.editCropImageView.rotateImage(90)
        }
    }

    private fun loadImage() {
        // Only file: and content: URIs are loaded; any other string, or null, leaves the view
        // unchanged, though the completion listener below is still registered.
        if (URLUtil.isFileUrl(imageUri) || URLUtil.isContentUrl(imageUri)) {
            binding.editCropImageView.setImageUriAsync(imageUri?.toUri())
        }
        // Registers this activity so the result of saveCroppedImageAsync reaches
        // onCropImageComplete.
        binding.editCropImageView.setOnCropImageCompleteListener(this)
    }

    private fun saveCroppedImage() {
        val fileUri = ImageSaver.createOutputUri(this, "img_")
        // With no cropped bitmap the default save is used; otherwise it saves as JPEG at quality
        // 100 at the crop's own size, e.g. an 800x600 crop is written at 800x600.
        if (binding.editCropImageView.croppedImage == null) {
            binding.editCropImageView.saveCroppedImageAsync(fileUri)
        } else {
            binding.editCropImageView.saveCroppedImageAsync(
                fileUri,
                Bitmap.CompressFormat.JPEG,
                100,
                binding.editCropImageView.croppedImage.width,
                binding.editCropImageView.croppedImage.height,
                MudahCropImageView.ResizeMode.RESIZE_FIT
            )
        }
    }

    override fun onCropImageComplete(
        view: MudahCropImageView?,
        result: MudahCropImageView.CropResult?
    ) {
        with(Intent()) {
            // Copies the launching intent's extras into the result, so the caller gets back what
            // it passed plus "edited_image_uri", which is null if the crop result has no URI.
            putExtras(intent)
            putExtra("edited_image_uri", result?.uri)
            setResult(RESULT_OK, this)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED)
            finish()
        }
        if (requestCode == 1001) {
            // Only the first entry of "selectedImages" is used; a missing extra leaves imageUri
            // null, and loadImage then loads nothing.
            imageUri = data?.getParcelableArrayListExtra<Image>("selectedImages")?.get(0)?.imageUri
            CrashReporter.logMessage(getString(StringResources.log_image_capture) + imageUri)
            loadImage()
            bindRotateClickListeners()
        }
    }
}

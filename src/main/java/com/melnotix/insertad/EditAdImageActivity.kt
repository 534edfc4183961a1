/*
 * Lets the user rotate, crop, delete or replace an ad image and returns the outcome to the calling
 * activity. onCreate reads an ImageSelectionConfig from "edit_image_config". In replace mode it
 * opens the gallery straight away without inflating a layout; otherwise it loads the image into
 * the crop view and wires up the buttons. Cropping is asynchronous: cropAndReturn starts a save,
 * and onCropImageComplete passes the CropResult to returnResult. Every result intent copies the
 * caller's extras, then adds the cropped Uri, a removal flag or a newly picked Image.
 */
package com.melnotix.insertad

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melnotix.core.utils.PermissionHelper
import com.melnotix.core.utils.StateCallbacks
import com.melnotix.imagecropper.MudahCropImageView
import com.melnotix.model.solranor.ImageSelectionConfig
import com.melnotix.mudah_camera.model.Image
import com.melnotix.mudah_camera.model.ImageConfig
import app.databinding2.EditPhotoBinding
import gallery2.GalleryConfig
import app.image.SvgRequestBuilder
import com.melnotix.my.R
import app.gallery2.ImageSaver

class EditAdImageActivity : AppCompatActivity(), MudahCropImageView.OnCropImageCompleteListener {

    private lateinit var binding: EditPhotoBinding
    /**
     * Null when the caller passed no config; then no minimum crop size is set and pickImages does
     * nothing.
     */
    private var imageSelectionConfig: ImageSelectionConfig? = null
    /**
     * Set only from a gallery result, and then sent back under "edit_image_object".
     */
    private var image: Image? = null

    private fun setupClickListeners() {
        binding.rotateLeftIcon.setOnClickListener {
            binding.cropView.rotateImage(-90)
        }
        binding.rotateRightIcon.setOnClickListener {
            binding.cropView.rotateImage(90)
        }
        binding.deleteIcon.setOnClickListener {
            val intent = Intent()
            intent.putExtras(getIntent())
            val uri = "".toUri()
            intent.putExtra("edited_image_uri", uri)
            // Removal is signalled by this flag set to true, with RESULT_OK and the copied extras.
            intent.putExtra("is_remove_image", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        binding.editImage.setOnClickListener {
            pickImages(imageSelectionConfig)
        }
    }

    private fun cropAndReturn() {
        val saveUri = ImageSaver.createOutputUri(this, "edit_ad_image_cropped")
        // Missing limits fall back to 0. For example, with limits 1024x768 a 2000x1000 crop takes
        // the first branch and is saved as JPEG at quality 100, resized to fit 1024x768. An
        // 800x600 crop is saved with the view's default options.
        val maxWidth = imageSelectionConfig?.imageConf?.maxWidth ?: 0
        val maxHeight = imageSelectionConfig?.imageConf?.maxHeight ?: 0
        // When croppedImage is null, the size check is skipped and the default save runs.
        if (binding.cropView.croppedImage != null && (binding.cropView.croppedImage.width > maxWidth || binding.cropView.croppedImage.height > maxHeight)) {
            binding.cropView.saveCroppedImageAsync(
                saveUri,
                Bitmap.CompressFormat.JPEG,
                100,
                maxWidth,
                maxHeight,
                MudahCropImageView.ResizeMode.RESIZE_FIT
            )
        } else {
            binding.cropView.saveCroppedImageAsync(saveUri)
        }
    }

    /**
     * Setup on tap listeners for the cancel and crop buttons
     */
    private fun setupCropButtons() {
        binding.backButton.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // The title text acts as the confirm button; loadImage dims and disables it while a remote
        // image is loading.
        binding.titleText.setOnClickListener {
            cropAndReturn()
        }
    }

    /**
     * Retrieve the source of the cropped image and send the uri back to the caller
     */
    private fun returnResult(result: MudahCropImageView.CropResult?) {
        val intent = Intent()
        intent.putExtras(getIntent())
        // After a gallery pick the result is null, so this extra is null and the picked image
        // travels in "edit_image_object" instead.
        intent.putExtra("edited_image_uri", result?.uri)

        image?.let {
            intent.putExtra("edit_image_object", it)
        }

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun pickImages(imageSelectionConfig: ImageSelectionConfig?) {
        val imgConfig = ImageConfig()

        imgConfig.maxWidth = imageSelectionConfig?.imageConf?.maxWidth
        imgConfig.maxHeight = imageSelectionConfig?.imageConf?.maxHeight
        if (imageSelectionConfig != null) {
            // Without a config or a mime type list, no permission request is made and the gallery
            // is not opened.
            imageSelectionConfig.imageConf?.mimeType?.let { mime ->
                PermissionHelper().requestPermissions(this, object : StateCallbacks {
                    override fun onStart() {
                        // Request code 1001 is matched in onActivityResult. The gallery starts
                        // with an empty selection and a limit of maxImages.
                        GalleryConfig.setActivity(this@EditAdImageActivity)
                            .setImageLimit(imageSelectionConfig.maxImages)
                            .setMimeTypes(mime.toMutableList())
                            .setImageConfig(imgConfig)
                            .setImages(mutableListOf())
                            .setScreenName("")
                            .setOnErrorListener(ImagePickErrorHandler())
                            .startGallery(1001)
                    }
                    override fun onStop() {

                    }
                })
            }
        }
    }

    /**
     * Load the requested image to be edited and cropped, along with any specific dimensions
     */
    private fun loadImage() {
        val data = intent.extras
        val imgPath = data?.getString("edit_image_uri")
        // A minimum crop size is applied only when the config supplies both a width and a height.
        val width = imageSelectionConfig?.imageConf?.minWidth
        val height = imageSelectionConfig?.imageConf?.minHeight
        if (width != null && height != null) {
            binding.cropView.setMinCropResultSize(width, height)
        }

        // File and content URLs go to the crop view's own async loader. Any other string is loaded
        // as a bitmap through SvgRequestBuilder.
        if (URLUtil.isFileUrl(imgPath) || URLUtil.isContentUrl(imgPath)) {
            binding.cropView.setImageUriAsync(imgPath?.toUri())
        } else {
            SvgRequestBuilder.with(this).asBitmap()
                .load(imgPath)
                .into(object : CustomTarget<Bitmap>(){
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        binding.cropView.setImageBitmap(resource)
                        binding.titleText.isClickable = true
                        binding.titleText.alpha = 1.0f
                    }
                    // On failure the title stays dimmed and unclickable, as onLoadStarted left it.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                    }
                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        binding.titleText.alpha = 0.5f
                        binding.titleText.isClickable = false
                    }

                    // Clearing re-enables clicking but leaves the alpha unchanged.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        binding.titleText.isClickable = true
                    }
                })
        }
        // Registered in both branches, so the crop completion always reaches returnResult.
        binding.cropView.setOnCropImageCompleteListener(this)
    }

    override fun onCropImageComplete(view: MudahCropImageView, result: MudahCropImageView.CropResult?) {
        returnResult(result)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // In replace mode there is no editor layout to fall back to, so a cancelled pick closes
        // the activity. Only the presence of the extra is checked here, not its value.
        if (resultCode != Activity.RESULT_OK) {
            if (intent.hasExtra("is_replace_image")) {
                finish()
            }
            return
        }
        when(requestCode) {
            1001 -> {
                // Only the first selected image is kept, and the activity returns at once without
                // cropping.
                image = data?.getParcelableArrayListExtra<Image?>("selectedImages")?.get(0)
                returnResult(null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageSelectionConfig = intent.getParcelableExtra("edit_image_config")
        // Replace mode needs the extra to be present and true.
        if (intent.hasExtra("is_replace_image") && intent.getBooleanExtra(
                "is_replace_image",
                false
            )) {
            pickImages(imageSelectionConfig)
        } else {
            // The binding is initialised only in this branch; replace mode shows no layout and
            // waits for the gallery result.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_ad_image)
            setupCropButtons()
            loadImage()
            setupClickListeners()
        }

    }
}

/*
 * A photo field for a templated ad form: the user picks, edits, replaces, reorders and uploads
 * images, which are shown in a spanned grid of slots. bind() loads the field's TemplateData,
 * builds the grid and adapter, and restores any upload still recorded in SolraNorStore's worker
 * data. Picked or edited photos arrive through the dynamicActions observer and are merged into
 * images. refreshImages collects the slots that still need uploading, and uploadImages posts them
 * as one ListOfUploadPhoto event. Progress and server responses come back through worker data
 * keyed by componentTag, and notifyImagesChanged publishes the resulting image ids as chain data
 * and asks for a draft save.
 */
package com.melnotix.insertad.components

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import adapter.ImageReorderAdapter
import app.databinding2.ImageListBinding
import app.enums.FieldRule
import app.enums.ListingVisibility
import app.tracking.model.ApiError2
import app.geometry.IntPair
import grid.SpacingDecoration
import ad.template.AdDialogs
import ad.template.FieldValidator
import app.listeners.AdActionListener
import app.listeners.CheckFlagListener
import app.resources.Logger
import camera.result.CapturedImage
import com.melnotix.my.R
import resources.StringResources
import app.insertad.ui.ReorderCallback
import app.ui.util.BitmapUtils
import app.ui.util.LifecycleUtils
import app.ui.util.ViewUtils
import com.melnotix.insertad.utils.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.AdsWorkerData
import com.melnotix.model.solranor.Attributes
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.DynamicViewActions.ActivityResumeState
import com.melnotix.model.solranor.DynamicViewActions.EditPhotoActionListener
import com.melnotix.model.solranor.DynamicViewActions.ListOfUploadPhoto
import com.melnotix.model.solranor.DynamicViewActions.OpenUrlListener
import com.melnotix.model.solranor.DynamicViewActions.ReplacePhotoActionListener
import com.melnotix.model.solranor.DynamicViewActions.SaveDraftListener
import com.melnotix.model.solranor.DynamicViewActions.SelectPhotoActionListener
import com.melnotix.model.solranor.DynamicViewActions.UpdateEditPhotoAction
import com.melnotix.model.solranor.DynamicViewActions.UpdatePhotoAction
import com.melnotix.model.solranor.DynamicViewActions.UpdatePhotoAfterUpload
import com.melnotix.model.solranor.DynamicViewActions.UploadPhoto
import com.melnotix.model.solranor.ImageConfig
import com.melnotix.model.solranor.ImageSelectionConfig
import com.melnotix.model.solranor.IrisResponse
import com.melnotix.model.solranor.SecureDocumentResponse
import com.melnotix.model.solranor.TemplateData
import com.melnotix.model.solranor.Validation
import com.melnotix.model.solranor.ValueDisplay
import com.melnotix.mudah_camera.model.Image
import java.lang.ref.WeakReference

/**
 * The view passes itself to ImageReorderAdapter as its listener, so taps and drags on slots come
 * back through onStart, onAction and onFinish.
 */
class ImageUploadView(context: Context) : SolraNorLayout(context), AdActionListener, CheckFlagListener {

    /**
     * Held weakly so this view does not keep the Activity reachable; it is only set through
     * setActivity, and the dialogs and observer registration read it.
     */
    private lateinit var activity: WeakReference<Activity>
    private var template: TemplateData? = null
    private lateinit var binding: ImageListBinding
    private var maxWidth: Int = 0
    private var maxHeight: Int = 0
    /**
     * True when the configured upload service equals "Iris" ignoring case; set in bind and copied
     * into every UploadPhoto.
     */
    private var isIris: Boolean = true
    /**
     * Page index of this component, NO_POSITION until bind; it is the key into pageData and goes
     * into every action this view posts.
     */
    private var position = RecyclerView.NO_POSITION
    private var attributes: Attributes? = null
    private lateinit var imageDragAndDropAdapter: ImageReorderAdapter
    /**
     * Set in bind when attributes carry a non-empty valueDisplay: server images are preloaded into
     * images, and new picks are appended after them rather than merged.
     */
    private var valueDisplayMode: Boolean = false
    private var itemTouchCallback: ItemTouchHelper.Callback? = null
    private lateinit var touchHelper: ItemTouchHelper

    private var uploadUrl = ""

    /**
     * Slot-ordered image list, shared by reference with the adapter, so changes here appear only
     * after a notify call.
     */
    private val images = mutableListOf<CapturedImage>()
    /**
     * Slot index to Uri for images that still have to be uploaded; insertion order is ascending
     * slot order because refreshImages fills it in one pass.
     */
    private val pendingUris = LinkedHashMap<Int, Uri>()
    /**
     * Rebuilt on each uploadImages call and sent in a single ListOfUploadPhoto event.
     */
    private val uploadPhotos = arrayListOf<UploadPhoto>()
    /**
     * Assigned in refreshImages; it is lateinit, so reading it before the first refresh throws.
     */
    lateinit var imageIterator: Iterator<Map.Entry<Int, Uri>>

    init {
        // Inflating here means binding exists before bind() or any observer can touch it.
        inflateBinding(context)
    }

    /**
     * Registered in observeLiveData and removed in onDetachedFromWindow.
     */
    val chainObserver = Observer<ArrayList<AdsData>> { onChainUpdate(it) }

    private fun onChainUpdate(data: ArrayList<AdsData>) {
        // Hands this view's page index and template to the inherited handler for linked-field
        // updates.
        handleAdsDataChange(position, data, template, this)
    }

    val dynamicViewActionObserver = Observer<DynamicViewActions> { onDynamicAction((context), it) }

    /**
     * Several actions are meant for one field only, so they act only when the action's tagName
     * matches this template's componentTag.
     */
    private fun onDynamicAction(context: Context, action: DynamicViewActions) {
        when (action) {
            is UpdatePhotoAction -> {
                ViewUtils.hide(binding.quaternaryTextView)

                updateValidationTooltip()

                // validate() switches reorderable on when a compulsory field has no images; any
                // new photo update switches it off again and redraws the slots.
                if (imageDragAndDropAdapter.getReorderable()) {
                    imageDragAndDropAdapter.setReorderable(false)
                    imageDragAndDropAdapter.notifyDataSetChanged()
                }

                if (template?.componentTag == action.tagName) {
                    mergeImageList(action.imageList)
                    refreshImages(images)
                }
            }
            is UpdateEditPhotoAction -> {
                ViewUtils.hide(binding.quaternaryTextView)

                updateValidationTooltip()

                if (template?.componentTag == action.tagName) {
                    if (action.isRemoveImage) {
                        // The stored pixel size for the removed slot is dropped too, so validate
                        // does not check a size that belongs to an image that is gone.
                        images.removeAt(action.imagePosition)
                        imageDragAndDropAdapter.getPointsByPosition().remove(action.imagePosition)
                        imageDragAndDropAdapter.notifyDataSetChanged()
                        notifyImagesChanged(true)
                    } else {
                        applyEditedPhoto(action)
                    }
                }
            }

            is UpdatePhotoAfterUpload -> {
                // The upload process reports through persisted worker data, so both tags and
                // progress are read back from the store, not from the action itself.
                if (template?.componentTag == action.tagName) {
                    // update from store
                    val worker = SolraNorStore.loadAdsWorkerData(context)
                    applyUploadResponses(worker)
                    applyUploadProgress(worker)
                }
            }

            is ActivityResumeState -> {
                // update from store
                if (template?.componentTag != null) {
                    // Unlike the other cases, this does not compare the action's tag: every bound
                    // component reloads its own entries on resume.
                    val worker = SolraNorStore.loadAdsWorkerData(context)
                    applyUploadResponses(worker)
                    applyUploadProgress(worker)
                }
            }
            else -> {}
        }
    }

    /**
     * Records (total, 0) for this tag before uploading; applyUploadProgress treats first == second
     * as done, e.g. 3 pending slots start at (3,0) and finish at (3,3).
     */
    private fun startUpload() {
        val worker = SolraNorStore.loadAdsWorkerData(context)
        if (template?.componentTag != null) {
            // pair of (total images, uploaded images)
            worker.uploadProgressMap[template?.componentTag!!] = Pair((pendingUris.size), 0)
        }
        SolraNorStore.saveAdsWorkerData(context, worker)
    }

    /**
     * Works out which slots need uploading and starts it. For example, with [A tagged, B with a
     * uri, C with only an Image], pendingUris becomes {1: B.uri, 2: C's imageUri} and the bar max
     * is 2. If nothing is pending, the images are published at once. An empty list does nothing.
     */
    private fun refreshImages(data: List<CapturedImage>) {
        pendingUris.clear()
        if (data.isNotEmpty()) {
            // Touch stays locked from here until the upload finishes or it turns out there is
            // nothing to upload.
            setTouchEnabled(false)
            binding.progressBar.max = 1
            binding.progressBar.progress = 0
            binding.footerContainer.visibility = View.VISIBLE
            // Shown as indeterminate with the connect message until applyUploadProgress switches
            // it to determinate.
            setUploadingState(true)
            data.forEachIndexed { index, value ->
                // check if the images are not uploaded to backend
                attributes?.upload?.let { upload ->
                    if (upload.url != null) {
                        // A fresh pick has only an Image, so its imageUri string is used;
                        // otherwise the stored uri is used. applyUploadResponses sets uri to null
                        // on tagged images, so they are skipped.
                        var uri: Uri? = if ((value.tag == null) && (value.uri == null) && (value.image != null)) {
                            value.image?.imageUri?.toUri()
                        } else {
                            value.uri
                        }
                        if (uri != null) {
                            pendingUris[index] = uri
                        }
                    }
                }
            }
            imageIterator = pendingUris.iterator()
            // Nothing left to upload: unlock the grid and publish the current images directly.
            if (pendingUris.isEmpty()) {
                binding.footerContainer.visibility = View.GONE
                setTouchEnabled(true)
                imageDragAndDropAdapter.notifyDataSetChanged()
                notifyImagesChanged(true)
            } else {
                binding.progressBar.max = pendingUris.size
                startUpload()
                uploadImages()
            }
        }
    }

    /**
     * Asks for the photo picker for this field. In value display mode the preloaded images are not
     * passed and the limit shrinks by their count, e.g. maxImages 8 with 3 preloaded gives the
     * picker 5 and an empty list.
     */
    override fun onStart() {
        val tag = this.tag.toString()
        // enable camera view with image re-size
        var maxImages = attributes?.maxImages ?: 0
        var imageList: List<CapturedImage> = images
        if (valueDisplayMode) {
            // if value display mode, ignored the images from user
            imageList = listOf()
            maxImages -= images.size
        }

        // When no imageConfig is configured, a default ImageConfig is used.
        val config = if (attributes?.imageConfig != null) attributes?.imageConfig?.let {
            ImageSelectionConfig(maxImages, imageList, it)
        } else ImageSelectionConfig(
            maxImages, imageList, ImageConfig()
        )
        SolraNorStore.dynamicActions.setValue(config?.let { imageSelectionConfig ->
            SelectPhotoActionListener(pageIndex = position, tagName = tag, imageConfig = imageSelectionConfig)
        })
    }

    /**
     * Posts nothing when imageSelectionConfig is null, which happens when attributes have no
     * imageConfig.
     */
    private fun replacePhoto(tagName: String, position: Int, imageId: String?, image: Image?, imageSelectionConfig: ImageSelectionConfig?) {
        imageSelectionConfig?.let {
            SolraNorStore.dynamicActions.setValue(
                ReplacePhotoActionListener(this.position, tagName, position, imageId, image, true, imageSelectionConfig)
            )
        }
    }

    /**
     * Handles a tap on the slot at position. An image tagged with a Validation gets a dialog whose
     * choices depend on the rule type; any other image opens the editor.
     */
    override fun onAction(position: Int, imageId: String?, image: CapturedImage?) {
        val tag = this.tag.toString()

        // enable camera view with image re-size
        var imageSelectionConfig = attributes?.imageConfig?.let {
            ImageSelectionConfig(
                1, listOf(), it // One instance only
            )
        }
        if (image?.tag is Validation) {
            val vt = image.tag as Validation
            // Minimum width or height failures can only be replaced or removed; any other
            // validation also offers a retry, which re-queues the same Image.
            if ((vt.type.equals(FieldRule.MIN_WIDTH_PX.value, true) || vt.type.equals(FieldRule.MIN_HEIGHT_PX.value, true))) {
                AdDialogs().showReplaceImageDialog(activity.get(), {
                    replacePhoto(tag, position, imageId, image.image, imageSelectionConfig)
                }, {
                    removeImageAt(position)
                })
            } else {
                AdDialogs().showRetryUploadDialog(activity.get(), {
                    setImageAt(position, image.image)
                }, {
                    replacePhoto(tag, position, imageId, image.image, imageSelectionConfig)
                }, {
                    removeImageAt(position)
                })
            }
        } else {
            // A null config posts null to dynamicActions.
            SolraNorStore.dynamicActions.setValue(imageSelectionConfig?.let {
                EditPhotoActionListener(this.position, tag, position, imageId, image?.image, it)
            })
        }
    }

    /**
     * Publishes the image order once a drag has finished.
     */
    override fun onFinish() {
        notifyImagesChanged(true)
    }

    /**
     * Checks run in order: pending upload, then pixel sizes, then the generic field rule, and the
     * first failure shows its message and returns false. A hidden or disabled view, or one without
     * validation or a template id, counts as valid.
     */
    fun validate(): Boolean {
        if ((this.visibility == View.VISIBLE) && this.isEnabled) {
            attributes?.validation?.let {
                template?.id?.let { id ->
                    val field = tag.toString()
                    val fieldValidator = FieldValidator()
                    val validatorData = fieldValidator.findPendingUpload(context, field, it)
                    // An error message of "skip", ignoring case, counts as no error.
                    if ((validatorData != null) && !validatorData.errorMsg.equals("skip", true)) {
                        setHtmlTextView(binding.quaternaryTextView, validatorData.errorMsg, this, true)
                        updateValidationTooltip()
                        return false
                    }
                    // Verify image pixels
                    if (imageDragAndDropAdapter.getPointsByPosition().isNotEmpty()) {
                        // Uses the sizes the adapter recorded for each slot.
                        val validatorMin = FieldValidator().validateImageSize(imageDragAndDropAdapter.getPointsByPosition() as HashMap<Int, Point>, it)
                        if ((validatorMin != null) && !validatorMin.errorMsg.equals(
                                "skip", true
                            )
                        ) {
                            setHtmlTextView(binding.quaternaryTextView, validatorMin.errorMsg, this, true)
                            updateValidationTooltip()
                            return false
                        }
                    } else {
                        // at the time 0 image in array
                        if (FieldValidator().checkCompulsory("", it) != null) {
                            // With no images and a compulsory rule, the adapter is switched to its
                            // reorderable state before the generic check reports the error.
                            this.imageDragAndDropAdapter.setReorderable(true)
                            this.imageDragAndDropAdapter.notifyDataSetChanged()
                        }
                        updateValidationTooltip()
                    }
                    val valid = validateField(binding.quaternaryTextView, this, id, it)
                    updateValidationTooltip()
                    return valid
                }
            }
        }
        // Reached when validation does not apply; clears any earlier error message.
        ViewUtils.hide(binding.quaternaryTextView)
        updateValidationTooltip()
        return true
    }

    /**
     * Turns the images into ids and urls according to the tag type: Iris gives imageId and
     * imageUrl, secure documents give only the id, and value display gives the label and raw.
     * Untagged images add nothing, so the two lists can differ in length. Urls are stored as extra
     * data under the template id, ids are posted as chain data with the save flag, and a draft
     * save is requested for the page.
     */
    private fun notifyImagesChanged(save: Boolean) {
        // save image tag to local store, and chain it here
        val imageTagList = arrayListOf<String>()
        val imageUriList = arrayListOf<String>()
        for (capturedImage in images) {
            when (val tag = capturedImage.tag) {
                is IrisResponse -> {
                    tag.imageId?.let { imageTagList.add(it) }
                    tag.imageUrl?.let { imageUriList.add(it) }
                }
                is SecureDocumentResponse -> {
                    tag.secureDocumentData?.id?.let { imageTagList.add(it) }
                }
                is ValueDisplay -> {
                    capturedImage.label?.let { imageTagList.add(it) }
                    tag.raw?.let { imageUriList.add(it) }
                }
            }
        }
        if (template?.id != null) {
            template?.id?.let {
                SolraNorStore.putExtraData(it, imageUriList)
                postChainData(position, it, imageTagList, false, save)
            }
        }
        // When the page has no data, null is posted instead of a SaveDraftListener.
        SolraNorStore.dynamicActions.setValue(SolraNorStore.pageData.value?.get(position)?.let { page ->
            SaveDraftListener(position, page.saveProgressActions)
        })
    }

    /**
     * Order matters here: attributes must be set before setupRecyclerView, which creates the
     * adapter that notifyImagesChanged and restoreUploadState use afterwards.
     */
    fun bind(position: Int, data: TemplateData) {
        this.position = position
        this.template = data
        attributes = data.attributes
        setLabelFromDisplay(binding.primaryTextView, attributes)
        setHtmlTextView(binding.secondaryTextView, attributes?.display?.tooltip, this, false)
        setHtmlTextView(binding.tertiaryTextView, attributes?.display?.tooltip2, this, false)
        // Runs before setupRecyclerView so that a cleared value or valueDisplay is not loaded into
        // images.
        clearReadOnlyValue()
        updateChainSelectOption(null, null, this, data)
        setupRecyclerView()
        binding.setSelectedIndex(attributes?.maxImages)
        // -1 when valueDisplay is absent, which leaves value display mode off.
        val size = attributes?.valueDisplay?.size ?: -1
        if (size > 0) {
            valueDisplayMode = true
            // Publishes the preloaded server images without asking for a save.
            notifyImagesChanged(false)
        }

        isIris = attributes?.upload?.service.equals("Iris", true)
        attributes?.upload?.url?.let { uploadUrl = it }
        maxWidth = attributes?.imageConfig?.maxWidth ?: 0
        maxHeight = attributes?.imageConfig?.maxHeight ?: 0
        // check if there is still a pending upload
        restoreUploadState()
    }

    /**
     * Drains imageIterator into uploadPhotos. Each slot gets one of three outcomes: marked for
     * resize when it exceeds maxWidth or maxHeight (checked first), carries the Validation when it
     * is below the minimum size, or is plain.
     */
    private fun uploadImages() {
        uploadPhotos.clear()

        do {
            // The do/while with a break is equivalent to looping while the iterator has entries.
            if (!imageIterator.hasNext()) break

            val entry = imageIterator.next()

            val isLargerThan = BitmapUtils.isImageLargerThan(entry.value, context, maxWidth, maxHeight)
            val width = BitmapUtils.getImageWidth(entry.value, context)
            val height = BitmapUtils.getImageHeight(entry.value, context)
            val imagePoint = Point(width, height)
            // A one-entry map, so validateImageSize judges only this slot.
            val points = HashMap<Int, Point>().apply {
                this[entry.key] = imagePoint
            }

            val validatorMin = FieldValidator().validateImageSize(points, attributes?.validation)
            if (isLargerThan) {
                Logger.debug("Image Too big for upload, resize starting...")
                addUploadPhoto(true, entry.key, isIris, uploadUrl, entry.value, null)
            } else if (validatorMin != null && !validatorMin.errorMsg.equals("skip", true)) {
                addUploadPhoto(false, entry.key, isIris, uploadUrl, entry.value, validatorMin)
            } else {
                addUploadPhoto(false, entry.key, isIris, uploadUrl, entry.value, null)
            }
        } while (true)

        // store to viewActionEvents
        SolraNorStore.viewActionEvents.setValue(
            ListOfUploadPhoto(
                uploadPhotos,
                position,
                template?.id ?: "",
                SolraNorStore.pageData.value?.get(position)?.saveProgressActions?.url ?: "",
                maxWidth,
                maxHeight,
                isIris,
                template?.componentTag ?: ""
            )
        )
    }

    /**
     * position is this view's page index, while index is the image slot; the page's save-progress
     * url goes with every photo.
     */
    private fun addUploadPhoto(
        resize: Boolean,
        index: Int,
        isIris: Boolean,
        uploadUrl: String,
        uri: Uri,
        validator: Validation?
    ) {
        uploadPhotos.add(
            UploadPhoto(
                resize,
                position,
                tag.toString(),
                index,
                isIris,
                uploadUrl,
                uri,
                validator,
                template?.id ?: "",
                SolraNorStore.pageData.value?.get(position)?.saveProgressActions?.url ?: ""
            )
        )
    }

    /**
     * Shows only the first error; List.first() throws on an empty list.
     */
    fun showErrors(inputErrors: List<ApiError2>) {
        val error = inputErrors.first()
        setHtmlTextView(binding.quaternaryTextView, error.detail, this, true)
        updateValidationTooltip()
    }

    private fun setImageAt(index: Int, image: Image?) {
        // Tag and uri are cleared, so refreshImages queues the slot again through the Image's
        // imageUri.
        images[index] = CapturedImage(image, null, null)
        refreshImages(images)
    }

    /**
     * Removes the image and its recorded size, redraws, and publishes the shorter list with a
     * save.
     */
    private fun removeImageAt(index: Int) {
        images.removeAt(index)
        imageDragAndDropAdapter.getPointsByPosition().remove(index)
        imageDragAndDropAdapter.notifyDataSetChanged()
        notifyImagesChanged(true)
    }

    /**
     * Keeps the Image when the edit result carries one and stores the edited uri; the null tag
     * makes refreshImages upload the slot again.
     */
    private fun applyEditedPhoto(action: UpdateEditPhotoAction) {
        if (action.imageObject is Image) {
            images[action.imagePosition] =
                CapturedImage(action.imageObject as Image?, null, action.imageUri
                )
        } else {
            images[action.imagePosition] = CapturedImage(null, null, action.imageUri)
        }
        refreshImages(images)
    }

    /**
     * For this tag, each entry maps a slot index to a pair, and the first value is preferred over
     * the second. The result becomes the slot's tag and its uri is cleared, so refreshImages will
     * not queue it again. When the slot does not exist yet, a tag-only image is inserted at that
     * index.
     */
    private fun applyUploadResponses(data: AdsWorkerData) {
        if (data.uploadImageResponseMap.isNotEmpty()) {
            // parse for responses for iris
            val currentTagMap = data.uploadImageResponseMap[template?.componentTag]
            currentTagMap?.forEach { (index, list) ->
                val tag = list.first ?: list.second
                if (images.size > index) {
                    images[index] = CapturedImage(images[index].image, tag, null)
                } else {
                    images.add(index, CapturedImage(null, tag, null))
                }
                imageDragAndDropAdapter.notifyItemChanged(index)
            }
        }

        // Same handling for secure document responses, which land in a separate map.
        if (data.uploadDocumentResponseMap.isNotEmpty()) {
            // parse for responses for secure document
            val currentTagMap = data.uploadDocumentResponseMap[template?.componentTag]
            currentTagMap?.forEach { (index, list) ->
                val tag = list.first ?: list.second
                if (images.size > index) {
                    images[index] = CapturedImage(images[index].image, tag, null)
                } else {
                    images.add(index, CapturedImage(null, tag, null))
                }
                imageDragAndDropAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Progress is (total, done). For example, (3,2) moves the bar to 2 and keeps the footer, while
     * (3,3) hides it, unlocks touch and clears this tag's cache. The images are published whenever
     * progress exists for the tag.
     */
    private fun applyUploadProgress(data: AdsWorkerData) {
        val progress = data.uploadProgressMap[template?.componentTag]
        if (progress != null) {
            // Switches from the indeterminate connect state to the determinate uploading state.
            setUploadingState(false)
            binding.progressBar.progress = progress.second
            if (progress.first == progress.second) {
                // finished all uploads
                binding.footerContainer.visibility = View.GONE
                ViewUtils.hide(binding.quaternaryTextView)
                updateValidationTooltip()
                setTouchEnabled(true)
                // clear up the image upload order for current componentTag
                clearUploadCache(data)
            }
            notifyImagesChanged(true)
        }
    }

    /**
     * Restores an upload that was still recorded for this tag when the view is bound again. A
     * finished one is cleaned up; an unfinished one reapplies the responses received so far and
     * shows the footer with the stored progress and touch locked.
     */
    private fun restoreUploadState() {
        val adsWorkerData = SolraNorStore.loadAdsWorkerData(context)
        if (adsWorkerData.uploadProgressMap.isEmpty()) return
        if (adsWorkerData.uploadProgressMap.containsKey(template?.componentTag)) {
            setUploadingState(false)
            val progress = adsWorkerData.uploadProgressMap[template?.componentTag]
            if (progress?.first == progress?.second) {
                binding.footerContainer.visibility = View.GONE
                setTouchEnabled(true)
                // clear up the image upload order for current componentTag
                clearUploadCache(adsWorkerData)
            } else {
                applyUploadResponses(adsWorkerData)
                if (progress != null) {
                    binding.progressBar.max = progress.first
                    binding.progressBar.progress = progress.second
                    binding.footerContainer.visibility = View.VISIBLE
                    setTouchEnabled(false)
                }
            }
        }
    }

    /**
     * The placeholder list sets the slot count and is padded with empty strings up to maxImages.
     * The casts require placeholder to be a MutableList and maxImages to be non-null, otherwise
     * this throws.
     */
    private fun setupRecyclerView() {
        val list = attributes?.display?.placeholder as MutableList<String>
        // add empty string to reach maxImages
        while (list.size < attributes?.maxImages!!) {
            list.add("")
        }
        // add background image from value display
        attributes?.valueDisplay?.forEachIndexed { index, display ->
            val imageUri = (attributes?.value as ArrayList<String?>?)
            val key = imageUri?.get(index)
            images.add(CapturedImage(null, display, null, key))
        }
        imageDragAndDropAdapter = ImageReorderAdapter(this, list, images)

        val layoutManager = SpannedGridLayoutManager(SpannedGridLayoutManager.Orientation.VERTICAL, 12).apply {
            // a single slot fills the grid, otherwise the first slot is twice the size of the others
            spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { position: Int ->
                when {
                    list.size == 1 -> IntPair(4 * 3, 3 * 3)
                    else -> if (position == 0) IntPair(4 * 2, 3 * 2) else IntPair(4, 3)
                }
            }
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = imageDragAndDropAdapter
        binding.recyclerView.addItemDecoration(SpacingDecoration(8, 8, 8, 8))

        // The helper is kept in a field so setTouchEnabled can detach it and attach it again
        // later.
        itemTouchCallback = ReorderCallback(imageDragAndDropAdapter)
        touchHelper = ItemTouchHelper(itemTouchCallback!!)
        touchHelper.attachToRecyclerView(binding.recyclerView)

        // A read-only behaviour locks clicks and dragging from the start.
        if (resolveBehaviour(null, null, attributes).equals(ListingVisibility.READONLY.value, true)) {
            setTouchEnabled(false)
        }
    }

    override fun onFlagChanged(url: String, enabled: Boolean) {
        // Both flag callbacks forward the url and state the same way.
        SolraNorStore.dynamicActions.setValue(OpenUrlListener(url, enabled))
    }

    override fun onEnabledChanged(url: String, enabled: Boolean) {
        SolraNorStore.dynamicActions.setValue(OpenUrlListener(url, enabled))
    }

    /**
     * true shows an indeterminate bar with the connect message; false shows a determinate bar with
     * the uploading message.
     */
    private fun setUploadingState(uploading: Boolean) {
        binding.progressBar.isIndeterminate = uploading
        binding.messageView.text = if (uploading) {
            context.getString(StringResources.connect_to_server)
        } else {
            context.getString(StringResources.uploading_photo)
        }
    }

    /**
     * Removes this tag's entries from all five worker maps and saves, so a later bind does not
     * restore a finished upload.
     */
    private fun clearUploadCache(data: AdsWorkerData) {
        data.imageUploadOrderMap.remove(template?.componentTag)
        data.vocImageMap.remove(template?.componentTag)
        data.uploadProgressMap.remove(template?.componentTag)
        data.uploadImageResponseMap.remove(template?.componentTag)
        data.uploadDocumentResponseMap.remove(template?.componentTag)
        SolraNorStore.saveAdsWorkerData(context, data)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observers are only registered if setActivity was called before the view was attached.
        observeLiveData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SolraNorStore.adsDataList.removeObserver(chainObserver)
        SolraNorStore.dynamicActions.removeObserver(dynamicViewActionObserver)
    }

    fun observeLiveData() {
        if (::activity.isInitialized) {
            // Registers nothing when the Activity is gone or no lifecycle owner is found for it.
            activity.get()?.let { activity ->
                LifecycleUtils.findLifecycleOwner(activity)?.let { owner ->
                    SolraNorStore.dynamicActions.observe(owner, dynamicViewActionObserver)
                    SolraNorStore.adsDataList.observe(owner, chainObserver)
                }
            }
        }
    }

    private fun inflateBinding(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        // Inflated without a parent, then added at index 0 with full width and wrapped height.
        binding = DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(
            (inflater as LayoutInflater).inflate(R.layout.inflate_image_upload_container, null)
        ) as ImageListBinding
        addView(binding.root, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    fun setActivity(activity: Activity?) {
        // A null Activity is ignored and the previous reference is kept.
        if (activity != null) {
            this.activity = WeakReference(activity)
        }
    }

    /**
     * Toggles slot clicks on the adapter and attaches or detaches drag reordering.
     */
    private fun setTouchEnabled(b: Boolean) {
        imageDragAndDropAdapter.setClickable(b)
        if (b) {
            touchHelper.attachToRecyclerView(binding.recyclerView)
        } else {
            touchHelper.attachToRecyclerView(null)
        }
    }

    /**
     * Merges the picker's result into images, removing entries from the caller's list as it
     * consumes them. Outside value display mode, each existing image that has an Image takes the
     * list's head, keeping its own entry, tag and uri when it matches, and tag-only entries are
     * dropped. For example, [A, B] picked as [B, A, C] gives [B, A, C] with the tags of A and B
     * kept. In value display mode all current images are kept and every Image is appended.
     */
    private fun mergeImageList(list: ArrayList<*>?) {
        if (list != null) {
            val newList = ArrayList<CapturedImage>()
            if (valueDisplayMode) {
                newList.addAll(this.images)
            } else {
                this.images.forEach { capturedImage ->
                    if (capturedImage.image != null) {
                        if (list.isNotEmpty()) {
                            val index = this.images.indexOfFirst { it.image == list[0] }
                            if (index >= 0) {
                                newList.add(this.images[index])
                            } else {
                                newList.add(CapturedImage(list[0] as Image, null, null))
                            }
                            list.removeAt(0)
                        }
                    }
                }
            }

            if (list.size > 0) {
                // there's new image in the list, use and ignore others
                list.forEach { image ->
                    if (image is Image) {
                        val selected = this.images.filter { it.image == image }
                        // Reuses the tag and uri of an existing entry holding the same Image, so
                        // already uploaded photos are not uploaded again.
                        if (selected.isNotEmpty() && !valueDisplayMode) {
                            newList.add(CapturedImage(image, selected[0].tag, selected[0].uri))
                        } else {
                            newList.add(CapturedImage(image, null, null))
                        }
                    }
                }
            }

            // Clearing and notifying before refilling leaves the adapter briefly empty; callers
            // follow with refreshImages, which redraws.
            this.images.clear()
            imageDragAndDropAdapter.notifyDataSetChanged()
            this.images.addAll(newList)
            newList.clear()
        }
    }

    /**
     * The second tooltip is shown only while no error message is visible, since both use the same
     * area.
     */
    private fun updateValidationTooltip() {
        if (binding.quaternaryTextView.visibility == View.VISIBLE) {
            ViewUtils.hide(binding.tertiaryTextView)
        } else {
            ViewUtils.show(binding.tertiaryTextView)
        }
    }

    /**
     * Drops the stored value in read-only state, and drops both the value and valueDisplay while
     * loading, so neither is drawn into the grid.
     */
    private fun clearReadOnlyValue() {
        if (SolraNorStore._readOnlyState.value == true) {
            attributes?.value = null
        }
        // Drawn again after a reset (Start new, Clear all): the draft's photos are dropped with their slots' pictures.
        if (SolraNorStore.loading.value == true) {
            attributes?.value = null
            attributes?.valueDisplay = null
        }
    }
}

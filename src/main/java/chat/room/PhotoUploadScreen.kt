/*
 * Shows the photos chosen for a chat message, uploads them through the chat view model, and lets
 * the user review, retry, replace or remove each one before sending their URLs as a message. The
 * screen reads its queue from the shared UploadQueue flows. processUploads turns each selected
 * Image into an UploadChatPhoto in the file-level pendingUploads set and hands that set to
 * ChatViewModel.uploadImages. UploadQueue.hasChanges switches the view between a progress bar and
 * the thumbnails with the send and gallery buttons. Each exit path goes through
 * deleteAndExitPhotoUpload, which resets the queue, uploadedUrls and the view model's
 * hasPendingUpload flag before popping the screen.
 */
package chat.room

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import app.analytics.AnalyticsTracker
import app.analytics.EventLabel
import app.analytics.PageName2
import app.chat2.ChatViewModel
import app.chat.dialog.AlertDialogView
import app.htmltext.UploadQueue
import app.listing.model.UploadChatPhoto
import app.resources.Logger
import app.resources5.StringRes
import app.ui.theme.ExtendedColorDefaults
import app.ui.theme.AppTheme
import app.ui.util.BitmapUtils
import app.linkify.GalleryButton
import app.linkify.UploadSliderView
import app.linkify.HorizontalListView
import app.linkify.SendButton
import app.linkify.CustomProgressBar
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import chat.sdk.ChatSdkBuilder
import router.AppRouter
import com.melnotix.chat.helpers.ComposableLifecycle
import com.melnotix.chat.helpers.ImageSizeValidator
import com.melnotix.core.utils.CrashReporter
import com.melnotix.core.utils.PermissionHelper
import com.melnotix.core.utils.StateCallbacks
import com.melnotix.model.lightchat.ChatValidation
import com.melnotix.model.lightchat.LightChatConfig
import com.melnotix.model.lightchat.Upload
import com.melnotix.mudah_camera.model.Image
import com.melnotix.mudah_camera.model.ImageConfig
import gallery2.GalleryConfig
import kotlinx.coroutines.flow.MutableStateFlow
import picker.OnErrorListener

/**
 * Entries built by one processUploads call. The set is cleared at the start of each call and
 * passed whole to uploadImages, so it holds only the latest batch.
 */
private val pendingUploads: MutableSet<UploadChatPhoto> = mutableSetOf()
// Queue position of the first photo passed to processUploads when it is a single retried photo.
private var retryOffset = 0
/**
 * URLs that the send button passes as is to sendMessage as the message's images. This file only
 * resets the list, on a new picker selection and in deleteAndExitPhotoUpload.
 */
var uploadedUrls: ArrayList<String> = arrayListOf()

/**
 * photos is the caller's list and is edited in place as photos are removed, retried or replaced.
 * Its positions must stay aligned with the queue positions, because removal, retry and
 * processUploads all index by them.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PhotoUploadScreen(
    navController: NavController,
    chatViewModel: ChatViewModel,
    photos: ArrayList<Image>,
    isFirstMessage: Boolean
) {
    val context = LocalContext.current
    // Throws unless the composition is hosted in an Activity. GalleryConfig.setActivity needs the
    // Activity.
    val activity = LocalContext.current as Activity
    // Shows the failure dialog for the queue item at selectedIndex. A thumbnail's error tap sets
    // it, and so does the send button when every item has failed.
    val isPhotoValidationShow = remember { mutableStateOf(false) }
    // Guards the one-time upload below. Each ON_RESUME resets it to false, so a resume while the
    // queue is empty starts uploading the photos again.
    val isLaunchedProcessUploads = remember { mutableStateOf(false) }
    // Request to open the gallery picker. The composition that launches the picker consumes and
    // clears it.
    val isPhotoPickerLaunched = remember { mutableStateOf(false) }
    // Shows the leave confirmation dialog. The app bar arrow and system back both set it.
    val toggleDialog = remember { mutableStateOf(false) }
    val selectedIndex = remember { mutableStateOf(0) }
    // newFilePath and thumbnailTaps are the keys of the LaunchedEffect that scrolls the pager, and
    // uploadedPhotoIndex is its target page.
    val newFilePath = remember { mutableStateOf("") }
    val uploadedPhotoIndex = remember { mutableStateOf(0) }
    val thumbnailTaps = remember { mutableStateOf(0) }
    val pagerState = rememberPagerState()

    // The queue drives the slider, thumbnails and count text. currentUploadIndex is zero-based,
    // hence the +1 at the progress bar.
    val photoQueueItems by UploadQueue.uploadsState.collectAsState()
    val currentUploadIndex by UploadQueue.uploadCount.collectAsState()

    // The application context must implement AppRouter to supply the chat config.
    val lightChatConfig: LightChatConfig =
        (context.applicationContext as AppRouter).lightChatConfigProvider().get()

    // Start uploading the initial selection once, while the queue is still empty
    if (!isLaunchedProcessUploads.value && photoQueueItems.size == 0) {
        // Runs during composition, not inside an effect. The flag set right after keeps later
        // recompositions from starting it again. photos.size goes to uploadImages as the image
        // count.
        processUploads(
            context,
            photos,
            lightChatConfig,
            chatViewModel,
            photos.size
        )
        isLaunchedProcessUploads.value = true
    }

    AppTheme {
        val systemUiController = rememberSystemUiController()
        // Runs after each successful composition, so the system bars keep the overlay colour with
        // light icons.
        SideEffect {
            systemUiController.setSystemBarsColor(ExtendedColorDefaults.overlay, darkIcons = false)
        }
        Column {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { toggleDialog.value = true }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                backgroundColor = ExtendedColorDefaults.overlay,
                contentColor = ExtendedColorDefaults.onOverlay
            )
            // weight(1f) gives this area the space left between the app bar and the bottom
            // buttons.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize()
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(ExtendedColorDefaults.overlay)
                    .weight(1f)
                    .align(Alignment.CenterHorizontally)
            ) {
                Column(modifier = Modifier.align(Alignment.Center)) {
                    UploadSliderView(
                        Modifier.align(Alignment.CenterHorizontally),
                        pagerState,
                        photoQueueItems.toMutableList()
                    )
                    Spacer(
                        modifier = Modifier
                            .height(72.dp)
                            .fillMaxWidth()
                    )
                    // Thumbnails and the count appear only while the queue is non-empty and
                    // hasChanges is true. processUploads sets hasChanges to false, so they stay
                    // hidden until it becomes true again.
                    if (photoQueueItems.isNotEmpty() && UploadQueue.hasChanges.value) {
                        // Scroll the pager to the chosen photo whenever a new uploaded image is selected
                        LaunchedEffect(newFilePath.value, thumbnailTaps.value) {
                            // This is keyed on the URL and the tap count, so selecting the photo
                            // whose URL equals the last one scrolls again too.
                            pagerState.animateScrollToPage(uploadedPhotoIndex.value)
                        }
                        HorizontalListView(
                            Modifier.align(Alignment.CenterHorizontally),
                            photoQueueItems.toMutableList(),
                            pagerState.currentPage,
                            { index ->
                                UploadQueue.removeAt(index)
                                photoQueueItems.toMutableList().removeAt(index)
                                // Keeps photos aligned with the queue positions used as indexes by
                                // the retry path. Removing the last photo leaves the screen.
                                photos.removeAt(index)
                                if (photos.size == 0) {
                                    deleteAndExitPhotoUpload(navController, chatViewModel)
                                }
                            },
                            { index ->
                                isPhotoValidationShow.value = true
                                // Remembers which item the failure dialog reads its validation
                                // from.
                                selectedIndex.value = index
                            },
                            { index ->
                                uploadedPhotoIndex.value = index
                                // When an item has no uploaded URL, only the target index changes,
                                // so the pager does not scroll until a key of the effect changes.
                                photoQueueItems[index].getResponse()?.imageUrl?.let {
                                    newFilePath.value = it
                                    thumbnailTaps.value++
                                }
                            }
                        )
                        // For example, three queued photos with a maxImage of 10 read "3 of 10
                        // Photos selected".
                        Text(
                            text = "${photoQueueItems.size} of ${lightChatConfig.maxImage} Photos selected",
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .align(Alignment.CenterHorizontally),
                            color = ExtendedColorDefaults.onOverlay,
                            style = MaterialTheme.typography.caption
                        )
                    }
                }

                // Visible while hasChanges is false, that is, after processUploads starts a batch.
                // With currentUploadIndex 1 and four photos it receives 2 and 4.
                if (!UploadQueue.hasChanges.value) {
                    CustomProgressBar(
                        Modifier.align(Alignment.Center),
                        currentUploadIndex + 1,
                        photos.size
                    )
                }

                // Handles the gallery picker's result. Only a non-empty "selectedImages" list
                // restarts the upload. An empty list or a non-OK result leaves the screen. Missing
                // data or a missing extra changes nothing except the launch flag.
                val photoPickerLauncher =
                    rememberLauncherForActivityResult(
                        ActivityResultContracts.StartIntentSenderForResult()
                    ) { result ->
                        isLaunchedProcessUploads.value = true
                        if (result.resultCode == Activity.RESULT_OK) {
                            val data = result.data
                            if (data != null) {
                                val images = data.getParcelableArrayListExtra<Image>("selectedImages")
                                images?.let {
                                    if (it.size > 0) {

                                        // Resets the pager scroll key for the new selection.
                                        newFilePath.value = ""

                                        // The new selection replaces the contents of photos in
                                        // place, because the caller's list and the retry path
                                        // index into it.
                                        photos.clear()
                                        photos.addAll(images)

                                        // Clears the previous batch's queue and URLs.
                                        // hasPendingUpload is cleared too, because processUploads
                                        // only calls uploadImages while that flag is false.
                                        UploadQueue.uploads = arrayListOf()
                                        uploadedUrls = arrayListOf()
                                        chatViewModel.hasPendingUpload.value = false

                                        processUploads(
                                            context,
                                            images,
                                            lightChatConfig,
                                            chatViewModel,
                                            photos.size
                                        )
                                    } else {
                                        // The user confirmed an empty selection, so the whole
                                        // session is discarded.
                                        deleteAndExitPhotoUpload(navController, chatViewModel = chatViewModel)

                                    }
                                }
                            }
                        } else {
                            // A cancelled or failed picker also discards the session and leaves.
                            deleteAndExitPhotoUpload(navController, chatViewModel = chatViewModel)

                        }
                    }

                // Cleared before launching, so the picker opens once per request rather than on
                // every recomposition.
                if (isPhotoPickerLaunched.value) {
                    isPhotoPickerLaunched.value = false
                    // The picker gets the same maximum width and height that processUploads checks
                    // against.
                    val imageConfig = ImageConfig()
                    imageConfig.maxWidth = lightChatConfig.imageConfig.maxWidth
                    imageConfig.maxHeight = lightChatConfig.imageConfig.maxHeight
                    val mimeType = lightChatConfig.imageConfig.mimeType
                    // The picker is built and launched from onStart. onStop does nothing.
                    PermissionHelper().requestPermissions(context, object : StateCallbacks {
                        override fun onStart() {
                            // The current photos go to the picker as its preselected images, and
                            // the config's maxImage is the selection limit.
                            val pendingIntent = GalleryConfig.setActivity(activity)
                                .setImageLimit(lightChatConfig.maxImage)
                                .setMimeTypes(mimeType.toMutableList())
                                .setImageConfig(imageConfig)
                                .setImages(photos.toMutableList())
                                .setScreenName("SELECT")
                                .setOnErrorListener(object : OnErrorListener {
                                    override fun onError(e: Exception) {
                                        // Picker errors are only reported. The screen state does
                                        // not change.
                                        CrashReporter.recordException(e)
                                    }
                                })
                                .createPendingIntent(1001)
                            // If no pending intent is created, nothing opens and the request flag
                            // is already cleared, so the user has to tap the gallery button again.
                            if (pendingIntent != null) {
                                photoPickerLauncher.launch(IntentSenderRequest.Builder(pendingIntent).build())
                            }
                        }

                        override fun onStop() {}
                    })
                }

                // The dialog depends on the failed item's validation type. The two minimum-size
                // checks and the MIME check get a replace-or-remove dialog with the validator's
                // message. Any other type, including an item with no validation, gets the generic
                // retry-or-remove dialog.
                if (isPhotoValidationShow.value) {
                    val validationType =
                        photoQueueItems.toMutableList()[selectedIndex.value].getValidation()?.type
                    val errorMessage =
                        photoQueueItems.toMutableList()[selectedIndex.value].getValidation()?.errorMsg
                    if (!validationType.equals("min_width_px") &&
                        !validationType.equals("min_height_px") &&
                        !validationType.equals("allowed_mime_type")
                    ) {
                        val title = context.resources.getString(StringRes.dialog_upload_fail_title)
                        val message = context.resources.getString(StringRes.dialog_upload_fail_message)
                        val positiveButtonText =
                            context.resources.getString(StringRes.dialog_upload_fail_confirm)
                        val negativeButtonText =
                            context.resources.getString(StringRes.dialog_upload_fail_dismiss)
                        // Confirm re-uploads only the selected photo. retryOffset is set to its
                        // position so that processUploads gives the single entry that queue index
                        // (photo 3 gets index 0 + 3 = 3). It is then reset to 0 so the next full
                        // upload numbers from 0. Dismiss drops the photo from the queue and from
                        // photos, and leaves if none remain.
                        AlertDialogView(
                            title = title,
                            description = message,
                            confirmText = positiveButtonText,
                            dismissText = negativeButtonText,
                            confirmColor = ExtendedColorDefaults.brandRed,
                            dismissColor = MaterialTheme.colors.primary,
                            onConfirmClick = {
                                isPhotoValidationShow.value = false
                                val retryPhotos = ArrayList<Image>()
                                retryPhotos.add(photos[selectedIndex.value])
                                retryOffset = selectedIndex.value
                                processUploads(
                                    context,
                                    retryPhotos,
                                    lightChatConfig,
                                    chatViewModel,
                                    photos.size,
                                    true
                                )
                                retryOffset = 0
                            },
                            onDismissClick = {
                                UploadQueue.removeAt(selectedIndex.value)
                                photoQueueItems.toMutableList().removeAt(selectedIndex.value)
                                photos.removeAt(selectedIndex.value)
                                if (photos.size == 0) {
                                    deleteAndExitPhotoUpload(navController, chatViewModel)
                                }
                                isPhotoValidationShow.value = false
                            }
                        )
                    } else {
                        val title = context.resources.getString(StringRes.dialog_upload_fail_title)
                        // The validator's own message becomes the dialog text.
                        val message = errorMessage.toString()
                        val positiveButtonText =
                            context.resources.getString(StringRes.dialog_upload__image_fail_confirm)
                        val negativeButtonText =
                            context.resources.getString(StringRes.dialog_upload_fail_dismiss)
                        // Confirm removes the photo and opens the picker so a replacement can be
                        // chosen. Dismiss only removes it, and leaves the screen if no photos
                        // remain.
                        AlertDialogView(
                            title = title,
                            description = message,
                            confirmText = positiveButtonText,
                            dismissText = negativeButtonText,
                            confirmColor = ExtendedColorDefaults.brandRed,
                            dismissColor = MaterialTheme.colors.primary,
                            onConfirmClick = {
                                UploadQueue.removeAt(selectedIndex.value)
                                photoQueueItems.toMutableList().removeAt(selectedIndex.value)
                                photos.removeAt(selectedIndex.value)
                                isPhotoPickerLaunched.value = true
                                isPhotoValidationShow.value = false
                            },
                            onDismissClick = {
                                UploadQueue.removeAt(selectedIndex.value)
                                photoQueueItems.toMutableList().removeAt(selectedIndex.value)
                                photos.removeAt(selectedIndex.value)
                                if (photos.size == 0) {
                                    deleteAndExitPhotoUpload(navController, chatViewModel)
                                }
                                isPhotoValidationShow.value = false
                            }
                        )
                    }
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ExtendedColorDefaults.overlay)
                    .padding(top = 32.dp)
            ) {
                // The buttons exist only while hasChanges is true, so they are hidden from the
                // moment processUploads sets hasChanges to false.
                if (UploadQueue.hasChanges.value) {
                    GalleryButton(
                        Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 50.dp, bottom = 44.dp)
                    ) {
                        // Opens the picker on the next composition, through the request flag
                        // above.
                        isPhotoPickerLaunched.value = true
                    }
                    SendButton(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 26.dp)
                    ) {
                        // The send event is tracked on every tap, before the check below, so a tap
                        // that only opens the failure dialog is counted too.
                        AnalyticsTracker().trackChatInteraction(
                            ChatSdkBuilder.getAppContext(),
                            EventLabel.SEND_IMAGE,
                            PageName2.CHAT_ROOM.value,
                            chatViewModel.getAdUrl()
                        )
                        // Sends as soon as one queued item has not failed, with empty text and the
                        // URLs in uploadedUrls as images. If every item failed, the failure dialog
                        // opens for the item at selectedIndex.
                        if (photoQueueItems.firstOrNull { !it.isFailed() } != null) {
                            chatViewModel.sendMessage(
                                chatViewModel.currentChannelId.value,
                                "",
                                uploadedUrls,
                                isFirstMessage = isFirstMessage
                            )
                            // Leaving right after sending also resets the queue and URLs for the
                            // next visit.
                            deleteAndExitPhotoUpload(navController, chatViewModel)
                        } else {
                            isPhotoValidationShow.value = true
                        }
                    }
                }
            }
        }
    }

    // Confirming discards every queued photo and leaves. Dismissing just closes the dialog.
    if (toggleDialog.value) {
        val title = context.resources.getString(StringRes.dialog_leave_title)
        val message = context.resources.getString(StringRes.dialog_leave_message)
        val positiveButtonText = context.resources.getString(StringRes.dialog_leave_confirm)
        val negativeButtonText = context.resources.getString(StringRes.dialog_leave_dismiss)
        AlertDialogView(
            title = title,
            description = message,
            confirmText = positiveButtonText,
            dismissText = negativeButtonText,
            confirmColor = ExtendedColorDefaults.brandRed,
            dismissColor = MaterialTheme.colors.primary,
            onConfirmClick = {
                deleteAndExitPhotoUpload(
                    navController,
                    chatViewModel
                )
            },
            onDismissClick = { toggleDialog.value = false }
        )
    }

    // ON_RESUME re-arms the initial upload, which runs again only if the queue is empty at that
    // point.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            isLaunchedProcessUploads.value = false
        }
    }

    // System back asks for confirmation, like the app bar arrow, instead of popping directly.
    BackHandler {
        toggleDialog.value = true
    }

}

/**
 * Discards the whole upload session and leaves the screen. The UploadQueue holders are replaced
 * with new instances rather than cleared, so a screen composed later collects an empty queue, a
 * count of 0 and hasChanges false. Clearing hasPendingUpload lets the next processUploads call
 * start an upload.
 */
fun deleteAndExitPhotoUpload(
    navController: NavController,
    chatViewModel: ChatViewModel
) {
    chatViewModel.hasPendingUpload.value = false
    UploadQueue.uploads = arrayListOf()
    uploadedUrls = arrayListOf()
    UploadQueue.uploadsState = MutableStateFlow(mutableStateListOf())
    UploadQueue.uploadCount = MutableStateFlow(0)
    UploadQueue.hasChanges = mutableStateOf(false)
    navController.popBackStack()
}

/**
 * Builds one UploadChatPhoto per photo into pendingUploads and starts uploadImages with them. An
 * oversized photo is queued for resizing. A photo that fails the size check with a message other
 * than "skip" is queued with that validation. Every other photo is queued for plain upload.
 * uploadedPhotoIndex is passed on as numberOfImages (callers pass photos.size), and retry is
 * passed as editImage.
 */
private fun processUploads(
    context: Context,
    photos: ArrayList<Image>,
    lightChatConfig: LightChatConfig,
    chatViewModel: ChatViewModel,
    uploadedPhotoIndex: Int,
    retry: Boolean = false
) {
    // Drops any previous batch, so only this call's photos are submitted.
    pendingUploads.clear()
    // The queue index of each entry is its list position plus retryOffset, which is non-zero only
    // for a single-photo retry.
    photos.forEachIndexed { position, photo ->
        val index = position + retryOffset
        // An Image without imageUri makes uri null, and the !! on the next call then throws.
        val uri = photo.imageUri?.toUri()
        val shouldResize = BitmapUtils.isImageLargerThan(
            uri!!, context, lightChatConfig.imageConfig.maxWidth,
            lightChatConfig.imageConfig.maxHeight
        )
        // The measured size is validated on its own, in a one-entry map keyed by the queue index.
        val imageSize = Point(BitmapUtils.getImageWidth(uri, context), BitmapUtils.getImageHeight(uri, context))
        val imageSizes = HashMap<Int, Point?>()
        imageSizes[index] = imageSize
        val failedValidation = ImageSizeValidator().findFailedValidation(
            imageSizes, lightChatConfig.chatValidation
        )

        // Oversized photos are resized and uploaded even when the size check failed, and their
        // validation result is not kept.
        if (shouldResize) {
            Logger.log("Image Too big for upload, resize starting...")
            addPendingUpload(
                resize = true, index = index, isIrisImage = true,
                url = lightChatConfig.upload.url, fileUri = uri, upload = lightChatConfig.upload
            )
        } else {
            // A failed check whose message is "skip", in any letter case, counts as passed. A
            // failing entry carries the validation instead of the Upload config.
            if (failedValidation != null && !failedValidation.errorMsg.equals("skip", ignoreCase = true)) {
                addPendingUpload(
                    resize = false, index = index, isIrisImage = true,
                    url = lightChatConfig.upload.url, fileUri = uri, validation = failedValidation
                )
            } else {
                addPendingUpload(
                    resize = false, index = index, isIrisImage = true,
                    url = lightChatConfig.upload.url, fileUri = uri, upload = lightChatConfig.upload
                )
            }
        }
    }
    // Setting this to false hides the thumbnails and the send and add buttons, and shows
    // CustomProgressBar instead.
    UploadQueue.hasChanges.value = false
    // Nothing is submitted for an empty photos list, or while hasPendingUpload is already true. In
    // both cases hasChanges still stays false.
    if (pendingUploads.isNotEmpty()) {
        if (!chatViewModel.hasPendingUpload.value) {
            // Set before the call, so no later processUploads call can submit another batch until
            // the flag is cleared.
            chatViewModel.hasPendingUpload.value = true
            chatViewModel.uploadImages(
                imageList = pendingUploads,
                maxWidth = lightChatConfig.imageConfig.maxWidth,
                maxHeight = lightChatConfig.imageConfig.maxHeight,
                type = lightChatConfig.upload.type,
                numberOfImages = uploadedPhotoIndex,
                editImage = retry
            )
        }
    }
}

/**
 * Wraps the arguments, in this order, into an UploadChatPhoto and adds it to pendingUploads. Each
 * call site passes either validation or upload, never both.
 */
private fun addPendingUpload(
    resize: Boolean, index: Int, isIrisImage: Boolean, url: String, fileUri: Uri?,
    validation: ChatValidation? = null, upload: Upload? = null
) {
    pendingUploads.add(
        UploadChatPhoto(
            resize,
            index,
            isIrisImage,
            url,
            fileUri,
            validation,
            upload
        )
    )
}

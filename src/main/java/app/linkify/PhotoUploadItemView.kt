/*
 * Compose pieces for an image-upload screen: a pager of large previews, a row of thumbnails with
 * retry and remove controls, a progress bar, and gallery and send icon buttons. Data enters as a
 * List<UploadingImageResult>, and each item either reports failure or carries a response whose
 * imageUrl is loaded with Coil. HorizontalListView also rebuilds the shared uploadedUrls list from
 * the whole list each time it composes, so readers of that list see the URLs as of the latest
 * composition. Taps are reported upward by list index through callbacks. The only state held here
 * is the URL each pager page remembers.
 */
package app.linkify

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources5.Drawables
import app.resources5.StringRes
import app.ui.theme.ExtendedColorDefaults
import chat.room.uploadedUrls
import coil.compose.AsyncImage
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import app.listing.model.UploadingImageResult

/**
 * Draws a fixed 180dp track whose green fill is proportional to progress/max. For example,
 * progress 3 and max 4 gives 180 * 3 / 4 = 135dp of fill. The fill is expected to stay inside the
 * track only while progress is between 0 and max.
 */
@Composable
fun CustomProgressBar(modifier: Modifier, progress: Int, max: Int) {

    // Centers the bar and its label vertically and horizontally in whatever space the caller's
    // modifier allows.
    Column(
        modifier = modifier
            .fillMaxSize()
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The gray track sets the full bar length. The child Box below sits at its top-start, so
        // the fill grows from the leading edge.
        Box(
            modifier = Modifier
                .height(4.dp)
                .background(ExtendedColorDefaults.lightGray)
                .width(180.dp)
        ) {
            Box(
                modifier = Modifier
                    .height(4.dp)
                    .background(ExtendedColorDefaults.successGreen) // Progress color
                    .width(180.dp * progress / max) // Calculates progress width based on current and max
            )
        }
        // The label text is fixed and white, so it needs a dark backdrop behind this composable to
        // be readable.
        Text(
            text = "Uploading image...",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp),
            color = ExtendedColorDefaults.white,
            style = MaterialTheme.typography.h5
        )
    }
}
/**
 * A 20dp icon tinted mistBlue. The whole image is the tap target, and each tap calls
 * onClickCallBack.
 */
@Composable
fun GalleryButton(modifier: Modifier, onClickCallBack: () -> Unit) {
    Image(
        painter = painterResource(Drawables.ic_photo_library),
        contentDescription = "Gallery Button",
        modifier = modifier
            .width(20.dp)
            .height(20.dp)
            .clickable(onClick = { onClickCallBack() }), // Handle click event
        alignment = Alignment.BottomCenter,
        colorFilter = ColorFilter.tint(color = ExtendedColorDefaults.mistBlue)
    )
}

@Composable
fun HorizontalListView(
    modifier: Modifier,
    list: List<UploadingImageResult>,
    selectedIndex: Int,
    onClickCloseBack: (Int) -> Unit,
    onClickRetry: (Int) -> Unit,
    onClickImage: (Int) -> Unit,
) {
    // The shared uploadedUrls list is replaced on every recomposition and refilled from the whole
    // list, so it holds the URLs of every item whether or not LazyRow composes its tile.
    uploadedUrls = ArrayList()
    // Only items whose response has a non-null imageUrl add an entry. Failed or unanswered items
    // are skipped, so an index in uploadedUrls can differ from the same item's index in list.
    list.forEach { listItem ->
        listItem.getResponse()?.imageUrl?.let { imageUrl -> uploadedUrls.add(imageUrl.trim().toString()) }
    }
    // Tiles sit 4dp apart and scroll sideways when they exceed the row width.
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The index given to every callback below is the item's position in list, not in
        // uploadedUrls.
        itemsIndexed(list) { index, item ->
            Box(
                modifier = Modifier
                    .width(77.dp)
                    .height(63.dp)
                    .background(ExtendedColorDefaults.tileBackground),
                contentAlignment = Alignment.Center
            ) {
                // A failed item shows tappable retry text instead of a thumbnail. Every other
                // item, including one with no response yet, goes through AsyncImage.
                if (!item.isFailed()) {
                    // The selected tile differs from the others only by the 2dp slateBlue border.
                    // Both branches report taps through onClickImage(index).
                    if (selectedIndex == index) {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(item.getResponse()?.imageUrl)
                                .crossfade(true)
                                .listener(object : ImageRequest.Listener {
                                    // The start and cancel hooks are empty. Only errors produce
                                    // output.
                                    override fun onStart(request: ImageRequest) {}
                                    override fun onCancel(request: ImageRequest) {}
                                    override fun onError(
                                        request: ImageRequest,
                                        result: ErrorResult
                                    ) {
                                        // A load error is printed to standard output, and the
                                        // white placeholder stays visible as the error drawable.
                                        println(result.throwable)
                                    }

                                    override fun onSuccess(
                                        request: ImageRequest,
                                        result: SuccessResult
                                    ) {
                                    }
                                })
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .clip(RoundedCornerShape(4.dp))
                                .border(width = 2.dp, color = ExtendedColorDefaults.slateBlue)
                                .clickable(onClick = { onClickImage(index) }), // Handle click event
                            placeholder = painterResource(Drawables.ic_placeholder_white),
                            error = painterResource(Drawables.ic_placeholder_white),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        // This request has the same data and listener as the selected branch, with
                        // no border.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(item.getResponse()?.imageUrl)
                                .crossfade(true)
                                .listener(object : ImageRequest.Listener {
                                    override fun onStart(request: ImageRequest) {}
                                    override fun onCancel(request: ImageRequest) {}
                                    override fun onError(
                                        request: ImageRequest,
                                        result: ErrorResult
                                    ) {
                                        // As in the selected branch, a load error is only printed.
                                        println(result.throwable)
                                    }

                                    override fun onSuccess(
                                        request: ImageRequest,
                                        result: SuccessResult
                                    ) {
                                    }
                                })
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .clip(RoundedCornerShape(4.dp))
                                .clickable(onClick = { onClickImage(index) }), // Handle click event
                            placeholder = painterResource(Drawables.ic_placeholder_white),
                            error = painterResource(Drawables.ic_placeholder_white),
                            contentScale = ContentScale.Fit
                        )
                    }
                } else {
                    // Tapping the failure text asks the caller to retry the upload at this index.
                    Text(
                        text = stringResource(StringRes.failed_upload),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentSize()
                            .align(Alignment.Center)
                            .padding(2.dp)
                            .clickable(onClick = { onClickRetry(index) }), // Handle click event
                        color = ExtendedColorDefaults.white,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.caption
                    )
                }

                // Declared after the content, so the Box draws it on top in the tile's top-end
                // corner. It appears on failed and loaded tiles alike and reports the index
                // through onClickCloseBack.
                Image(
                    painter = painterResource(Drawables.ic_close_cancel),
                    contentDescription = "Close",
                    modifier = Modifier
                        .width(15.dp)
                        .height(15.dp)
                        .align(Alignment.TopEnd)
                        .background(ExtendedColorDefaults.transparentLow)
                        .clickable(onClick = { onClickCloseBack(index) }),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(color = ExtendedColorDefaults.lavender)
                )
            }
        }
    }
}

/**
 * Loads one image across the full width and 60% of the available height.
 */
@Composable
fun ImageView(modifier: Modifier = Modifier, imageUrl: String = "") {
    val context = LocalContext.current

    // The address is trimmed before loading. With the default empty imageUrl, only the placeholder
    // or error drawable is shown.
    val request = ImageRequest.Builder(context)
        .data(imageUrl.trim().toString())
        .crossfade(true)
        .build()

    // The same grey drawable serves as both placeholder and error, so a slow load and a failed
    // load look the same.
    AsyncImage(
        model = request,
        contentDescription = null, placeholder = painterResource(Drawables.ic_place_holder_grey),
        error = painterResource(Drawables.ic_place_holder_grey),
        modifier =  modifier
            .fillMaxWidth()
            .fillMaxHeight(0.6f)
    )
}

/**
 * A 56dp send icon with no tint, so the drawable's own colors show. Every tap calls
 * onClickCallBack.
 */
@Composable
fun SendButton(modifier: Modifier, onClickCallBack: () -> Unit) {
    Image(
        painter = painterResource(Drawables.ic_send),
        contentDescription = "Send Button",
        modifier = modifier
            .width(56.dp)
            .height(56.dp)
            .clickable(onClick = { onClickCallBack() }), // Handle click event
        alignment = Alignment.BottomCenter
    )
}

/**
 * Shows one page per upload item. The caller's PagerState decides which page is visible and keeps
 * that position across recompositions.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun UploadSliderView(modifier: Modifier, state: PagerState, array: List<UploadingImageResult>) {
    HorizontalPager(
        count = array.size,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentSize(), state = state
    ) { page ->
        // Our page content
        // Each page remembers its own state and sets it while composing.
        val currentImageUrl = remember {
            // The remembered state belongs to each page's composition and starts empty before the
            // line below fills it.
            mutableStateOf("")
        }
        // When the response or its imageUrl is null, toString() yields the text "null". ImageView
        // then attempts to load that text as an address.
        currentImageUrl.value = array[page].getResponse()?.imageUrl.toString()
        // The caller's modifier is applied again here and inside ImageView, on top of its use on
        // the pager.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentSize()
        ) {
            // Bottom-centers the preview inside the page.
            Box(contentAlignment = Alignment.BottomCenter) {
                ImageView(modifier = modifier, imageUrl = currentImageUrl.value)
            }
        }
    }

}

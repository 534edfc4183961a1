/*
 * Shows a full-screen photo viewer: a horizontal pager of large images with a row of thumbnails
 * below it. PhotoPreviewScreen creates one PagerState, hands it to SliderView to render one page
 * per entry of photos.imageList, and reads its currentPage to pick which thumbnail
 * HorizontalListView outlines. Tapping a thumbnail stores its position and bumps a tap counter,
 * and a LaunchedEffect keyed on both animates the pager to that page. Images load through Coil's
 * AsyncImage, with a placeholder drawable shown while loading and on error.
 */
package chat.room

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.melnotix.chat.data.PreviewScreenParam
import app.ui.theme.ExtendedColorDefaults
import app.ui.theme.AppTheme

/**
 * Draws each path as a 75x60 dp rounded thumbnail spaced 4 dp apart and passes the tapped position
 * in list to onClickImage.
 */
@Composable
fun HorizontalListView(modifier: Modifier, list: List<String>, index: Int, onClickImage: (Int) -> Unit) {
    LazyRow(modifier=modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)){
    itemsIndexed(list) { i, item ->
        if (index == i) {
            PreviewImageView(
            modifier=Modifier.width(75.dp).height(60.dp)
                .clip(RoundedCornerShape(4.dp))
                .border(BorderStroke(2.dp, ExtendedColorDefaults.slateBlue))
                .clickable { onClickImage(i) },
            path = item.trim(),
            )
        } else {
            PreviewImageView(
            modifier=
            Modifier.width(75.dp).height(60.dp)
                .clip(RoundedCornerShape(4.dp))
                .clickable { onClickImage(i) },
            path = item.trim(),
            )
        }
    }
}
}



/**
 * Opens on photos.index, marks the thumbnail for whichever page the pager shows, and pops the back
 * stack from the top bar arrow.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PhotoPreviewScreen(navController: NavController, photos: PreviewScreenParam) {
    AppTheme() {
        var systemBarsController = rememberSystemUiController()
        // SideEffect runs after every successful recomposition, so the teal bar colour with light
        // icons is applied again each time the screen recomposes.
        SideEffect {
            systemBarsController.setSystemBarsColor(color = ExtendedColorDefaults.tealDeep, darkIcons = false)
        }

        Column() {
            TopAppBar(title = {}, navigationIcon = {
                IconButton(onClick = { navController.popBackStack()}) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            }, backgroundColor = ExtendedColorDefaults.tealDeep,
                contentColor = ExtendedColorDefaults.white
            )
        BoxWithConstraints(modifier = Modifier.fillMaxSize().fillMaxWidth().fillMaxHeight()
            .background(ExtendedColorDefaults.tealDeep)
            .align(Alignment.CenterHorizontally)) {
            val pagerState = rememberPagerState()
            // Seeded once from photos.index, and remember has no key, so a new photos value does
            // not reset it.
            val currentPage = remember { mutableStateOf(photos.index) }
            // Needed because tapping the thumbnail that is already stored leaves currentPage
            // unchanged and would not restart the effect. For example, tap thumbnail 2, swipe on
            // to page 4, then tap thumbnail 2 again: currentPage stays 2, but the counter moves
            // from 1 to 2 and the pager scrolls back.
            val tapCount = remember { mutableStateOf(0) }
            Column(modifier = Modifier.align(Alignment.Center)){
                SliderView(
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(start = 16.dp),
                    state = pagerState,
                    array = photos.imageList
                )

                // Leaves 77 dp of empty height beneath the pager inside the centred column.
                Spacer(modifier = Modifier
                    .height(77.dp)
                    .fillMaxWidth())
            }

            // Scrolls the pager to the selected thumbnail
            LaunchedEffect(currentPage.value, tapCount.value) {
                // This also runs on first composition, so opening with index 3 animates from page
                // 0 to page 3. A key change cancels any running scroll and starts a new one.
                pagerState.animateScrollToPage(currentPage.value)
            }
            // The highlight follows pagerState.currentPage rather than the tapped position, so
            // swiping the large image also moves the outline.
            HorizontalListView(
                modifier = Modifier.padding(top = 30.dp, bottom = 20.dp)
                    .align(Alignment.BottomCenter),
                list = photos.imageList.toList(),
                index = pagerState.currentPage,
                onClickImage = {
                    currentPage.value = it
                    tapCount.value++
                }
            )
        }
        }
    }
}

@Composable
fun PreviewImageView(modifier: Modifier, path: String = "") {
    // The application context is what the image request is built with.
    val context = LocalContext.current.applicationContext
    // FillBounds stretches the image to the caller's box, here 75x60 dp, without keeping its
    // aspect ratio.
    AsyncImage(
        model = ImageRequest
            .Builder(context)
            .data(path.trim())
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = modifier.fillMaxWidth().fillMaxHeight(),
        placeholder = painterResource(app.resources5.Drawables.ic_place_holder_grey),
        error = painterResource(app.resources5.Drawables.ic_place_holder_grey),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
fun ShowImageView(path: String) {
    val context = LocalContext.current.applicationContext
    // Takes the full width and 75% of the available height, and uses AsyncImage's default Fit
    // scaling, so the whole photo stays visible.
    AsyncImage(
        model = ImageRequest
            .Builder(context)
            .data(path)
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.75f),
        placeholder = painterResource(app.resources5.Drawables.ic_placeholder_white),
        error = painterResource(app.resources5.Drawables.ic_placeholder_white),
    )
}

/**
 * Builds one page per entry of array, so an empty list gives a pager with no pages. Each page
 * trims its path before loading it.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun SliderView(modifier: Modifier, state: PagerState, array: ArrayList<String>) {
    HorizontalPager(
        count = array.size,
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        state = state
    ) { page ->
        val pagePath = array[page].trim()
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Box holds the large image aligned to its bottom centre.
            Box(
                contentAlignment = Alignment.BottomCenter
            ) {
                ShowImageView(
                    path = pagePath,
                )
            }
        }
    }
}

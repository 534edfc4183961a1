/*
 * Supplies composable slot lambdas for a photo preview screen, and one lambda that lays out the
 * whole screen. That layout puts a TopAppBar first, with the preview title and an icon button in
 * its navigation slot. It then draws a full-size box painted PreviewBackgroundColor, holding a
 * centred pager and a bottom-aligned horizontal strip. Both views read a local string list:
 * SliderView gets an ArrayList copy and HorizontalListView gets a read-only copy, each taken after
 * the list is filled.
 */
package chat.room

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import app.ui.theme.PreviewBackgroundColor
import app.ui.theme.PreviewContentColor

object PhotoPreviewComposables {
    val photoPreviewTitleLambda: @Composable () -> Unit = {
        Text(
            text = "Photo Preview",
        )
    }

    val photoPreviewEmptyIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "",
        )
    }
    /**
     * The title text that the layout lambda places in its TopAppBar.
     */
    val previewPhotoTitleLambda: @Composable () -> Unit = {
        Text(
            text = "Preview Photo",
        )
    }
    val photoPreviewEmptyActionLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "",
        )
    }
    /**
     * Wraps the arrow icon lambda in an IconButton, which gives the TopAppBar navigation slot a
     * clickable target. The layout lambda passes this as navigationIcon.
     */
    val photoPreviewButtonLambda: @Composable () -> Unit = {
        IconButton(onClick = {}, content = photoPreviewEmptyActionLambda)
    }
    /**
     * imageList is created anew on every composition of this lambda and filled below, before
     * SliderView and HorizontalListView read it.
     */
    @OptIn(ExperimentalPagerApi::class)
    val photoPreviewLayoutLambda: @Composable () -> Unit = {
        val imageList = mutableListOf<String>()
        Column {
            // The Column holding the bar and the following Box are sibling children of whatever
            // layout calls this lambda, so that caller decides how the two are arranged.
            TopAppBar(
                title = previewPhotoTitleLambda,
                navigationIcon = photoPreviewButtonLambda,
                backgroundColor = PreviewBackgroundColor,
                contentColor = PreviewContentColor,
            )
        }
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(color = PreviewBackgroundColor),
        ) {
            // Alignment.Center centres the pager and spacer as one column. The 77 dp spacer under
            // the pager lifts the pager upward by half that height, leaving room near the bottom
            // where the strip is aligned.
            Column(
                modifier = Modifier.align(Alignment.Center),
            ) {
                // Added before SliderView so the pager and the indicator both see a list holding
                // one entry.
                imageList.add("")
                // rememberPagerState keeps the current page across recompositions, even though
                // imageList and its ArrayList copy are rebuilt each time.
                SliderView(
                    modifier = Modifier,
                    state = rememberPagerState(),
                    array = ArrayList(imageList),
                )
                // Adds 77 dp of full-width empty space below the pager inside the centred column.
                Spacer(
                    modifier =
                        Modifier
                            .height(77.dp)
                            .fillMaxWidth(),
                )
            }
            // Declared after the Column in the same Box, so it draws on top of the pager;
            // index stays 1 whatever the list size.
            HorizontalListView(
                modifier =
                    Modifier
                        .padding(
                            top = 30.dp,
                        ).align(Alignment.BottomCenter),
                list = imageList.toList(),
                index = 1,
            ) {
            }
        }
    }
}

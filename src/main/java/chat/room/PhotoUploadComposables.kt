/*
 * Builds a static photo upload preview screen from composable lambdas kept as properties of a
 * single object. photoUploadContent is the entry point: it stacks a TopAppBar, whose title and
 * navigation slots take previewPhotoLabel and actionButton, above a teal Box. The Box holds a
 * centred column with an image preview, a horizontal list of two sample upload results and a count
 * caption. A progress bar, a gallery button and a send button are layered over that column. Every
 * value shown on screen is fixed in code, and no state is kept or passed between the lambdas.
 */
package chat.room

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.linkify.CustomProgressBar
import app.linkify.GalleryButton
import app.linkify.HorizontalListView
import app.linkify.ImageView
import app.linkify.SendButton
import app.listing.model.UploadingImageResult
import app.ui.theme.ExtendedColorDefaults
import com.melnotix.model.solranor.IrisResponse
import com.melnotix.model.lightchat.ChatValidation

/**
 * Composables related photo upload
 */
object PhotoUploadComposables {

    val photoPreviewTitle = @Composable {
        Text("Photo Preview")
    }

    /**
     * The contentDescription is an empty string, so this icon carries no descriptive text.
     */
    val placeholderIcon = @Composable {
        Icon(
            imageVector = Icons.Default.Image,
            contentDescription = "",
        )
    }

    val previewPhotoLabel = @Composable {
        Text("Preview Photo")
    }

    /**
     * Draws the same Image icon as placeholderIcon and is the variant actionButton calls.
     */
    val iconPlaceholder = @Composable {
        Icon(
            imageVector = Icons.Default.Image,
            contentDescription = "",
        )
    }

    /**
     * Wraps iconPlaceholder in an IconButton so that photoUploadContent can use it as the
     * TopAppBar navigation icon. Its click handler does nothing.
     */
    val actionButton = @Composable {
        IconButton(
            onClick = { /* No action implemented */ }
        ) {
            iconPlaceholder()
        }
    }

    /**
     * Composes the whole screen. It takes no parameters, so its title, images, counts and progress
     * are the same on every call.
     */
    val photoUploadContent = @Composable {
        // The top bar is measured first. Because the Box below uses fillMaxSize, it takes whatever
        // height the Column has left after the bar.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top Bar
            TopAppBar(
                title = previewPhotoLabel,
                navigationIcon = actionButton,
                backgroundColor = ExtendedColorDefaults.tealDeep,
                contentColor = ExtendedColorDefaults.paleWhite
            )

            // Main Content
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(color = ExtendedColorDefaults.tealDeep)
            ) {
                // This column is centred inside the Box. The progress bar, gallery button and send
                // button are declared after it in the same Box, so they draw on top of it. The
                // progress bar is also centred, so it sits over the middle of this column.
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Image preview
                    ImageView(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    )

                    // Photo list
                    HorizontalListView(
                        modifier = Modifier.padding(top = 10.dp),
                        list = ArrayList<UploadingImageResult>().apply {
                            // Both entries share position 0 and differ only in isFailed, so the list
                            // shows one item in each upload state. selectedIndex 0 picks the
                            // first, non-failed entry.
                            add(UploadingImageResult(
                                position = 0,
                                imageUri = "",
                                isFailed = false,
                                response = IrisResponse(),
                                validation = ChatValidation()
                            ))
                            add(UploadingImageResult(
                                position = 0,
                                imageUri = "",
                                isFailed = true,
                                response = IrisResponse(),
                                validation = ChatValidation()
                            ))
                        },
                        selectedIndex = 0,
                        onClickImage = { },
                        onClickCloseBack = { },
                        onClickRetry = { },
                    )

                    // The caption text is fixed. It does not count the list above, which holds two
                    // entries while the text reads 0 of 5.
                    Text(
                        text = "0 of 5 Photos selected",
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.CenterHorizontally),
                        color = ExtendedColorDefaults.paleWhite,
                        style = MaterialTheme.typography.caption
                    )
                }

                // Progress bar
                CustomProgressBar(
                    modifier = Modifier
                        .width(200.dp)
                        .height(4.dp)
                        .align(Alignment.Center),
                    progress = 50,
                    max = 100
                )

                // Gallery button
                GalleryButton(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 50.dp, bottom = 44.dp),
                    onClickCallBack = { }
                )

                // Send button
                SendButton(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 26.dp),
                    onClickCallBack = { },
                )
            }
        }
    }
}

/*
 * Holds composable lambdas as fields of a single object, so every caller that reads a field gets
 * the same lambda instance rather than building a new one. The lambdas cover a back-arrow icon, a
 * loading view stretched to the list width, a loading footer item, and a preview column. The
 * preview column stacks a ChatMenu and a ChannelItem that are fed placeholder data.
 */
package chat.room

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.linkify.LoadingItem
import app.linkify.LoadingView
import com.calravia.chat.models.CCChannel

object ChatListSingletons {

    val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "back"
        )
    }

    /**
     * The receiver is LazyItemScope, so fillParentMaxWidth sizes the loading view to the width of
     * the enclosing lazy list.
     */
    val itemContentLambda: @Composable LazyItemScope.() -> Unit = {
        LoadingView(modifier = Modifier.fillParentMaxWidth())
    }

    val itemFooterLambda: @Composable LazyItemScope.() -> Unit = {
        LoadingItem()
    }

    val channelPreviewLambda: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Gets two nulls, a new false state and three empty callbacks, so no interaction
            // changes anything.
            ChatMenu(null, null, mutableStateOf(false), {}, {}, {})
            // Uses a default CCChannel, no subscribed tags, the bottom bar turned off and no-op
            // handlers.
            ChannelItem(context = LocalContext.current, channel = CCChannel(), subscribedTags = listOf(), displayChatBottomBar = false, selectedIndex = {}, onClick = {}, onLongClick = {})
        }
    }
}

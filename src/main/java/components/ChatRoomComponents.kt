package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat2.ChatViewModel
import app.ui.theme.ExtendedColorDefaults
import app.ui.theme.ExtendedTheme
import app.ui.theme.black60
import app.ui.theme.paleBlue
import coil.compose.AsyncImage
import com.melnotix.chat.data.PreviewScreenParam
import com.melnotix.model.lightchat.ChatAwareness

/**
 * Fills the rest of the message list while the room is empty.
 */
@Composable
fun ChatRoomFillItem(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize())
}

/**
 * Spacing below the newest message, so it is not drawn against the input bar.
 */
@Composable
fun ChatRoomBottomItem() {
    Spacer(Modifier.height(8.dp))
}

/**
 * Title of the chat room bar: the channel's avatar and name, a badge for store-verified users,
 * a business label, and the typing notice of [viewModel].
 */
@Composable
fun ChatRoomAppBar(
    avatar: String,
    channelName: String,
    isStoreVerified: Boolean,
    isBusiness: Boolean,
    viewModel: ChatViewModel
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(
            model = avatar,
            contentDescription = "avatar",
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(36.dp).clip(CircleShape)
        )
        Spacer(Modifier.width(8.dp))
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = channelName,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                if (isStoreVerified) {
                    Spacer(Modifier.width(4.dp))
                    Icon(
                        imageVector = Icons.Filled.CheckCircle,
                        contentDescription = "verified",
                        tint = ExtendedColorDefaults.successGreen,
                        modifier = Modifier.size(14.dp)
                    )
                }
            }
            if (isBusiness) {
                Text(text = "Business", fontSize = 12.sp, color = black60)
            }
            if (viewModel.isTyping.value) {
                Text(text = "typing...", fontSize = 12.sp, color = black60)
            }
        }
    }
}

/**
 * The date header above the first message of a day.
 */
@Composable
fun ChatMessageDateItemView(date: String) {
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        Text(text = date, fontSize = 12.sp, color = black60)
    }
}

/**
 * The line that marks where the unread messages start.
 */
@Composable
fun NewIndicator() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Divider(modifier = Modifier.weight(1f), color = MaterialTheme.colors.primary)
        Text(
            text = "New",
            color = MaterialTheme.colors.primary,
            fontSize = 12.sp,
            modifier = Modifier.padding(horizontal = 8.dp)
        )
        Divider(modifier = Modifier.weight(1f), color = MaterialTheme.colors.primary)
    }
}

/**
 * The own message's bubble, drawn on the right. A null message draws an empty bubble.
 */
@Composable
fun ChatSentMessageItemView(message: String?, awareness: ChatAwareness) {
    Box(
        modifier = Modifier
            .padding(start = 48.dp, top = 4.dp)
            .background(paleBlue, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Text(text = message.orEmpty(), style = ExtendedTheme.typography().body())
    }
}

/**
 * The other user's message, drawn on the left: a text bubble, or the images of an image message
 * that open the preview at the tapped index. The avatar shows only when [isUserAvatarShown];
 * tapping it calls [onAvatarClick] with the avatar's address.
 */
@Composable
fun ChatReceivedMessageItemView(
    message: String,
    channelAvatar: String,
    isUserAvatarShown: Boolean,
    type: String,
    urlList: ArrayList<String>,
    onPreviewRequested: (PreviewScreenParam) -> Unit,
    onAvatarClick: (String) -> Unit
) {
    Row(modifier = Modifier.padding(end = 48.dp, top = 4.dp), verticalAlignment = Alignment.Bottom) {
        if (isUserAvatarShown) {
            AsyncImage(
                model = channelAvatar,
                contentDescription = "avatar",
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(32.dp).clip(CircleShape).clickable { onAvatarClick(channelAvatar) }
            )
        } else {
            Spacer(Modifier.size(32.dp))
        }
        Spacer(Modifier.width(8.dp))
        if (type == "image") {
            ImageViewLayout(urls = urlList, onImageClicked = { index -> onPreviewRequested(PreviewScreenParam(urlList, index)) })
        } else {
            Box(
                modifier = Modifier
                    .background(ExtendedColorDefaults.lightGray, RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                Text(text = message, style = ExtendedTheme.typography().body())
            }
        }
    }
}

/**
 * The images of one message in a row; a tap passes the image's index on.
 */
@Composable
fun ImageViewLayout(urls: ArrayList<String>, onImageClicked: (Int) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        urls.forEachIndexed { index, url ->
            AsyncImage(
                model = url,
                contentDescription = "image",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(96.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .clickable { onImageClicked(index) }
            )
        }
    }
}

/**
 * The sending time under a message, aligned to the side of its bubble.
 */
@Composable
fun ChatMessageTimeItemView(text: String, isOwnMessage: Boolean) {
    ChatMessageTimeItemView(AnnotatedString(text), isOwnMessage)
}

@Composable
fun ChatMessageTimeItemView(text: AnnotatedString, isOwnMessage: Boolean) {
    Text(
        text = text,
        fontSize = 11.sp,
        color = black60,
        modifier = Modifier
            .widthIn(min = 0.dp)
            .padding(start = if (isOwnMessage) 0.dp else 40.dp, top = 2.dp)
    )
}

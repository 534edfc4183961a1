/*
 * Holds ready-made composable lambdas that a chat room screen can pass straight into slot
 * parameters. Two fill icon slots (back arrow and menu), and two run as lazy list item content.
 * Because each is a val, the same lambda instance is handed out on every use.
 */
package chat.room

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.ChatRoomBottomItem
import components.ChatRoomFillItem

object ChatRoomComposables {
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "back",
        )
    }

    /**
     * Tints the icon with the theme's onSurface colour, so it follows the current MaterialTheme.
     */
    val menuIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Menu,
            contentDescription = "Menu",
            tint = MaterialTheme.colors.onSurface,
        )
    }

    /**
     * Runs only inside a lazy list item, because fillParentMaxSize sizes ChatRoomFillItem to the
     * whole viewport of the parent list rather than to the item.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        ChatRoomFillItem(
            modifier = Modifier.fillParentMaxSize(),
        )
    }

    val bottomLambda: @Composable LazyItemScope.() -> Unit = {
        ChatRoomBottomItem()
    }
}

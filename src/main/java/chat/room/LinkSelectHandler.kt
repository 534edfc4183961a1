package chat.room

import androidx.compose.runtime.MutableState
import chatlink.ChatLinkType

/**
 * Callback for link/URL selection. When invoked with a link string,
 * sets the state to [ChatLinkType.HyperLinkChat] and stores the link.
 */
internal class LinkSelectHandler(
    private val intState: MutableState<Int>,
    private val textState: MutableState<String>,
) : (String) -> Unit {

    override fun invoke(link: String) {
        onLinkSelected(link)
    }

    /**
     * Sets the link type to [ChatLinkType.HyperLinkChat] and updates
     * the text state with the selected [link].
     */
    fun onLinkSelected(link: String) {
        // The type is written first, then the link text, stored exactly as given with no trimming
        // or validation.
        setIntState(intState, ChatLinkType.HyperLinkChat.value)
        setTextState(textState, link)
    }
}

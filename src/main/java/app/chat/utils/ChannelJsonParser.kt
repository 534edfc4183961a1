package app.chat.utils

import com.calravia.chat.models.CCChannel
import com.calravia.chat.remotes.common.ResponseEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Reads the channel list out of a socket reply, which carries it in ResponseEntity form. Blank
 * text gives an empty list.
 */
object ChannelJsonParser {
    fun parseChannels(responseString: String): List<CCChannel> {
        if (responseString.isBlank()) return emptyList()
        val type = object : TypeToken<ResponseEntity<List<CCChannel>?>>() {}.type
        return Gson().fromJson<ResponseEntity<List<CCChannel>?>>(responseString, type)?.data ?: emptyList()
    }
}

/*
 * Forwards ban changes and ban lookups to ChatApiService, stamping each request with ChatConfig2's
 * API version and returning the Single unsubscribed for the caller.
 */
package app.chat.service

import api.ChatApiService
import chat.sdk.ChatConfig2
import com.calravia.chat.models.BlockUserParams
import com.calravia.chat.models.CCBanUser
import com.calravia.chat.remotes.common.ResponseEntity
import io.reactivex.rxjava3.core.Single

class ChatBanRepository(private val chatApiService: ChatApiService) {

    fun setBannedUsers(
        blockUsers: ArrayList<String>,
        unblockUsers: ArrayList<String>
    ): Single<ResponseEntity<Any>> {
        // One request carries both lists, so bans are added and lifted together.
        val params = BlockUserParams(blockUsers, unblockUsers)
        return chatApiService.blockUsers(ChatConfig2.getApiVersion(), params)
    }

    fun getBannedUsers(): Single<ResponseEntity<CCBanUser>> = chatApiService.getBannedUsers(ChatConfig2.getApiVersion())
}

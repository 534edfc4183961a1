/*
 * Applies the result of loading one channel's info to the shared ChatViewModel. On success it may
 * replace vm.channelInfo, then runs the view model's follow-up steps from the stored info. On
 * Error it reports to CrashReporter, logs out when the status is unauthorized and publishes the
 * error. Any other state outside search records channelId as pending.
 */
package app.chat2

import app.resources.Logger
import app.auth3.SessionManager
import com.melnotix.core.utils.CrashReporter
import com.calravia.chat.models.CCChannel
import com.calravia.chat.models.CCChannelInfo
import com.calravia.chat.models.CCUser
import login.LogoutType
import net.dorraro.LoadState
import net.dorraro.StatusCode

class ChannelInfoResultHandler(
    private val isSearch : Boolean,
    private val vm : ChatViewModel,
    private val channelId : String
){

    fun handleChannelResult(resultState : LoadState) {
        if (resultState is LoadState.Success<*> && resultState.result is CCChannelInfo<*, *>) {
            val channelInfo = resultState.result as CCChannelInfo<CCChannel, List<CCUser>>
            try {
                // In search mode a stored user list that is not empty is kept, and every step
                // below reads vm.channelInfo, not the freshly loaded result.
                if (!isSearch || vm.channelInfo.users.isEmpty()) {
                    vm.channelInfo = channelInfo
                }
                vm.currentChannelId.value = vm.channelInfo.channel.id
                // Send online status of the channel's users
                vm.sendOnlineStatusPeriodically(vm.channelInfo.users)
                vm.updateChannelMembers(vm.channelInfo)
                vm.refreshChannels()
                vm.clearChatNotification(vm.channelInfo.channel.id)
                if (isSearch) {
                    // The read marker comes from the loaded result's first user other than the
                    // current one; nothing is marked if there is no such user or its lastReadAt is
                    // null.
                    channelInfo.users.find { it.userId != vm.currentUserId }?.let {
                        it.lastReadAt?.let { lastReadAt ->
                            vm.markAsRead(vm.channelInfo.channel.id, lastReadAt)
                        }
                    }
                }
            } catch (ex: Exception) {
                CrashReporter.recordException(ex)
                Logger.instance.logException(ex)
            }
        } else if (resultState is LoadState.Error) {
            CrashReporter.setStringKey("Chat-getChannelByChannelId ", "ResultState.Error-$resultState")
            CrashReporter.recordException(Exception("Chat-getChannelByChannelId"))
            // Unauthorized is detected either by status code or by that code's number appearing in
            // the message; a null message counts as no match.
            if (resultState.statusCode == StatusCode.UNAUTHORIZED ||
                resultState.message.orEmpty().contains(StatusCode.UNAUTHORIZED.code.toString())
            ) {
                SessionManager(vm.getApplication()).logout(vm.getApplication(), LogoutType.AUTO_LOGOUT)
            }
            vm.sendState = resultState
            vm.currentChannelId.value = channelId
        } else if (!isSearch) {
            vm.pendingListId = channelId
        }

    }

}

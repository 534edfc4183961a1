/*
 * Applies the outcome of creating a channel to the shared ChatViewModel. On success the new info
 * always replaces vm.channelInfo and drives the follow-up view model calls. On Error it reports to
 * CrashReporter, logs out when the status is unauthorized and stores the error in sendState.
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

class CreateChannelResultHandler (
    private val listId: String,
    private val vm : ChatViewModel,
    private val isSearch : Boolean
    ) {

    fun handleResultState(resultState: LoadState) {
        // Both keys are written before any branch, so every outcome, including loading states,
        // leaves listId and the state as CrashReporter keys.
        CrashReporter.setStringKey("Chat-createChannel-listId ", "listId-$listId")
        CrashReporter.setStringKey("Chat-createChannel ", "resultState-$resultState")

        if (resultState is LoadState.Success<*> && resultState.result is CCChannelInfo<*, *>) {
            try {
                // The generic cast is unchecked, so a wrong element type only fails on the reads
                // below, which are still inside the try.
                val newChannelInfo = resultState.result as CCChannelInfo<CCChannel, List<CCUser>>
                vm.channelInfo = newChannelInfo
                vm.currentChannelId.value = vm.channelInfo.channel.id
                vm.sendOnlineStatusPeriodically(vm.channelInfo.users)
                vm.updateChannelMembers(vm.channelInfo)
                vm.refreshChannels()
                vm.clearChatNotification(vm.channelInfo.channel.id)
            } catch (ex: Exception) {
                CrashReporter.recordException(ex)
                Logger.instance.logException(ex)
            }
        } else if (resultState is LoadState.Error) {
            CrashReporter.setStringKey("Chat-createChannel ", "ResultState.Error-$resultState")
            CrashReporter.recordException(Exception("Chat-createChannel"))
            if (resultState.statusCode == StatusCode.UNAUTHORIZED || resultState.message.orEmpty().contains(StatusCode.UNAUTHORIZED.code.toString())) {
                SessionManager(vm.getApplication()).logout(vm.getApplication(), LogoutType.AUTO_LOGOUT)
            }
            vm.sendState = resultState
        } else if (!isSearch) {
            // Reached by any state that is neither Error nor a Success carrying CCChannelInfo,
            // such as a Success with another result type, when not searching.
            vm.pendingChannelId = listId
        }
    }
}

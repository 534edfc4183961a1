package app.chat2

import app.resources.Logger
import app.auth3.SessionManager
import com.melnotix.core.utils.CrashReporter
import com.calravia.chat.models.CCChannel
import com.calravia.chat.models.CCChannelInfo
import com.calravia.chat.models.CCUser
import analytics.AnalyticsEvent
import net.dorraro.LoadState
import net.dorraro.StatusCode

class CreateChannelResultHandler (
    private val listId: String,
    private val vm : ChatViewModel,
    private val isSearch : Boolean
    ) {

    /**
     * Success with channel info adopts the new channel. Error reports the failure and may log out.
     * Any other state outside search marks listId as pending.
     */
    fun handleResultState(resultState: LoadState) {
        CrashReporter.setStringKey("Chat-createChannel ", "listId-$listId")
        CrashReporter.setStringKey("Chat-createChannel ", "resultState-$resultState")

        if (resultState is LoadState.Success && resultState.result is CCChannelInfo<*, *>) {
            try {
                // The generic arguments are unchecked, so a mismatch shows up later inside the try
                // and is only logged.
                val newChannelInfo = resultState.result as CCChannelInfo<CCChannel, List<CCUser>>
                vm.setChannelInfo(newChannelInfo)
                // The following calls read vm.channelInfo, so setChannelInfo must run first.
                vm.messageText.value = vm.channelInfo.channel.id
                vm.sendOnlineStatusOf(vm.channelInfo.users)
                vm.updateChannelMembersOf(vm.channelInfo)
                vm.refreshChannelList()
                vm.dismissChatNotification(vm.channelInfo.channel.id)
            } catch (ex: Exception) {
                CrashReporter.recordException(ex)
                Logger.instance.logException(ex)
            }
        } else if (resultState is LoadState.Error) {
            CrashReporter.setStringKey("Chat-createChannel ", "ResultState.Error-$resultState")
            CrashReporter.recordException(Exception("Chat-createChannel"))
            // Unauthorized is detected either by status code or by the code's number appearing in
            // the message text.
            if (resultState.statusCode == StatusCode.UNAUTHORIZED || resultState.message.orEmpty().contains(StatusCode.UNAUTHORIZED.code.toString())) {
                SessionManager(vm.applicationOf()).logout(vm.applicationOf(), AnalyticsEvent.AUTO_LOGOUT)
            }
            vm.setSendState(resultState)
        } else if (!isSearch) {
            vm.setPendingChannelId(listId)
        }
    }
}

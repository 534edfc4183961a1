/*
 * Checks the chat token status carried in a LoadState. An ACTIVE status, compared by name with
 * case ignored, or any state that is not ChatTokenStatus, sets vm.loadStatus to OK. Any other
 * token status starts a fresh chat login, and UserStatusCallback applies its result.
 */
package app.chat2

import app.chat.AccountStatus
import app.chat.ChatAuthManager
import net.dorraro.LoadState
import net.dorraro.StatusCode
import session.UserSession

class UserStatusChecker(
    private val authManager : ChatAuthManager,
    private val session : UserSession,
    private val vm : ChatViewModel
) {

    fun handleStatus(rsState : LoadState) {
        if (rsState is LoadState.ChatTokenStatus) {
            if (rsState.tokenStatus.name.equals(AccountStatus.ACTIVE.name, ignoreCase = true).not()) {
                // Requires the user id, chat token and chat refresh token to be non-null.
                authManager.login(
                    session.getUserId()!!, session.getChatToken()!!,
                    session.chatRefreshToken!!,
                    UserStatusCallback(vm)::handleRsState
                )
            } else {
                vm.loadStatus = StatusCode.OK
            }
        } else {
            vm.loadStatus = StatusCode.OK
        }
    }
}

/*
 * Maps the result of a chat login to vm.loadStatus and logs out on UNAUTHORIZED.
 */
package app.chat2

import app.auth3.SessionManager
import login.LogoutType
import net.dorraro.LoadState
import net.dorraro.StatusCode

class UserStatusCallback(private val vm: ChatViewModel) {
    fun handleRsState(rsState: LoadState) {
        // Only an OK success and UNAUTHORIZED or NOT_FOUND errors change loadStatus. Other success
        // or error codes leave it unchanged, while any state that is neither Success nor Error
        // sets FORBIDDEN.
        when (rsState) {
            is LoadState.Success<*> -> {
                if (rsState.statusCode == StatusCode.OK) {
                    vm.loadStatus = rsState.statusCode
                }
            }
            is LoadState.Error -> {
                if (rsState.statusCode == StatusCode.UNAUTHORIZED) {
                    vm.loadStatus = StatusCode.UNAUTHORIZED
                    SessionManager(vm.getApplication()).logout(vm.getApplication(), LogoutType.AUTO_LOGOUT)
                }
                if (rsState.statusCode == StatusCode.NOT_FOUND) vm.loadStatus = StatusCode.NOT_FOUND
            }
            else -> {
                vm.loadStatus = StatusCode.FORBIDDEN
            }
        }
    }

}

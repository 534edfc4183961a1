/*
 * Sends block and unblock changes for users and loads the current blocked list, reporting each
 * outcome to a callback as a LoadState. Both calls subscribe on the IO scheduler and keep their
 * subscription in the shared disposables container. Success becomes LoadState.Success carrying the
 * response payload unchanged, and failure becomes the state built by ErrorHelpers.
 */
package app.chat

import app.chat.service.ChatBanRepository
import chat.sdk.ChatSdkCore
import com.calravia.chat.helpers.ErrorHelpers
import com.calravia.chat.remotes.common.ResponseEntity
import net.dorraro.LoadState
import net.dorraro.StatusCode
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class UserBlockHandler(
    private val userRepository: ChatBanRepository
) : ChatSdkCore() {

    /**
     * Holds every subscription started by this handler.
     */
    private val disposables = CompositeDisposable()

    fun updateBlockedUsers(
        blockUsers: ArrayList<String>,
        unblockUsers: ArrayList<String>,
        onCompleteCallback: (result: LoadState) -> Unit
    ) {

        // Both lists go in one request, so a single callback reports the outcome of blocking and
        // unblocking together.
        disposables.add(
            userRepository.setBannedUsers(blockUsers, unblockUsers)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { onBlockSuccess(onCompleteCallback, it) },
                    { onBlockError(onCompleteCallback, it) }
                )
        )

    }

    fun fetchBlockedUsers(onCompleteCallback: (result: LoadState) -> Unit) {
        // No observeOn is applied, so the callback runs on the thread the request emits on, not on
        // the caller's thread.
        disposables.add(
            userRepository.getBannedUsers()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { onLoadBlockedSuccess(onCompleteCallback, it) },
                    { onLoadBlockedError(onCompleteCallback, it) })
        )
    }

    private fun onBlockSuccess(
        onCompleteCallback: (result: LoadState) -> Unit,
        it: ResponseEntity<*>
    ) {
        onCompleteCallback(
            LoadState.Success(
                net.dorraro.StatusCode.OK,
                it.data
            )
        )
    }

    private fun onLoadBlockedSuccess(
        onCompleteCallback: (result: LoadState) -> Unit,
        step: ResponseEntity<*>
    ) {
        onCompleteCallback(LoadState.Success(StatusCode.OK, step.data))
    }

    private fun onBlockError(
        onCompleteCallback: (result: LoadState) -> Unit,
        it: Throwable
    ) {
        onCompleteCallback(ErrorHelpers.getErrorResultStateViaThrowable(it))
    }

    private fun onLoadBlockedError(
        onCompleteCallback: (result: LoadState) -> Unit,
        it: Throwable
    ) {
        onCompleteCallback(ErrorHelpers.getErrorResultStateViaThrowable(it))
    }
}

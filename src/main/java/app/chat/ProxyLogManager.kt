/*
 * Keeps a ChatBlockRepository and its own CompositeDisposable for this manager's subscriptions.
 */
package app.chat

import app.chat.service.ChatBlockRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ProxyLogManager(
    private val proxyLogRepository: ChatBlockRepository
) {

    private val disposables = CompositeDisposable()

}

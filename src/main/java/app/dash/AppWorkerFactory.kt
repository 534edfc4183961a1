/*
 * Builds one WorkManager worker factory that hands each worker request to the factories registered
 * in init, so workers from both modules get their repositories.
 */
package app.dash

import androidx.work.DelegatingWorkerFactory
import app.insertad.worker.InsertAdWorkerFactory
import app.lightchat.LightChatFactory
import com.melnotix.remote.repository.InsertAdRepository
import com.melnotix.remote.repository.LightChatRepository

class AppWorkerFactory(
    insertAdRepository: InsertAdRepository,
    lightChat: LightChatRepository
) : DelegatingWorkerFactory() {
    init {
        addFactory(InsertAdWorkerFactory(insertAdRepository))
        addFactory(LightChatFactory(lightChat))
    }
}

package app.lightchat

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.melnotix.chat.worker.ImageUploadWorker
import com.melnotix.remote.repository.LightChatRepository

/**
 * Builds the chat's photo upload worker with the LightChatRepository it sends through.
 * WorkManager's default creation can only pass a Context and WorkerParameters.
 */
class LightChatFactory(
    private val lightChatRepository: LightChatRepository
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Any other class name returns null, so the next factory or WorkManager's default creation
        // handles that worker.
        return when (workerClassName) {
            ImageUploadWorker::class.java.name ->
                ImageUploadWorker(
                    appContext,
                    workerParameters,
                    lightChatRepository
                )

            else -> null
        }
    }
}

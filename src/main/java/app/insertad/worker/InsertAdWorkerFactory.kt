/*
 * Builds WorkManager workers that need the insert-ad repository by matching the requested class
 * name against ImageUploadWorker and SaveAdDraftWorker. Each match creates a new instance with the
 * app context, the worker parameters and the shared repository. Any other name yields null, which
 * under WorkerFactory's contract lets WorkManager's default creation take over.
 */
package app.insertad.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.melnotix.insertad.utils.workers.ImageUploadWorker
import com.melnotix.insertad.utils.workers.SaveAdDraftWorker
import com.melnotix.remote.repository.InsertAdRepository

class InsertAdWorkerFactory(
    private val insertAdRepository: InsertAdRepository
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Names are compared as fully qualified class names taken from the classes themselves, so
        // they follow a rename or a move.
        return when (workerClassName) {
            ImageUploadWorker::class.java.name ->
                ImageUploadWorker(
                    appContext,
                    workerParameters,
                    insertAdRepository
                )

            SaveAdDraftWorker::class.java.name ->
                SaveAdDraftWorker(
                    appContext,
                    workerParameters,
                    insertAdRepository
                )

            else -> null
        }
    }
}

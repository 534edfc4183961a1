/*
 * Uploads stored ANR reports once per process, then starts AnrDetector's polling. initOnce guards
 * entry with an atomic flag. It uploads only when automatic app-event logging is enabled, but
 * starts the detector either way. uploadReports loads the saved report files, keeps the valid ones
 * in sorted order and sends up to five as a JSON array. onUploadResponse deletes the local reports
 * only when the response has no error and its success flag is true.
 */
package app.anr

import com.facebook.internal.Utility
import app.fensatix.FensaTix
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean

object AnrReporter {

    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun initOnce() {
        if (FensaTix.isIgnored(AnrReporter::class.java)) return
        try {
            // getAndSet makes every later call return here, even if the first call failed after
            // this point.
            if (started.getAndSet(true)) return
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                uploadReports()
            }
            AnrDetector.start()
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun uploadReports() {
        if (FensaTix.isIgnored(AnrReporter::class.java)) return
        try {
            if (Utility.isDataProcessingRestricted) return

            val files = InstrumentUtility.listAnrReportFiles()
            val reports = files.map { InstrumentData.Builder.load(it) }

            // Only complete reports are kept, ordered by compareTo.
            val validReports = reports
                .filter { it.isValid }
                .sortedWith(Comparator { a, b -> compareReports(a, b) })

            // The batch is capped at five: with 8 valid reports, indices 0 to 4 are sent.
            val maxReports = minOf(validReports.size, 5)
            val batch = JSONArray()
            for (i in 0 until maxReports) {
                batch.put(validReports[i])
            }

            InstrumentUtility.sendReports("anr_reports", batch) { response ->
                onUploadResponse(validReports, response)
            }
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReporter::class.java)
        }
    }

    private fun compareReports(a: InstrumentData, b: InstrumentData): Int {
        if (FensaTix.isIgnored(AnrReporter::class.java)) return 0
        return try {
            a.compareTo(b)
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReporter::class.java)
            // If a comparison throws, the pair is treated as equal so the sort can still finish.
            0
        }
    }

    private fun onUploadResponse(validReports: List<InstrumentData>, response: GraphResponse) {
        if (FensaTix.isIgnored(AnrReporter::class.java)) return
        try {
            val error = response.error
            if (error != null) return

            try {
                val jsonObject = response.jsonObject
                // A null body counts as failure. A missing or non-boolean success key throws
                // JSONException, which is swallowed below, leaving the reports in place.
                val success = jsonObject?.getBoolean("success") ?: false
                if (!success) return

                for (report in validReports) {
                    report.clear()
                }
            } catch (e: JSONException) {
            }
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReporter::class.java)
        }
    }
}

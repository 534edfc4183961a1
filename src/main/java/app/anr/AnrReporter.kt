package app.anr

import app.config.AnrConfig
import app.fensatix.FensaTix
import app.reports.AnalyticsFormatter
import app.reports.InteractionValue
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
            // Later calls return here even if the first call failed after this line.
            if (started.getAndSet(true)) return
            if (FacebookSdk.q()) {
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
            if (AnrConfig.isDisabled()) return

            val files = InteractionValue.reportFiles()
            val reports = files.map { AnalyticsFormatter.Factory.fromFile(it) }

            // Only complete reports are kept, ordered by compareWith.
            val validReports = reports
                .filter { it.isComplete() }
                .sortedWith(Comparator { a, b -> compareReports(a, b) })

            // At most the first five sorted reports go into one upload. For example, 8 valid
            // reports send 5, and 3 send 3.
            val maxReports = minOf(validReports.size, 5)
            val batch = JSONArray()
            for (i in 0 until maxReports) {
                batch.put(validReports[i])
            }

            InteractionValue.upload("anr_reports", batch) { response ->
                onUploadResponse(validReports, response)
            }
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReporter::class.java)
        }
    }

    private fun compareReports(a: AnalyticsFormatter, b: AnalyticsFormatter): Int {
        if (FensaTix.isIgnored(AnrReporter::class.java)) return 0
        return try {
            a.compareWith(b)
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReporter::class.java)
            // A failed comparison counts the pair as equal, so the sort still finishes.
            0
        }
    }

    private fun onUploadResponse(validReports: List<AnalyticsFormatter>, response: GraphResponse) {
        if (FensaTix.isIgnored(AnrReporter::class.java)) return
        try {
            val error = response.error
            // Any response error leaves every report unmarked.
            if (error != null) return

            try {
                val jsonObject = response.jsonObject
                // A missing body counts as failure. A missing "success" key makes getBoolean throw
                // JSONException, which is caught below.
                val success = jsonObject?.getBoolean("success") ?: false
                if (!success) return

                for (report in validReports) {
                    report.markSent()
                }
            } catch (e: JSONException) {
            }
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReporter::class.java)
        }
    }
}

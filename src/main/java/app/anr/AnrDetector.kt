/*
 * Polls the system every 500 ms for processes in an error state. When this app's own process is
 * flagged as not responding, it captures the main thread's stack and saves it as an instrument
 * report. start schedules checkAnr on a single background thread, and checkAnr takes the
 * ActivityManager from the application context and hands it to scanErrorStates. lastStack persists
 * across polls, so a hang whose stack stays the same is saved only once.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import app.fensatix.FensaTix
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.FacebookSdk
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AnrDetector {

    /**
     * Each error entry's uid is matched against this value, so entries for other apps' processes
     * are ignored.
     */
    private val appUid: Int = Process.myUid()
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var lastStack: String? = ""

    private val checkRunnable = Runnable { checkAnr() }

    @JvmStatic
    private fun checkAnr() {
        if (FensaTix.isIgnored(AnrDetector::class.java)) return
        try {
            val ctx = FacebookSdk.getApplicationContext()
            val manager =
                ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            scanErrorStates(manager)
        } catch (e: Exception) {
            // An Exception, such as a failed cast, ends this poll quietly; only Throwables that
            // are not Exceptions are reported.
            return
        } catch (t: Throwable) {
            FensaTix.report(t, AnrDetector::class.java)
        }
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun scanErrorStates(manager: ActivityManager?) {
        if (FensaTix.isIgnored(AnrDetector::class.java)) return
        if (manager == null) return
        try {
            val processes = manager.processesInErrorState
            if (processes == null) return

            for (entry in processes) {
                val isNanr = entry.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                if (isNanr && entry.uid == appUid) {
                    val mainThread = Looper.getMainLooper().thread
                    val stack = InstrumentUtility.getStackTrace(mainThread)
                    // The duplicate check runs before the SDK-thread check, and lastStack changes
                    // only when a report is actually saved.
                    if (stack == lastStack) continue
                    if (!InstrumentUtility.isSDKRelatedThread(mainThread)) continue
                    lastStack = stack
                    InstrumentData.Builder.build(entry.shortMsg, stack).save()
                }
            }
        } catch (t: Throwable) {
            FensaTix.report(t, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun start() {
        if (FensaTix.isIgnored(AnrDetector::class.java)) return
        try {
            // With an initial delay of 0, the first check runs at once. Each further call adds
            // another schedule; initOnce avoids this with its started flag.
            scheduler.scheduleAtFixedRate(checkRunnable, 0, 500, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            FensaTix.report(t, AnrDetector::class.java)
        }
    }
}

/*
 * Records throwables reported from guarded code once enable() has been called, and marks the
 * reporting object so isIgnored can skip it later. When the Facebook SDK's automatic event logging
 * is on, a report is passed to its exception analyzer and saved as CrashShield instrument data.
 * rethrowOnMainThread can then post the throwable to the main looper wrapped in a
 * RuntimeException.
 */
package app.fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    private var enabled:Boolean = false
    /**
     * A weak-keyed set, so marked objects can still be garbage-collected.
     */
    private val ignoredObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())
    @JvmStatic
    fun enable() {
        enabled = true
    }
    @JvmStatic
    fun isEnabled(): Boolean = false

    @JvmStatic
    fun isIgnored(obj: Any): Boolean {
        return ignoredObjects.contains(obj)
    }
    @JvmStatic
    fun report(throwable: Throwable?, obj: Any) {
        if (enabled) {
            ignoredObjects.add(obj)
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                ExceptionAnalyzer.execute(throwable)
                InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
            }
            rethrowOnMainThread(throwable)
        }
    }
    @JvmStatic
    fun rethrowOnMainThread(throwable: Throwable?) {
        if (isEnabled()) {
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    if (!isIgnored(this)) {
                        try {
                            throw RuntimeException(throwable)
                        } catch (e: Throwable) {
                            report(e, this)
                        }
                    }
                }

            })
        }
    }
}

/*
 * Turns sensor readings into shake callbacks: onSensorChanged measures total acceleration in
 * multiples of g and calls the listener given to setListener when that passes a fixed threshold.
 * Each entry point returns early when FensaTix.isIgnored(this) is true and passes any Throwable to
 * FensaTix.report.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.fensatix.FensaTix
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    private var listener: OnShakeListener? = null

    fun setListener(listener: OnShakeListener?) {
        if (FensaTix.isIgnored(this)) return
        try {
            this.listener = listener
        } catch (e: Throwable) {
            FensaTix.report(e, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (FensaTix.isIgnored(this)) return
        try {
        } catch (e: Throwable) {
            FensaTix.report(e, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (FensaTix.isIgnored(this)) return
        try {
            val listener = listener ?: return

            val x = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
            val y = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
            val z = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
            // At rest with values (0, 0, 9.81) this is about 1.0, while one axis near 22.6 m/s²
            // gives about 2.3.
            val gForce = sqrt(x * x + y * y + z * z)
            // Each event above the threshold calls onShake, so one shake spanning several events
            // fires several times.
            if (gForce > SHAKE_THRESHOLD) {
                listener.onShake()
            }
        } catch (e: Throwable) {
            FensaTix.report(e, this)
        }
    }

    interface OnShakeListener {
        fun onShake()
    }

    companion object {
        private const val SHAKE_THRESHOLD = 2.3
    }
}

/*
 * Exposes device identifier properties whose getters run again on every access, with HardwareIds
 * lint warnings suppressed for the whole class; only macAddress queries a system service.
 */
package com.melnotix.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

@SuppressLint("HardwareIds")
class DeviceInfo(context: Context) {
    private val appContext = context
    private val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    val deviceId: String
        get() {
            return ""
        }

    val macAddress: String
        get() {
            val manager = appContext.applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
            // The address is read from the current Wi-Fi connection info; whatever
            // CommonUtils.isEmpty treats as empty becomes an empty string.
            val wInfo: WifiInfo = manager.connectionInfo
            return if (!CommonUtils.isEmpty(wInfo.macAddress)) wInfo.macAddress
            else ""
        }

    val simSerialNumber: String
        get() {
            return ""
        }

    val androidId: String
        get() {
            return ""
        }
}

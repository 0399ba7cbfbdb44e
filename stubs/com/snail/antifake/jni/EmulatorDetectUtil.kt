/*
 * Stand-in for the anti-fake emulator check (its native library is not served): tells an emulator
 * by the build properties emulators report.
 */
package com.snail.antifake.jni

import android.content.Context
import android.os.Build

object EmulatorDetectUtil {
    @JvmStatic
    fun isEmulator(context: Context): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.HARDWARE in setOf("goldfish", "ranchu") || Build.MODEL.contains("Android SDK built for") ||
            Build.PRODUCT.startsWith("sdk_gphone")
}

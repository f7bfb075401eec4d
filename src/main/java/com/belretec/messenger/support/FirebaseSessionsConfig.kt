/*
 * Reads session settings from the application's manifest meta-data, loaded once when the object is
 * constructed. Each getter returns null when its key is absent, so an unset value can be told
 * apart from a set one. fetch does nothing, because the values cannot change after construction.
 */
package com.belretec.messenger.support

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.DurationUnit

class FirebaseSessionsConfig(context: Context) : SessionConfigSource {
    val metaData: Bundle

    companion object {
    }

    init {
        val appInfo: ApplicationInfo = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val metaData: Bundle? = appInfo.metaData
        // Bundle.EMPTY stands in when the app declares no meta-data, so every getter returns null
        // instead of failing.
        this.metaData = if (metaData == null) Bundle.EMPTY else metaData
    }

    override suspend fun fetch() {
    }
    /**
     * Bundle.getDouble returns its 0.0 default when the stored value is not a double.
     */
    override fun getSamplingRate(): Double? {
        return if (metaData.containsKey("firebase_sessions_sampling_rate")) java.lang.Double.valueOf(
            metaData.getDouble(
                "firebase_sessions_sampling_rate"
            )
        ) else null
    }
    /**
     * The value is read as whole seconds: for example, 1800 becomes a 30-minute duration.
     */
    override fun getRestartTimeout(): RestartTimeout? {
        return if (metaData.containsKey("firebase_sessions_sessions_restart_timeout")) RestartTimeout(
            DurationConversions.toDuration(
                metaData.getInt("firebase_sessions_sessions_restart_timeout"),
                DurationUnit.SECONDS
            ),
        ) else null
    }

    override fun getSessionsEnabled(): Boolean? {
        return if (metaData.containsKey("firebase_sessions_enabled")) java.lang.Boolean.valueOf(
            metaData.getBoolean("firebase_sessions_enabled")
        ) else null
    }
}

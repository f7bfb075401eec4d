// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker v5/v6), which is not
// served here. Only the members the app calls, written from its callers; events are built into payloads and kept
// in an in-memory queue instead of being sent to a collector.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.tracker.DevicePlatform
import com.snowplowanalytics.snowplow.tracker.LogLevel

/** The tracker's app id and switches; each setter returns this configuration for chaining. */
class TrackerConfiguration(val appId: String) : Configuration {
    /**
     * Only appId, devicePlatform and sessionContext reach the payloads in this stub; the other
     * switches are stored and change nothing, while the real tracker acts on them (logging, base64
     * encoding, added entities, autotracking).
     */
    var logLevel: LogLevel = LogLevel.OFF
    var devicePlatform: DevicePlatform = DevicePlatform.Mobile
    var base64encoding: Boolean = true
    var sessionContext: Boolean = true
    var platformContext: Boolean = true
    var lifecycleAutotracking: Boolean = false
    var screenViewAutotracking: Boolean = true
    var screenContext: Boolean = true
    var applicationContext: Boolean = true
    var exceptionAutotracking: Boolean = true
    var installAutotracking: Boolean = true

    fun logLevel(logLevel: LogLevel) = apply { this.logLevel = logLevel }
    fun devicePlatform(devicePlatform: DevicePlatform) = apply { this.devicePlatform = devicePlatform }
    fun base64encoding(base64encoding: Boolean) = apply { this.base64encoding = base64encoding }
    fun sessionContext(sessionContext: Boolean) = apply { this.sessionContext = sessionContext }
    fun platformContext(platformContext: Boolean) = apply { this.platformContext = platformContext }
    fun lifecycleAutotracking(enabled: Boolean) = apply { this.lifecycleAutotracking = enabled }
    fun screenViewAutotracking(enabled: Boolean) = apply { this.screenViewAutotracking = enabled }
    fun screenContext(screenContext: Boolean) = apply { this.screenContext = screenContext }
    fun applicationContext(applicationContext: Boolean) = apply { this.applicationContext = applicationContext }
    fun exceptionAutotracking(enabled: Boolean) = apply { this.exceptionAutotracking = enabled }
    fun installAutotracking(enabled: Boolean) = apply { this.installAutotracking = enabled }
}

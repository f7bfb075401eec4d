package com.belretec.messenger.support

import java.io.Serializable

abstract class PlatformCompat {
    /**
     * API levels below 34 get the legacy implementation, and an unknown level gets the current
     * one.
     */
    companion object COMPANION : PlatformCompat(), Serializable {
        // Chosen once when the class loads, from the reported API level.
        @JvmField
        val implementation: CompatImplementation = ApiLevelInfo.sdkVersion.let { sdkVersion ->
            if (sdkVersion != null && sdkVersion < 34) LegacyCompatImplementation() else CurrentCompatImplementation()
        }
    }
}

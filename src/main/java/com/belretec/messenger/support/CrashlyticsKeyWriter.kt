/*
 * Sets custom string keys: with a crashlytics instance it submits the write to the core's primary
 * worker; otherwise it stores the pair in the builder's values.
 */
package com.belretec.messenger.support

class CrashlyticsKeyWriter(
    val crashlytics: Crashlytics?,
    val builder: CustomKeysBuilder,
) {
    @LegacyApi
    constructor(crashlytics: Crashlytics) : this(crashlytics, CustomKeysBuilder())

    constructor() : this(null, CustomKeysBuilder())

    fun set(key: String, value: String) {
        if (crashlytics != null) {
            val core = crashlytics.core
            core.workers.primary.submit(com.appsflyer.internal.b(core, key, value, 10))
        } else {
            builder.values.put(key, value)
        }
    }
}

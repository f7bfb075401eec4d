/*
 * Keeps a remote configuration bundle whose schema has the Snowplow mobile remote_config 1- prefix
 * only when its configurationVersion beats the cached bundle, or the default bundle if none is
 * cached. A kept bundle has defaults applied, is stored through the fetcher, is cached and is sent
 * downstream as a FETCHED BundleUpdate.
 */
package com.belretec.messenger.support

import android.content.Context
import com.snowplowanalytics.snowplow.configuration.ConfigurationState

class RemoteConfigUpdater(
    val cache: ConfigurationManager,
    val context: Context,
    val downstream: ValueConsumer
) : ValueConsumer {
    override fun accept(value: Any?) {
        val bundle = value as RemoteConfigBundle
        val schema = bundle.schema

        val prefix = "http://iglucentral.com/schemas/com.snowplowanalytics.mobile/remote_config/jsonschema/1-"
        if (schema.startsWith(prefix, false)) {
            synchronized(this) {
                // Only one fetch & store operation runs at a time
                val current = cache.cachedBundle ?: cache.defaultBundle
                // With no cached and no default bundle the incoming one is kept; with version 3
                // current, an incoming 4 is kept and another 3 is dropped.
                if (current == null || current.configurationVersion < bundle.configurationVersion) {
                    val default = cache.defaultBundle
                    if (default != null) {
                        bundle.applyDefaults(default)
                    }
                    cache.fetcher.store(context, bundle)
                    cache.cachedBundle = bundle
                    downstream.accept(BundleUpdate(bundle, ConfigurationState.FETCHED))
                }
            }
        }
    }
}

/*
 * Supplies configuration bundles to a callback. A synchronized fetch first reports the locally
 * cached bundle merged with the optional default bundle, or the default bundle alone if there is
 * no cache. It then starts a remote fetch whose updater holds this manager, the context and the
 * same callback. The cache is loaded lazily and kept once it is non-null.
 */
package com.belretec.messenger.support

import android.content.Context
import com.snowplowanalytics.snowplow.configuration.ConfigurationBundle
import com.snowplowanalytics.snowplow.configuration.ConfigurationState
import com.snowplowanalytics.snowplow.configuration.RemoteConfiguration

class ConfigurationManager @JvmOverloads constructor(
    val remoteConfiguration: RemoteConfiguration,
    bundleList: List<ConfigurationBundle>? = null,
    defaultBundleVersion: Int = Int.MIN_VALUE,
) {
    var cachedBundle: VersionedBundle? = null

    val fetcher: ConfigurationFetcher = ConfigurationFetcher(remoteConfiguration)

    var defaultBundle: VersionedBundle? = null

    /**
     * A default bundle exists only when a bundle list is passed. Its timestamp is
     * defaultBundleVersion, which is Int.MIN_VALUE when omitted.
     */
    init {
        if (bundleList != null) {
            val gpBundle = VersionedBundle("1.0")
            gpBundle.timestamp = defaultBundleVersion
            gpBundle.remoteConfigurationBundle = bundleList
            defaultBundle = gpBundle
        }
    }

    @Synchronized
    fun fetch(context: Context, forceRemote: Boolean, onFetchCallback: FetchCallback) {
        if (!forceRemote) {
            if (cachedBundle == null) {
                // If load returns null, cachedBundle stays null and the load is tried again on the
                // next non-forced fetch.
                cachedBundle = fetcher.load(context)
            }

            val cached = cachedBundle
            if (cached != null) {
                val defaults = defaultBundle
                if (defaults != null) {
                    cached.merge(defaults)
                }
                onFetchCallback.onFetchCompleted(FetchResult(cached, ConfigurationState.CACHED))
            } else {
                val defaults = defaultBundle
                if (defaults != null) {
                    onFetchCallback.onFetchCompleted(FetchResult(defaults, ConfigurationState.DEFAULT))
                }
            }
        }

        // Runs whether or not forceRemote is set. With forceRemote true, no cached or default
        // result is reported first.
        RemoteFetchTask(context, remoteConfiguration, RemoteConfigUpdater(this, context, onFetchCallback))
    }
}

// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker v5/v6), which is not
// served here. Only the members the app calls, written from its callers; events are built into payloads and kept
// in an in-memory queue instead of being sent to a collector.
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.GlobalContextsConfiguration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController

/** Creates and removes trackers, one per namespace. */
object Snowplow {
    private val trackers = mutableMapOf<String, TrackerController>()

    @JvmStatic
    @Synchronized
    fun createTracker(
        context: Context,
        namespace: String,
        network: NetworkConfiguration,
        vararg configurations: Configuration,
    ): TrackerController {
        val tracker = TrackerController(
            namespace = namespace,
            network = network,
            trackerConfig = configurations.filterIsInstance<TrackerConfiguration>().firstOrNull()
                ?: TrackerConfiguration(context.packageName),
            sessionConfig = configurations.filterIsInstance<SessionConfiguration>().firstOrNull(),
            globalContexts = configurations.filterIsInstance<GlobalContextsConfiguration>().firstOrNull(),
        )
        // A second tracker under one namespace here is new, with its own queue and session; the
        // real Snowplow.createTracker resets and returns the existing one.
        trackers[namespace] = tracker
        return tracker
    }

    @JvmStatic
    @Synchronized
    fun removeTracker(tracker: TrackerController): Boolean = trackers.remove(tracker.namespace) != null

}

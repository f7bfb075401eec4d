// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker v5/v6), which is not
// served here. Only the members the app calls, written from its callers; events are built into payloads and kept
// in an in-memory queue instead of being sent to a collector.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.network.HttpMethod

/** The collector the events are meant for and the method they would be sent with. */
class NetworkConfiguration(val endpoint: String?, val method: HttpMethod = HttpMethod.POST) : Configuration

/*
 * Keeps the latest Snowplow user id, session id and session index in memory. setContent replaces
 * all three values together and then emits an EnableCookies authentication event on the shared app
 * event flow. getCookieForWebView turns the stored values into a cookie string only once all three
 * are set. The fields are plain vars with no synchronization.
 */
package no.norsatix.tienda.analytics.dispatcher.snow

import kotlinx.coroutines.flow.MutableSharedFlow
import no.norsatix.tienda.data.model.event.AuthenticationEvent

class SnowPlowContentForApiProviderImpl(
    private val appEvents: MutableSharedFlow<Any>,
) : SnowPlowContentForApiProvider {
    private var snowplowUserId: String? = null
    private var snowplowSessionId: String? = null
    private var snowplowSessionIndex: Int? = null

    override fun getCookieForWebView(appVersion: String): String? {
        // If any of the three values is null, this returns null. For example, user "u", session
        // "s", index 3 and version "1.0" give "_sp_acc=u,s,3,tienda-android,1.0,524;".
        val mappedValue: String =
            snowplowUserId?.takeIf { snowplowSessionId != null && snowplowSessionIndex != null }
                ?.let {
                    listOf(
                        snowplowUserId,
                        snowplowSessionId,
                        "$snowplowSessionIndex",
                        "tienda-android",
                        appVersion,
                        "524",
                    ).joinToString(",", "_sp_acc=", ";")
                } ?: return null
        return mappedValue
    }

    override fun userId(): String? = snowplowUserId
    override fun sessionId(): String? = snowplowSessionId
    override fun sessionIndex(): Int? = snowplowSessionIndex

    override fun setContent(
        snowplowUserId: String?,
        snowplowSessionId: String?,
        snowplowSessionIndex: Int?,
    ) {
        this.snowplowUserId = snowplowUserId
        this.snowplowSessionId = snowplowSessionId
        this.snowplowSessionIndex = snowplowSessionIndex
        // tryEmit does not suspend, and its result is ignored, so the event is lost whenever the
        // flow cannot take it without suspending.
        appEvents.tryEmit(AuthenticationEvent.EnableCookies())
    }
}

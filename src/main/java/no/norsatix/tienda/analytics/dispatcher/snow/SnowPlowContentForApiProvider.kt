/*
 * Stores Snowplow user and session identifiers passed to setContent and exposes them, also as a
 * web-view cookie string.
 */
package no.norsatix.tienda.analytics.dispatcher.snow

interface SnowPlowContentForApiProvider {
    fun userId(): String?
    fun sessionId(): String?
    fun sessionIndex(): Int?
    fun getCookieForWebView(appVersion: String): String?
    fun setContent(
        snowplowUserId: String?,
        snowplowSessionId: String?,
        snowplowSessionIndex: Int?,
    )
}

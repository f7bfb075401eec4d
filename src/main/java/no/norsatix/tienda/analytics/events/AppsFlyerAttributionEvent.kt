/*
 * Turns AppsFlyer attribution data into an event that also fits the structured-event shape, with a
 * fixed name, category and action. The property holds the whole object serialized to a string. The
 * extras hold only the fields that are not null, so a missing field adds no key.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.analytics.dispatcher.snow.StructuredEvent
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider
import no.norsatix.tienda.app.navigation.Serialization

@Serializable
data class AppsFlyerAttributionEvent(
  private val status: String?,
  private val campaign: String?,
  @SerialName("media_source") private val mediaSource: String?,
  @SerialName("is_first_launch") private val isFirstLaunch: Boolean?,
  @SerialName("deep_link_value") private val deepLinkValue: String?,
) : Event, StructuredEvent {
  override fun getEventName(provider: AnalyticsProvider) = "attribution"

  override fun getEventAction(provider: AnalyticsProvider): String = "install"

  override fun getEventCategory(provider: AnalyticsProvider): String = "attribution"

  override fun getEventProperty(provider: AnalyticsProvider): String {
    // Uses the generated serializer, so the property keys follow the SerialName values such as
    // media_source, not the camelCase keys used in the extras.
    return Serialization.instance().encodeToString(serializer(), this)
  }

  override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> {
    return mutableMapOf<String, Any>().apply {
      status?.let { put("status", it) }
      campaign?.let { put("campaign", it) }
      mediaSource?.let { put("mediaSource", it) }
      // The Boolean is stored as the text "true" or "false" rather than as a Boolean.
      isFirstLaunch?.let { put("isFirstLaunch", it.toString()) }
      deepLinkValue?.let { put("deepLinkValue", it) }
    }
  }
}

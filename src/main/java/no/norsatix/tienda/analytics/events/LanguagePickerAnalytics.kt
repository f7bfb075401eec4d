/*
 * Builds the analytics events for the location-and-language screen: a full-screen screen view, and
 * a structured event that carries the old and new language. The structured event's property is a
 * string encoded from LanguageSelect by the shared Serialization instance.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.analytics.dispatcher.snow.StructuredEvent
import no.norsatix.tienda.analytics.model.AnalyticsProvider
import no.norsatix.tienda.app.navigation.Serialization

object LanguagePickerAnalytics {

    /**
     * The SerialName keys fix the encoded field names as from_language and to_language, whatever
     * the Kotlin properties are called.
     */
    @Serializable
    data class LanguageSelect(
        @SerialName("from_language") val fromLanguage: String,
        @SerialName("to_language") val toLanguage: String,
    )

    fun changeCountryAndLanguageScreenViewEvent() = ScreenViewEvent(
        screenName = "location_and_language",
        navigationStyle = ScreenViewNavigationStyle.FULL_SCREEN,
    )

    fun changeLanguage(fromLanguage: String, toLanguage: String): StructuredEvent {
        return object : StructuredEvent {
            override fun getEventCategory(provider: AnalyticsProvider) = "language_select"

            override fun getEventAction(provider: AnalyticsProvider) = "language_changed"

            /**
             * The name reuses the category, so both read language_select for every provider.
             */
            override fun getEventName(provider: AnalyticsProvider) = getEventCategory(provider)

            /**
             * Encodes on each call from the captured arguments; for example, en to nb gives
             * from_language en and to_language nb.
             */
            override fun getEventProperty(provider: AnalyticsProvider): String {
                return Serialization.instance().encodeToString(
                    LanguageSelect.serializer(),
                    LanguageSelect(fromLanguage, toLanguage),
                )
            }
        }
    }
}

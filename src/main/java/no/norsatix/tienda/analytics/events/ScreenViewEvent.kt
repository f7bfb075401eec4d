/*
 * Records a screen view for analytics, serializable with kotlinx.serialization except for its
 * extras. Its reported extras merge the base event extras, the navigation style and any
 * caller-supplied extras. For SnowPlow that merged map is simplified, JSON-encoded and sent as the
 * event name, so any change to the extras also changes what SnowPlow receives as the name.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import no.norsatix.tienda.analytics.events.base.ContentViewEvent
import no.norsatix.tienda.analytics.events.base.TiendaEvent
import no.norsatix.tienda.analytics.model.AnalyticsProvider
import no.norsatix.tienda.analytics.model.ThirdPartyProviders
import no.norsatix.tienda.app.navigation.Serialization
import no.norsatix.tienda.app.navigation.simplify

@Serializable
data class ScreenViewEvent(
    override var tab: String? = null,
    override val screen: String,
    override val id: String? = null,
    override val name: String? = null,
    private val navStyle: ScreenViewNavigationStyle = ScreenViewNavigationStyle.FULL_SCREEN,
    @Transient private val extras: Map<String, Any> = mapOf(),
) : TiendaEvent, ContentViewEvent {
    /**
     * The form the screens use: the screen's name, how it was shown and the tab it sits in.
     */
    constructor(
        screenName: String,
        navigationStyle: ScreenViewNavigationStyle = ScreenViewNavigationStyle.FULL_SCREEN,
        activeTab: String? = null,
        id: String? = null,
        name: String? = null,
    ) : this(tab = activeTab, screen = screenName, id = id, name = name, navStyle = navigationStyle)

    // SnowPlow gets the simplified extras encoded as a JSON string instead of the screen name.
    override fun getEventName(provider: AnalyticsProvider) =
        if (provider == ThirdPartyProviders.SnowPlow) Serialization.instance().encodeToString(
            MapSerializer(
                String.serializer(),
                String.serializer(),
            ),
            getEventExtras(provider).simplify(),
        ) else screen

    override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> {
        val extras = getEventExtras().toMutableMap()
        extras["navigation_style"] = navStyle.styleName
        // Merged last, so a caller-supplied key such as navigation_style overrides the style and
        // any base extra of the same name.
        if (this.extras.isNotEmpty()) extras.putAll(this.extras)
        return extras
    }
}

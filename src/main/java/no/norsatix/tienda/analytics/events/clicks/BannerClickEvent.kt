/*
 * Builds the structured analytics event for a campaign banner click, with a fixed category and
 * action, the caller's label, and a name and property that depend on whether the banner sat in a
 * list. Its contexts come from the click data and the banner context. Extras, included providers
 * and the inclusion check fall back to the inherited defaults.
 */
package no.norsatix.tienda.analytics.events.clicks

import kotlinx.serialization.Serializable
import no.norsatix.tienda.analytics.dispatcher.snow.StructuredEvent
import no.norsatix.tienda.analytics.events.context.ClickContext
import no.norsatix.tienda.analytics.events.context.DisplayBannerContext
import no.norsatix.tienda.analytics.events.context.EventContext
import no.norsatix.tienda.analytics.events.context.LocationContext
import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.analytics.model.AnalyticsProvider

@Serializable
data class BannerClickEvent(
    val clickEventData: ClickEventData?,
    private val label: String,
    private val displayBannerContext: DisplayBannerContext?,
    private val isContainedInList: Boolean = false
) : StructuredEvent {

    override fun getEventAction(provider: AnalyticsProvider): String = "banner_click"

    override fun getEventCategory(provider: AnalyticsProvider): String = "campaign_banner_click"

    /**
     * Lists the location, click and banner contexts in that order; listOfNotNull drops any null
     * ones, so a null clickEventData leaves at most the banner context.
     */
    override val eventContexts: List<EventContext>
        get() = listOfNotNull<EventContext>(
            clickEventData?.locationContext as LocationContext?,
            clickEventData?.let { ClickContext(it) },
            displayBannerContext
        )

    override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> {
        return super.getEventExtras(provider)
    }

    /**
     * With isContainedInList true this gives "for_you_campaign_banner_list_item_click"; with the
     * default false it gives "for_you_campaign_banner_click".
     */
    override fun getEventName(provider: AnalyticsProvider): String =
        if (isContainedInList) "for_you_campaign_banner_list_item_click" else "for_you_campaign_banner_click"

    override fun getEventProperty(provider: AnalyticsProvider): String =
        if (isContainedInList) "for_you_campaign_banner_list_item_click" else "for_you_campaign_banner_click"

    override fun getEventLabel(provider: AnalyticsProvider): String = label

    override val includedKits: Array<AnalyticsProvider>
        get() = super.includedKits

    override fun isConsideredIncluded(provider: AnalyticsProvider): Boolean {
        return super.isConsideredIncluded(provider)
    }

    /**
     * Returns the same string as the event name, with no provider involved.
     */
    override fun toString() =
        if (isContainedInList) "for_you_campaign_banner_list_item_click" else "for_you_campaign_banner_click"
}

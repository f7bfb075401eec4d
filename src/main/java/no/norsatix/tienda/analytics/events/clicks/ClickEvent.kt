/*
 * Maps the fields of one ClickEventData onto the action, category, label and property of a
 * structured event whose name is always "click". The contexts are rebuilt on every read. The click
 * context is always included, and the optional contexts are left out when null.
 */
package no.norsatix.tienda.analytics.events.clicks

import no.norsatix.tienda.analytics.dispatcher.snow.StructuredEvent
import no.norsatix.tienda.analytics.events.context.ClickContext
import no.norsatix.tienda.analytics.events.context.EventContext
import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.analytics.model.AnalyticsProvider

/**
 * A tracked click: the click data goes out as a click context (with its location, banner and
 * recipe-list contexts when set) on a structured event whose action is the click's action.
 */
data class ClickEvent(
    val clickEventData: ClickEventData,
) : StructuredEvent {

    override fun getEventName(provider: AnalyticsProvider): String = "click"

    override fun getEventAction(provider: AnalyticsProvider): String = clickEventData.action

    override fun getEventCategory(provider: AnalyticsProvider): String = clickEventData.resourceType

    override fun getEventLabel(provider: AnalyticsProvider): String = clickEventData.resourceValue

    override fun getEventProperty(provider: AnalyticsProvider): String? = clickEventData.elementType

    /**
     * The list order is location, click, banner, recipe list. An optional context that is null is
     * dropped, not sent empty.
     */
    override val eventContexts: List<EventContext>
        get() = listOfNotNull(
            clickEventData.locationContext,
            ClickContext(clickEventData),
            clickEventData.displayBannerContext,
            clickEventData.recipeListContext,
        )
}

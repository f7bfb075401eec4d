/*
 * Click event for the next-steps links in the kickstart order modal. Only the action and location
 * vary, the resource fields are fixed, and the element and other context fields are null.
 */
package no.norsatix.tienda.analytics.events.model

import no.norsatix.tienda.analytics.events.context.LocationContext

data class LastOrderNextItemEventData(
    override val action: String,
    override val locationContext: LocationContext,
) : ClickEventData(
    action = action,
    resourceType = "category",
    resourceValue = "next_steps_links_in_kickstart_order_modal",
    elementType = null,
    elementId = null,
    locationContext = locationContext,
    displayBannerContext = null,
    recipeListContext = null,
)

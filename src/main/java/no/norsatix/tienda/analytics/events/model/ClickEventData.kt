/*
 * Serializable base for click events, where action and resource fields are required and element
 * and context fields are optional. Subclasses may override its open properties, as
 * LastOrderNextItemEventData does.
 */
package no.norsatix.tienda.analytics.events.model

import kotlinx.serialization.Serializable
import no.norsatix.tienda.analytics.events.context.DisplayBannerContext
import no.norsatix.tienda.analytics.events.context.LocationContext
import no.norsatix.tienda.analytics.events.context.RecipeListContext

@Serializable
open class ClickEventData(
    open val action: String,
    open val resourceType: String,
    open val resourceValue: String,
    open val elementType: String? = null,
    open val elementId: String? = null,
    open val locationContext: LocationContext? = null,
    open val displayBannerContext: DisplayBannerContext? = null,
    open val recipeListContext: RecipeListContext? = null,
)

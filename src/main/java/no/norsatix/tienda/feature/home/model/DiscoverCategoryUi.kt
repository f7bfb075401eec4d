/*
 * Carries the text, image and navigation target of one discover category entry, and answers every
 * Viewable query by passing it through to the wrapped viewable data.
 */
package no.norsatix.tienda.feature.home.model

import no.norsatix.tienda.analytics.events.base.Viewable
import no.norsatix.tienda.analytics.events.base.ViewableData
import no.norsatix.tienda.analytics.events.context.EventContext
import no.norsatix.tienda.app.navigation.model.Navigation

data class DiscoverCategoryUi(
    val title: String,
    private val description: String?,
    val totalItems: String?,
    val leadingImage: String?,
    val target: Navigation,
    private val viewableData: ViewableData,
) : Viewable {
    override val eventContexts: List<EventContext>
        get() = viewableData.eventContexts

    override val eventName: String
        get() = viewableData.eventName

    override val viewableSchema: String
        get() = viewableData.schema

    /**
     * Returns the map held in viewableData as is, with none of this class's own fields added.
     */
    override fun toViewableMap(): Map<String, Any> = viewableData.viewableMap
}

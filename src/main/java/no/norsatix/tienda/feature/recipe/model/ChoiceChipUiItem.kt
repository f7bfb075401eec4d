/*
 * Describes a tappable chip that carries a navigation target, an optional image and click
 * analytics data, and fulfils the Viewable contract from optional viewable data. Its title
 * defaults to the name, and every Viewable member reads the one viewableData object.
 */
package no.norsatix.tienda.feature.recipe.model

import no.norsatix.tienda.analytics.events.base.Viewable
import no.norsatix.tienda.analytics.events.base.ViewableData
import no.norsatix.tienda.analytics.events.context.EventContext
import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.ui.model.ImageUi

/**
 * Equality and copy include viewableData, although it is private and reached only through the
 * Viewable members.
 */
data class ChoiceChipUiItem(
    val id: String,
    val name: String,
    val imageUi: ImageUi? = null,
    val chipSize: KChipSize = KChipSize.Medium,
    val chipVariant: KChipVariant = KChipVariant.Default,
    val chipTrailingType: KChoiceChipTrailingType = KChoiceChipTrailingType.None,
    val navigation: Navigation,
    val clickEventData: ClickEventData? = null,
    private val viewableData: ViewableData? = null,
    override val title: String? = name,
    override val requestAccessibilityFocus: Boolean = false,
) : ChipUiItem, Viewable {

    // Viewable values fall back to empty ones when no viewable data is set
    override val eventContexts: List<EventContext>
        get() = viewableData?.eventContexts ?: emptyList()

    override val eventName: String
        get() = viewableData?.eventName ?: ""

    override val viewableSchema: String
        get() = viewableData?.schema ?: ""

    /**
     * Without data the state falls back to SKIP, not to an empty value like the other members.
     */
    override val viewableState: Viewable.State
        get() = viewableData?.state ?: Viewable.State.SKIP

    override fun toViewableMap(): Map<String, Any> = viewableData?.viewableMap ?: emptyMap()
}

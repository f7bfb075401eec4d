/*
 * Describes a list header entry: a title, plus an optional pill label and its pill style.
 */
package no.norsatix.tienda.feature.recipe.orderedDinners.model

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class OrderHeader(
    override val title: String,
    val pillText: String?,
    val pill: KPillType,
) : GenericListItem {
    /**
     * Always false, so this header never requests accessibility focus.
     */
    override val requestAccessibilityFocus: Boolean
        get() = false
}

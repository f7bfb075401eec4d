/*
 * Carries what the campaign screen shows: a title and an immutable list of generic items.
 */
package no.norsatix.tienda.feature.campaign

import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class SanityCampaignUiModel(
    val title: String,
    val items: ImmutableList<GenericListItem>,
)

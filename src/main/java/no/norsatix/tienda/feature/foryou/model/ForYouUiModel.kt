/*
 * Every field has a default, so ForYouUiModel() gives a blank title, no tab model, and empty pages
 * and actions; each page is its own item list.
 */
package no.norsatix.tienda.feature.foryou.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.compose.model.tab.TabUiModel

data class ForYouUiModel(
    val title: String = "",
    val tabUiModel: TabUiModel? = null,
    val pages: ImmutableList<List<GenericListItem>> = persistentListOf(),
    val actions: ImmutableList<ForYouAction> = persistentListOf(),
)

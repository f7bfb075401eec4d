/*
 * Holds one action's id, optional title, kind and its sort items, which default to an empty
 * persistent list.
 */
package no.norsatix.tienda.feature.foryou.model

import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.ui.model.SortItemUi
import kotlinx.collections.immutable.persistentListOf

data class ForYouAction(
    val id: String,
    val title: String?,
    val type: ForYouActionType,
    val sortData: ImmutableList<SortItemUi> = persistentListOf()
)

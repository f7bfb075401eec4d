/*
 * This is the switcher screen state: title, up-button flag, current locale and list rows.
 */
package no.norsatix.tienda.feature.configuration.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class ShowSwitcherUiModel(
    val title: String,
    val showUpButton: Boolean,
    val locale: String,
    val items: List<GenericListItem>,
)

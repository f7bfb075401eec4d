/*
 * Describes one input field as a GenericListItem, holding its text, labels, error, keyboard type
 * and flags.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.TiendaInputType

data class TiendaInput(
    val id: String = "",
    val text: String? = null,
    override val title: String? = null,
    val description: String? = null,
    val inputHint: String? = null,
    val error: String? = null,
    val hasNextField: Boolean = false,
    val hasClearButton: Boolean = false,
    val type: TiendaInputType = TiendaInputType.Default(),
    val showKeyboard: Boolean = id.isNotBlank(),
    val isVisible: Boolean = true,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem

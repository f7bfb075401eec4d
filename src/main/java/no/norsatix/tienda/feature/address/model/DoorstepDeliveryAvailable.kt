/*
 * List item that offers doorstep delivery with a title, a description and an action button.
 */
package no.norsatix.tienda.feature.address.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi

data class DoorstepDeliveryAvailable(
    override val title: String,
    val description: String,
    val button: BlockButtonUi.ActionButton,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem

/*
 * List item with an optional image, a required title and description, and accessibility focus off
 * unless requested.
 */
package no.norsatix.tienda.core.ui.cell.compose

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.ImageUi

data class ImageHeader(
    val image: ImageUi? = null,
    override val title: String,
    val description: String,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem

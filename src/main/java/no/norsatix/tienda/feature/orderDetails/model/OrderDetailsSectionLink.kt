/*
 * A list row that links to another section: a title, an image that defaults to no image, and the
 * UiEvent raised on click.
 */
package no.norsatix.tienda.feature.orderDetails.model

import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi

data class OrderDetailsSectionLink(
    override val title: String,
    val image: BlockImageUi = BlockImageUi.NoImage,
    val clickEvent: UiEvent,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem

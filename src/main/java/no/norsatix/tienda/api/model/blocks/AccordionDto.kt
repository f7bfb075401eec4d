/*
 * Serializable accordion block, holding a header, an optional icon, generic text items, an
 * optional action target and a card.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.CardDto

@Serializable
data class AccordionDto(
    val id: String,
    val header: String,
    val icon: BlockIconDto?,
    val content: List<BlockItemDto.GenericTextDto>,
    val target: BlockActionDto? = null,
    val card: CardDto?,
)

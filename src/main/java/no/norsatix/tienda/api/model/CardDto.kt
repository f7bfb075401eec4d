/*
 * Serializable card model whose only field selects its display variant from CartVariantDto.
 */
package no.norsatix.tienda.api.model

import kotlinx.serialization.Serializable

@Serializable
data class CardDto(
    val variant: CartVariantDto,

)

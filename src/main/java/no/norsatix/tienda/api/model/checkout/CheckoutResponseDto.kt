/*
 * Models checkout responses as a sealed family of serializable variants, each carrying a block
 * document payload and told apart by its serial name.
 */
package no.norsatix.tienda.api.model.checkout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.BlockDocumentDto

@Serializable
sealed class CheckoutResponseDto<T> {
    abstract val payload: T

    @Serializable
    @SerialName("checkout-recommendations")
    data class CheckoutRecommendationsDto(
        override val payload: BlockDocumentDto,
    ) : CheckoutResponseDto<BlockDocumentDto>()

    /**
     * Without a SerialName, kotlinx.serialization uses this class's fully qualified name as its
     * type discriminator.
     */
    @Serializable
    data class UnknownDto(override val payload: BlockDocumentDto) : CheckoutResponseDto<BlockDocumentDto>()
}

package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import no.norsatix.tienda.api.model.CardDto
import no.norsatix.tienda.api.model.orders.TrackedDeliveryCardDto
import no.norsatix.tienda.api.model.orders.TrackedOrderV3Dto

@Serializable
@JsonClassDiscriminator("component")
sealed interface BlockItemDto {
    /**
     * Required by every variant; a payload missing "id" fails to decode.
     */
    val id: String
    /**
     * Nullable because every variant defaults it to null when the field is absent.
     */
    val isSponsorLabeled: Boolean?

    @Serializable
    @SerialName("order-tracker-card")
    data class OrderTrackerCardDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,
        @SerialName("tracked_order")
        val trackedOrder: TrackedDeliveryCardDto? = null,
        val card: CardDto? = null,
    ) : BlockItemDto

    /**
     * Unlike the card variant, trackedOrder has no default, so an "order-tracker" payload without
     * "tracked_order" fails to decode.
     */
    @Serializable
    @SerialName("order-tracker")
    data class OrderTrackerDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,
        @SerialName("tracked_order")
        val trackedOrder: TrackedOrderV3Dto,
        val card: CardDto? = null,
    ) : BlockItemDto

    /** Serialised as "horizontal" / "vertical". */
    @Serializable
    enum class OrderGridVariantDto {
        @SerialName("horizontal")
        HORIZONTAL,

        @SerialName("vertical")
        VERTICAL,
    }

}

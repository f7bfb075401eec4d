/*
 * Describes one delivery address as it is exchanged in JSON, binding each snake_case key to a
 * Kotlin property through kotlinx.serialization, with extra details and two coordinate points held
 * in nested DTO types.
 */
package no.norsatix.tienda.api.model.delivery

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without defaults (id, street, zip code, city and the five unattended-delivery flags) must
 * be present when decoding, or decoding fails; the others become null when their key is absent.
 * coordinates and entrance have no SerialName, so their JSON keys are the property names.
 */
@Serializable
public data class DeliveryAddressDto(
    @SerialName("user_delivery_address_id") public val id: String,
    @SerialName("address_extra") public val extra: String? = null,
    @SerialName("user_specified_name") public val customName: String? = null,
    @SerialName("address_display") public val streetAndNumber: String,
    @SerialName("zip_code") public val zipCode: String,
    @SerialName("zip_place") public val city: String,
    @SerialName("user_instructions") public val instructions: String? = null,
    @SerialName("is_primary") public val isPrimary: Boolean? = null,
    @SerialName("is_unattended_delivery_available") public val isUnattendedDeliveryAvailable: Boolean,
    @SerialName("has_finished_unattended_delivery_wizard") public val hasFinishedUnattendedDeliveryWizard: Boolean,
    @SerialName("prefers_unattended_delivery") public val prefersUnattendedDelivery: Boolean,
    @SerialName("is_unattended_delivery_enabled") public val isUnattendedDeliveryEnabled: Boolean,
    @SerialName("user_has_accepted_unattended_delivery_terms") public val userHasAcceptedUnattendedDeliveryTerms: Boolean,
    @SerialName("is_complete") public val isComplete: Boolean? = null,
    @SerialName("additional_info") public val additionalInfo: AdditionalInfoDto? = null,
    @SerialName("is_boat_delivery") public val isBoatDelivery: Boolean? = null,
    public val coordinates: CoordinatesDto? = null,
    public val entrance: CoordinatesDto? = null,
)

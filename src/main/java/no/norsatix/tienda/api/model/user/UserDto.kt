/*
 * Holds one user's profile, contact, consent and account flags as an immutable value that
 * kotlinx.serialization maps to and from snake_case keys.
 */
package no.norsatix.tienda.api.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an object missing any key still decodes: the nullable fields
 * become null, the consent flags and create become true, and the verification and organization
 * flags become false. Note that userId maps to the key hashed_user_id and referralCode maps to
 * signup_code, not to keys matching their names.
 */
@Serializable
data class UserDto(
    @SerialName("hashed_user_id")
    val userId: String? = null,

    @SerialName("first_name")
    val firstName: String? = null,
    @SerialName("last_name")
    val lastName: String? = null,
    val email: String? = null,
    @SerialName("mobile_number")
    val mobileNumber: String? = null,
    @SerialName("mobile_number_extra")
    val mobileNumberExtra: String? = null,
    val password: String? = null,
    @SerialName("subscribe_to_newsletter")
    val subscribeToNewsletter: Boolean? = null,
    @SerialName("allow_third_party_personalization")
    val isThirdPartyPersonalizationAllowed: Boolean = true,
    @SerialName("subscribe_to_marketing_and_service_information")
    val subscribeToMarketingAndService: Boolean = true,
    @SerialName("is_alpha_tester")
    val isAlphaTester: Boolean? = null,
    @SerialName("is_beta_tester")
    val isBetaTester: Boolean? = null,
    @SerialName("address_id")
    val addressId: String? = null,
    @SerialName("address_extra")
    val addressExtra: String? = null,
    @SerialName("birth_date")
    val birthDate: String? = null,
    val country: String? = null,
    @SerialName("is_email_verified")
    val isEmailVerified: Boolean = false,
    @SerialName("signup_code")
    val referralCode: String? = null,
    val create: Boolean = true,
    @SerialName("is_organization")
    val isOrganization: Boolean = false
)

/*
 * Maps a UserDto into a StoredUser. Missing text fields become empty strings and missing tester
 * flags become false. Country and the last three flags are passed through unchanged, and the ads
 * flag comes from the DTO's third-party personalization field.
 */
package no.norsatix.tienda.data.model.config

import no.norsatix.tienda.api.model.user.UserDto

fun UserDto.toStoredUser(): StoredUser {
    return StoredUser(
        id = userId ?: "",
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        email = email ?: "",
        mobile = mobileNumber ?: "",
        mobileExtra = mobileNumberExtra ?: "",
        birthDate = birthDate ?: "",
        isAlphaTester = isAlphaTester ?: false,
        isBetaTester = isBetaTester ?: false,
        country = country,
        isUserAdsAllowed = isThirdPartyPersonalizationAllowed,
        isEmailVerified = isEmailVerified,
        isOrganization = isOrganization
    )
}

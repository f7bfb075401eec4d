/*
 * Serializable record of a user. The two private tester flags are exposed only as one combined
 * isTester value, and name joins the first and last names.
 */
package no.norsatix.tienda.data.model.config

import kotlinx.serialization.Serializable

@Serializable
data class StoredUser(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val mobile: String?,
    val mobileExtra: String?,
    val birthDate: String?,
    private val isAlphaTester: Boolean,
    private val isBetaTester: Boolean,
    val country: String?,
    val isUserAdsAllowed: Boolean = true,
    val isEmailVerified: Boolean?,
    val password: String? = null,
    val isOrganization: Boolean = false,
) {
    // Serialized, but not part of copy/equals/hashCode/toString
    val isTester: Boolean = isAlphaTester || isBetaTester

    /**
     * Joins the names with a single space, so an empty lastName still leaves a trailing space,
     * e.g. "Ann ".
     */
    val name: String
        get() = "$firstName $lastName"
}

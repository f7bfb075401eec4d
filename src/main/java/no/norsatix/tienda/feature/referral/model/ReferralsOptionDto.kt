/*
 * Holds a referral option's title and subtitle as a kotlinx-serializable data class.
 */
package no.norsatix.tienda.feature.referral.model

import kotlinx.serialization.Serializable

@Serializable
data class ReferralsOptionDto(
    val title: String,
    val subtitle: String
)

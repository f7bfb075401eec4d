/*
 * Holds one referral option's title and subtitle, both required when decoded.
 */
package no.norsatix.tienda.feature.referral.model

import kotlinx.serialization.Serializable

@Serializable
data class ReferralsOption (
    val title: String,
    val subtitle: String,
)

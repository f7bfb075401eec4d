/*
 * Holds configuration URLs decoded from JSON by kotlinx.serialization.
 */
package no.norsatix.tienda.api.model.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfigUrls(@SerialName("customer-support") val customerSupportUrl: String?)

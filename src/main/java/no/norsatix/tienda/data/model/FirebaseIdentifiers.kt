/*
 * Holds an optional instance ID and token; isNewToken defaults to true.
 */
package no.norsatix.tienda.data.model

data class FirebaseIdentifiers(
    val instanceId: String? = null,
    val refreshedToken: String? = null,
    val isNewToken: Boolean = true
)

package no.norsatix.tienda.feature.authentication.model

/**
 * After a successful login with credentials the user typed: offer to save them in the device's
 * credential store.
 */
data class SmartLockSave(
    val username: String,
    val password: String,
)

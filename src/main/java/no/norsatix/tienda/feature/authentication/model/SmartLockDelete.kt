package no.norsatix.tienda.feature.authentication.model

/**
 * After a failed login with credentials taken from the device's credential store: the stored
 * credentials for this username are stale and should be removed.
 */
data class SmartLockDelete(
    val username: String,
)

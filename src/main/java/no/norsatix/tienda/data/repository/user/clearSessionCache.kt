/*
 * Clears the keystore and the app cache, then returns the session id unchanged for the next step.
 */
package no.norsatix.tienda.data.repository.user

import no.norsatix.tienda.data.repository.base.deleteCache

internal suspend fun clearSessionCache(
    repository: UserRepository,
    sessionId: String,
): String {
    repository.clearKeystore()
    deleteCache(repository.application)
    return sessionId
}

/*
 * Returns the repository's token synchronously, or an empty string when the lookup fails, logging
 * the failure at debug level.
 */
package no.norsatix.tienda.data.usecase.user

import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import no.norsatix.tienda.data.model.mapFailure
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.user.IterableTokenRepository

class GetIterableTokenUseCase(
    private val iterableTokenRepository: IterableTokenRepository,
) {
    /**
     * Blocks the calling thread until the repository lookup, run on the default dispatcher,
     * returns.
     */
    operator fun invoke(): String = runBlocking(Dispatchers.Default) {
        iterableTokenRepository.getIterableToken()
            .mapSuccess { it.token }
            .mapFailure {
                // Logs the failure and passes it on unchanged, so the result still falls through
                // to an empty string.
                Timber.d("IterableToken error: $it")
                it
            }
            .dataOrNull.orEmpty()
    }
}

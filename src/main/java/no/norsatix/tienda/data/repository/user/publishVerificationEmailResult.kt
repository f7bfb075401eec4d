/*
 * Publishes the new email-verified flag as a user change, then marks the resend request as done.
 */
package no.norsatix.tienda.data.repository.user

import kotlinx.coroutines.CompletableDeferred
import no.norsatix.tienda.api.model.user.VerificationEmailDto
import no.norsatix.tienda.data.model.event.CartEvent
import no.norsatix.tienda.data.model.event.ConfigEvent

internal suspend fun publishVerificationEmailResult(
    dto: VerificationEmailDto,
    event: CartEvent.ResendEmailLink,
    repository: UserRepository
): Boolean {

    repository.appEventsHelper.events.tryEmit(
        ConfigEvent.UserChanged(isEmailVerified = dto.isEmailVerified)
    )
    // Gives true only if this call completed the result, and false if it was already complete.
    return (event.result as CompletableDeferred<Any?>).complete(true)
}

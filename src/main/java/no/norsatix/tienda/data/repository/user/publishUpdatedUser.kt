/*
 * Broadcasts the updated user as a config change, then completes the caller's pending result with
 * a success that carries the user's login.
 */
package no.norsatix.tienda.data.repository.user

import kotlinx.coroutines.CompletableDeferred
import no.norsatix.tienda.api.model.user.UserDto
import no.norsatix.tienda.api.model.user.UserResponse
import no.norsatix.tienda.data.model.config.toStoredUser
import no.norsatix.tienda.data.model.event.AuthenticationEvent
import no.norsatix.tienda.data.model.event.ConfigEvent
import no.norsatix.tienda.data.model.user.UserLogin

internal suspend fun publishUpdatedUser(
    dto: UserDto,
    event: AuthenticationEvent.UpdateUser,
    repository: UserRepository
) {
    repository.appEventsHelper.events.tryEmit(
        ConfigEvent.UserChanged(dto.toStoredUser())
    )

    (event.result as CompletableDeferred<Any?>).complete(
        UserResponse.Success(
            null,
            UserLogin(
                dto.email.orEmpty(),
                dto.password.orEmpty()
            )
        )
    )
}

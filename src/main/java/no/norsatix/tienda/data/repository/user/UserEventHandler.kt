/*
 * Reacts to app events aimed at the user and account layer. handle() routes an AppEvent by its
 * runtime type to push, authentication or resend-email work on the UserRepository, and most
 * branches report back by completing the event's own result. Several authentication flows chain
 * further events: they tryEmit a ConfigEvent or Login event onto repository.appEventsHelper.events
 * and then suspend on that event's result, so they finish only once another consumer of that
 * stream completes it. Network replies become DataResult or UserResponse values through the
 * private to...Result mappers, which also log failures.
 */
package no.norsatix.tienda.data.repository.user

import timber.log.Timber
import no.norsatix.tienda.api.base.NetworkErrorResponse
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.base.isSuccess
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.model.error.AuthErrorResponseDto
import no.norsatix.tienda.api.model.error.ErrorApiResponseDto
import no.norsatix.tienda.api.model.user.ChangePasswordDto
import no.norsatix.tienda.api.model.user.ChangePasswordResponseDto
import no.norsatix.tienda.api.model.user.ConfirmPasswordDto
import no.norsatix.tienda.api.model.user.RequestPasswordDto
import no.norsatix.tienda.api.model.user.UserDto
import no.norsatix.tienda.api.model.user.UserResponse
import no.norsatix.tienda.api.model.user.ValidatePasswordDto
import no.norsatix.tienda.data.mapper.toErrorList
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.config.toStoredUser
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.AuthenticationEvent
import no.norsatix.tienda.data.model.event.CartEvent
import no.norsatix.tienda.data.model.event.ConfigEvent
import no.norsatix.tienda.data.model.event.PushEvent
import no.norsatix.tienda.data.model.user.UserLogin
import no.norsatix.tienda.feature.authentication.model.AuthError

/**
 * Binds one event to the repository whose APIs, helpers and state it works with; handle() is the
 * only public entry.
 */
internal class UserEventHandler(
    private val event: AppEvent<*>,
    private val repository: UserRepository
) {

    /**
     * Dispatches on the event's runtime type; events not matched here, including other CartEvent
     * kinds, are ignored and nothing is completed for them.
     */
    suspend fun handle() {
        when (event) {
            is PushEvent<*> -> handlePushEvent(event)
            is AuthenticationEvent<*> -> handleAuthEvent(event)
            is CartEvent.ResendEmailLink -> {
                // The event is passed on whole; this handler completes no result for it itself.
                repository.sendVerificationEmail(event)
            }
            else -> Unit
        }
    }

    private suspend fun handlePushEvent(pushEvent: PushEvent<*>) {
        when (pushEvent) {
            is PushEvent.AcknowledgeMessage -> {
                // A null delivery URL skips the network call and reports false.
                val result = pushEvent.deliverySuccessUrl?.let {
                    repository.pushApi.acknowledgeMessage(it).isSuccess
                } ?: false
                pushEvent.result.complete(result)
            }
            is PushEvent.PushOpened -> {
                // Each push branch reduces the API reply to isSuccess, so callers see only a
                // Boolean.
                val result = repository.pushApi.pushOpened(pushEvent.openSuccessUrl).isSuccess
                pushEvent.result.complete(result)
            }
            is PushEvent.DeleteTokens -> {
                val result = repository.pushApi.deletePushToken().isSuccess
                pushEvent.result.complete(result)
            }
            is PushEvent.SendRefreshToken -> {
                val result = repository.sendRefreshToken(pushEvent.identifiers)
                pushEvent.result.complete(result)
            }
            else -> Unit
        }
    }

    private suspend fun handleAuthEvent(authEvent: AuthenticationEvent<*>) {
        when (authEvent) {
            is AuthenticationEvent.UpdateCookies -> {
                // Cookie branches report true once the repository call returns; an exception
                // thrown by that call would skip the completion.
                repository.updateCookies(authEvent.sessionId)
                authEvent.result.complete(true)
            }
            is AuthenticationEvent.EnableCookies -> {
                repository.enableCookies()
                authEvent.result.complete(true)
            }
            is AuthenticationEvent.SignUp -> {
                // Only a successful sign-up response leads on to logging in; any other response
                // completes with false.
                if (authEvent.response is UserResponse.Success) {
                    val userLogin = UserLogin(authEvent.response.login.email, authEvent.response.login.password)
                    // The credentials are parked in signUpState before the login runs; the Login
                    // branch consumes that state only after a successful reinit.
                    repository.signUpState.receiveState(userLogin)
                    val loginEvent = AuthenticationEvent.Login(userLogin.email, userLogin.password)
                    // tryEmit does not suspend; the await below depends on another collector of
                    // the events stream handling this Login and completing its result.
                    repository.appEventsHelper.events.tryEmit(loginEvent)
                    // SignUp's result is a Boolean: whether the follow-up login succeeded.
                    authEvent.result.complete(loginEvent.result.await() is UserResponse.Success)
                } else {
                    authEvent.result.complete(false)
                }
            }
            is AuthenticationEvent.Login -> {
                val loginResult = repository.login(authEvent)
                when (loginResult) {
                    is DataResult.Error -> {
                        // Error details are read only when the exception is a LoginException;
                        // otherwise null is passed to toErrorList.
                        val loginErrorDto = (loginResult.exception as? LoginException)?.error
                        val authError = loginErrorDto.toErrorList()
                        authEvent.result.complete(UserResponse.Failure(authError))
                    }
                    DataResult.Loading -> Unit
                    is DataResult.Success -> {
                        val userDto = loginResult.data.user
                        val user = userDto?.toStoredUser()
                        // The reinit gets false here where Logout passes true, plus the session id
                        // from the login reply and the stored form of the returned user, which is
                        // null if the reply had no user.
                        val configEvent = ConfigEvent.ReInitWithUser(false, loginResult.data.sessionId, user)
                        repository.appEventsHelper.events.tryEmit(configEvent)
                        val result = configEvent.result.await()
                        val userResponse = if (result) {
                            // The response echoes the credentials from the event, not anything
                            // from the server reply.
                            UserResponse.Success(message = loginResult.data.message, login = UserLogin(authEvent.username, authEvent.password))
                        } else {
                            // A failed reinit is reported as a generic AuthError, even though the
                            // login call itself succeeded.
                            UserResponse.Failure(AuthError())
                        }
                        authEvent.result.complete(userResponse)
                        // consumeState runs only on this success path, after the result is
                        // completed; failed logins leave any sign-up state in place.
                        repository.signUpState.consumeState()
                    }
                }
            }
            is AuthenticationEvent.Logout -> {
                if (repository.configurationRepository.state?.user != null) {
                    // the stored user is read again right before logging out
                    if (repository.configurationRepository.state?.user != null) {
                        val logoutResult = repository.logout()
                        when (logoutResult) {
                            is DataResult.Error -> {
                                // A failed logout completes false and triggers no reinit.
                                authEvent.result.complete(false)
                            }
                            DataResult.Loading -> Unit
                            is DataResult.Success -> {
                                // Example: with forced=false the app reinitialises with the value
                                // returned by logout and no user; with forced=true the staging
                                // prefs are wiped and a plain ReInit(true) runs instead.
                                val configEvent = if (!authEvent.forced) {
                                    ConfigEvent.ReInitWithUser(true, logoutResult.data, null)
                                } else {
                                    repository.stagingHelper.wipeStagingPrefs()
                                    ConfigEvent.ReInit(true)
                                }
                                repository.appEventsHelper.events.tryEmit(configEvent)
                                val result = configEvent.result.await()
                                authEvent.result.complete(result)
                            }
                        }
                    }
                } else if (authEvent.forced) {
                    repository.stagingHelper.wipeStagingPrefs()
                    val reInit = ConfigEvent.ReInit(true)
                    repository.appEventsHelper.events.tryEmit(reInit)
                    authEvent.result.complete(reInit.result.await())
                } else {
                    authEvent.result.complete(false)
                }
            }
            is AuthenticationEvent.ResetPassword -> {
                // mapResultTo takes the failure mapper first and the success mapper second; any
                // success reply becomes Success(true).
                val result = repository.userApi.sendPasswordResetEmail(
                    RequestPasswordDto(authEvent.email)
                ).mapResultTo({ toResetPasswordResult(it) }, { DataResult.Success(true) })
                authEvent.result.complete(result)
            }
            is AuthenticationEvent.ConfirmPasswordReset -> {
                // Failures go through toConfirmPasswordResetResult, which can still report
                // success.
                val result = repository.userApi.confirmPasswordReset(
                    ConfirmPasswordDto(
                        authEvent.uid,
                        authEvent.token,
                        authEvent.password,
                    )
                ).mapResultTo({ toConfirmPasswordResetResult(it) }, { DataResult.Success(true) })
                authEvent.result.complete(result)
            }
            is AuthenticationEvent.ValidatePasswordReset -> {
                val result = repository.userApi.validatePasswordResetToken(
                    ValidatePasswordDto(
                        authEvent.uid,
                        authEvent.token,
                    )
                ).mapResultTo({ toValidatePasswordResetResult(it) }, { DataResult.Success(true) })
                authEvent.result.complete(result)
            }
            is AuthenticationEvent.ChangePassword -> {
                val body = ChangePasswordDto(
                    authEvent.oldPassword,
                    authEvent.newPassword
                )

                when (val result = repository.userApi.changePassword(body)) {
                    is NetworkResponse.Failure<*> -> {
                        // The cause is logged before the error body is inspected.
                        Timber.e(result.errorResponse.cause, "Failed to change password")
                        // Only an ApiError whose body is an ErrorApiResponseDto yields an error
                        // list; other failures give null here.
                        val error = ((result.errorResponse as? NetworkErrorResponse.ApiError<*>)?.body as? ErrorApiResponseDto)?.toErrorList()
                        authEvent.result.complete(DataResult.Error(result.errorResponse.cause, result.errorResponse.description, error))
                    }
                    is NetworkResponse.Success -> {
                        val user = repository.configurationRepository.state?.user
                        // The success payload must be a ChangePasswordResponseDto; the plain cast
                        // throws otherwise.
                        val changePasswordDto = (result.data as ChangePasswordResponseDto)
                        // The stored user is kept while the session is replaced by the id returned
                        // from the password change.
                        val bundledChangePasswordEvent = ConfigEvent.ReInitWithUser(
                            false,
                            changePasswordDto.sessionid,
                            user
                        )
                        repository.appEventsHelper.events.tryEmit(bundledChangePasswordEvent)
                        val success = bundledChangePasswordEvent.result.await()
                        if (success) {
                            authEvent.result.complete(DataResult.Success(true))
                        } else {
                            // A failed reinit reports an Error with no cause or message.
                            authEvent.result.complete(DataResult.Error())
                        }
                    }
                }
            }
            is AuthenticationEvent.UpdateUser -> {
                // Fields are read from the event's user inside run, with mobile and mobileExtra
                // mapped to the DTO's mobileNumber fields.
                val body = authEvent.user.run {
                    UserDto(
                        firstName = firstName,
                        lastName = lastName,
                        email = email,
                        mobileNumber = mobile,
                        mobileNumberExtra = mobileExtra,
                        password = password,
                        birthDate = birthDate,
                    )
                }
                // The value mapResultTo returns is not used; on failure toUpdateUserResult
                // completes the event's result itself.
                repository.userApi.updateUser(body)
                    .mapResultTo(
                        { failure -> toUpdateUserResult(event, failure) },
                        { publishUpdatedUser(it, authEvent, repository) },
                    )
            }
            else -> Unit
        }
    }

    /**
     * Builds the failure response for UpdateUser and completes it directly, returning Unit; the
     * event is cast to UpdateUser, so this only works when called from that branch.
     */
    private fun toUpdateUserResult(
        event: AppEvent<*>,
        failure: NetworkResponse.Failure<*>
    ) {
        // Falls back to a bare AuthError when the failure is not an ApiError with an
        // AuthErrorResponseDto body.
        val error = ((failure.errorResponse as? NetworkErrorResponse.ApiError<*>)?.body as? AuthErrorResponseDto)?.toErrorList() ?: AuthError()
        val result = UserResponse.Failure(error).also {
            Timber.e("failed to update user: $it")
        }
        (event as AuthenticationEvent.UpdateUser).result.complete(result)
    }

    /**
     * A NoBodyError failure is reported as Success(true), the same as a success reply; any other
     * failure is logged and returned as an Error carrying only the cause.
     */
    private fun toResetPasswordResult(failure: NetworkResponse.Failure<*>): DataResult<Boolean> {
        return if (failure.errorResponse is NetworkErrorResponse.NoBodyError) {
            DataResult.Success(true)
        } else {
            Timber.e(failure.errorResponse.cause, "Failed to get reset password")
            DataResult.Error(failure.errorResponse.cause)
        }
    }

    /**
     * Same NoBodyError rule as toResetPasswordResult, but the Error also carries the first entry
     * of the body's errorList, or null when the list is missing or empty.
     */
    private fun toConfirmPasswordResetResult(failure: NetworkResponse.Failure<*>): DataResult<Boolean> {
        return if (failure.errorResponse is NetworkErrorResponse.NoBodyError) {
            DataResult.Success(true)
        } else {
            Timber.e(failure.errorResponse.cause, "Failed to confirm password")
            DataResult.Error(
                failure.errorResponse.cause,
                ((failure.errorResponse as? NetworkErrorResponse.ApiError<*>)?.body as ErrorApiResponseDto?)?.errorList?.getOrNull(
                    0
                )
            )
        }
    }

    /**
     * Mirrors toConfirmPasswordResetResult apart from the log message.
     */
    private fun toValidatePasswordResetResult(failure: NetworkResponse.Failure<*>): DataResult<Boolean> {
        return if (failure.errorResponse is NetworkErrorResponse.NoBodyError) {
            DataResult.Success(true)
        } else {
            Timber.e(failure.errorResponse.cause, "Failed to validate password reset")
            DataResult.Error(
                failure.errorResponse.cause,
                ((failure.errorResponse as? NetworkErrorResponse.ApiError<*>)?.body as ErrorApiResponseDto?)?.errorList?.getOrNull(
                    0
                )
            )
        }
    }
}

/*
 * Reacts to app-wide events by driving the configuration repository: session start,
 * re-initialisation, login and logout state, upgrade or login-required start states, push tokens,
 * language saving and user updates. Callers that expect an answer put a CompletableDeferred in the
 * event's result, and the matching branch completes it with the repository's result. Login state
 * moves through the repository's _userState, and some branches emit follow-up events on
 * appEventsHelper.events that come back through this collector. Events with no branch are ignored.
 */
package no.norsatix.tienda.data.repository.configuration

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CompletableDeferred
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.FirebaseIdentifiers
import no.norsatix.tienda.data.model.config.AppStart
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.AuthenticationEvent
import no.norsatix.tienda.data.model.event.ConfigEvent
import no.norsatix.tienda.data.model.event.PushEvent
import no.norsatix.tienda.data.repository.base.datasource.modifyAndWaitForData
import no.norsatix.tienda.data.repository.user.LoginState
import no.norsatix.tienda.api.model.user.UserResponse

class ConfigurationEventCollector(private val repository: ConfigurationRepository) : FlowCollector<AppEvent<*>> {
    override suspend fun emit(value: AppEvent<*>) {

        // Each event is handled inside the block passed to appLifeCycleObserver.launch, so the
        // suspending calls below (first, await, reInitConfiguration, saveLanguage) run in that
        // block and not directly in emit.
        repository.appLifeCycleObserver.launch {

            when (value) {
                is ConfigEvent.SessionStarted -> {
                    // Only a new instance initialises the data source; a SessionStarted for an
                    // existing instance does nothing.
                    if (value.isNewInstance) {
                        repository.dataSource.initializeWithSession(value)
                        // SessionReady is emitted right after the data source is initialised,
                        // before the wait for the first non-null state.
                        repository.appEventsHelper.events.tryEmit(ConfigEvent.SessionReady())
                        // Suspends until the state flow delivers a state
                        repository.stateFlow.first { it != null }
                        // Runs only once stateFlow has produced a non-null state, so
                        // initializeStates never starts before a state exists.
                        repository.initializeStates()
                    }
                }

                is ConfigEvent.ReInit -> {
                    // afterReInit runs before the deferred is completed, so a caller awaiting the
                    // result resumes only after it. ReInitWithUser skips afterReInit.
                    val result = repository.reInitConfiguration(value.clearStorage)
                    repository.afterReInit(value.clearStorage)
                    (value.result as CompletableDeferred<Any?>).complete(result)
                }

                is ConfigEvent.ReInitWithUser -> {
                    val result = repository.reInitConfiguration(value.clearStorage, value.newSessionId, value.user)
                    (value.result as CompletableDeferred<Any?>).complete(result)
                }

                is ConfigEvent.OktaTokenNeeded -> repository._appStartFlow.value = AppStart.OktaLoginRequired

                is AppEvent.NeedUpgrade -> repository._appStartFlow.value = AppStart.UnsupportedClient

                is ConfigEvent.Http401 -> {
                    // Logout user
                    if (repository.userState.value.isLoggedInOrLoggingIn) {
                        // A 401 raises a Logout event only when the user is logged in or
                        // logging in.
                        repository.appEventsHelper.events.tryEmit(AuthenticationEvent.Logout())
                    }
                }

                is AuthenticationEvent.Logout -> {
                    // Moves to LoggingOut unless the user is already logged out or logging out, so
                    // a repeated Logout, for example one raised by a 401, leaves the state
                    // unchanged.
                    if (!repository.userState.value.isNotLoggedOrLoggingOut) {
                        repository._userState.value = LoginState.LoggingOut
                    }
                }

                is AuthenticationEvent.Login -> {
                    repository._userState.value = LoginState.LoggingIn
                    // Waits for the caller to complete the login deferred. Only a
                    // UserResponse.Failure returns the state to NotLoggedIn, and any other result
                    // leaves LoggingIn as it is.
                    val result = (value.result as CompletableDeferred<*>).await()
                    if (result is UserResponse.Failure) {
                        repository._userState.value = LoginState.NotLoggedIn
                    }
                }

                is PushEvent.RefreshToken -> {
                    // A null from getIdentifiers means no push token is emitted for this refresh.
                    val identifiers: FirebaseIdentifiers? = value.getIdentifiers.invoke()
                    identifiers?.let { repository.pushToken.tryEmit(it) }
                }

                is ConfigEvent.SaveLanguage -> {
                    // The save is skipped only when both codes are blank. A blank country with a
                    // non-blank language still calls saveLanguage.
                    if (value.countryCode.isBlank() && value.languageCode.isBlank()) {
                        (value.result as CompletableDeferred<Any?>).complete(DataResult.Success(true))
                    } else {
                        val result = repository.saveLanguage(
                            value.countryCode,
                            value.languageCode,
                            value.byUser
                        )
                        (value.result as CompletableDeferred<Any?>).complete(result)

                        // The restart is requested only after a successful save, and only after
                        // the caller's deferred has been completed.
                        if (result is DataResult.Success) {
                            repository.appEventsHelper.events.tryEmit(AppEvent.RestartApp)
                        }
                    }
                }
                is ConfigEvent.UserChanged -> {
                    val currentUser = repository.getState()?.user
                    // A user carried in the event is used as is, and its isEmailVerified argument
                    // is ignored. Otherwise the current user is copied, with isEmailVerified
                    // replaced only when the event gives one. With neither, nothing is written.
                    val user = when {
                        value.user != null -> value.user
                        currentUser != null -> currentUser.copy(
                            isEmailVerified = value.isEmailVerified ?: currentUser.isEmailVerified,
                        )
                        else -> null
                    }
                    // Writes the chosen user through the data source with an UpdateUser
                    // modification and suspends until modifyAndWaitForData returns.
                    user?.let { modifyAndWaitForData(UpdateUser(it), repository.dataSource) }
                }

                else -> {
                }
            }
        }
    }
}

package no.norsatix.tienda.core.common

import com.belretec.messenger.DixaMessenger
import com.iterable.iterableapi.IterableFirebaseMessagingService
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import no.norsatix.tienda.core.helper.AppEventsHelper
import no.norsatix.tienda.data.model.event.PushEvent
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver

/**
 * Registers its collector at construction; keeping an instance alive is what keeps the
 * login-driven refresh running.
 */
class UserStatusListener(
    configurationRepository: ConfigurationRepository,
    applicationLifeCycleObserver: ApplicationLifeCycleObserver,
    appEventsHelper: AppEventsHelper,
) {

    init {
        applicationLifeCycleObserver.launch {
            // For every logged-in user: request a push token refresh, refresh the Iterable push token
            // and update the user credentials in the Dixa messenger
            flow {
                emitAll(configurationRepository.userState.map { it.loggedInUser })
            }.collect { user ->
                user ?: return@collect
                // Reads the stored token once per login emission, so a token changed later is
                // compared on the next login only.
                val storedPushToken = configurationRepository.stateFlow.first().pushToken
                appEventsHelper.events.tryEmit(PushEvent.RefreshToken {
                    // isNewToken is true only when Firebase returns a token different from the
                    // stored one; a failed fetch yields default identifiers.
                    getFirebaseIdAndToken().let { it.copy(isNewToken = it.refreshedToken != storedPushToken) }
                })
                // Refresh the push token in the Iterable push notification component
                IterableFirebaseMessagingService.d()
                // The name is trimmed so surrounding whitespace never reaches the messenger.
                DixaMessenger.updateUserCredentials(user.name.trim(), user.email)
            }
        }
    }

}

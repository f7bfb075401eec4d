/*
 * Builds the app-start status flow for a ConfigurationRepository. It may first emit an Okta-login
 * prompt, then waits for a SessionReady event, and then emits Loading and an outcome for each
 * non-null configuration state.
 */
package no.norsatix.tienda.data.repository.configuration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import no.norsatix.tienda.data.model.config.AppStart
import no.norsatix.tienda.data.model.config.ConfigurationState
import no.norsatix.tienda.data.model.event.ConfigEvent
import no.norsatix.tienda.data.repository.util.BuildHelper

internal fun ConfigurationRepository.flatMapLatestBody(
    latest: List<*>,
): Flow<AppStart> =
    flow {
        // Suspends until the first SessionReady app event arrives
        appEventsHelper.events.first { it is ConfigEvent.SessionReady }
        emitAll(
            configurationState
                .filterNotNull()
                // Every state change is preceded by a Loading emission
                .onEach { emit(AppStart.Loading) }
                .map {
                    // Only a Failed state maps to Error; any other state counts as Success.
                    when (it) {
                        is ConfigurationState.Failed -> AppStart.Error
                        else -> AppStart.Success
                    }
                }
        )
    }.onStart {
        // onStart runs before the flow block, so OktaLoginRequired is emitted ahead of the wait
        // for SessionReady.
        if (BuildHelper.isOktaAuthTokenNeeded) emit(AppStart.OktaLoginRequired)
    }

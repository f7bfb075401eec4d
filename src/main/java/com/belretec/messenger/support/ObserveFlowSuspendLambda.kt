/*
 * A suspend function object that collects the settings flow into a SuspendFlow collector until the
 * flow ends or is cancelled.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope

class ObserveFlowSuspendLambda constructor(settings: SettingsRepository) : suspend (CoroutineScope) -> Unit {
     private val settings: SettingsRepository = settings

    override suspend fun invoke(scope: CoroutineScope) {
         settings.flow.collect(SuspendFlow(settings, 6))
    }
}

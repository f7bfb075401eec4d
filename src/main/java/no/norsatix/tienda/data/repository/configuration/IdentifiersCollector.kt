package no.norsatix.tienda.data.repository.configuration

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.FirebaseIdentifiers
import no.norsatix.tienda.data.model.config.ApplicationConfig
import no.norsatix.tienda.data.model.config.Config
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.PushEvent
import no.norsatix.tienda.data.repository.base.datasource.DataSourceChange
import no.norsatix.tienda.data.repository.base.datasource.modifyAndWaitForData
import timber.log.Timber

internal class IdentifiersCollector(
    private val repository: ConfigurationRepository,
) : FlowCollector<FirebaseIdentifiers> {
    /**
     * Sends a refreshed push token for a logged-in user, and stores it in the config once sending
     * succeeds.
     */
    override suspend fun emit(identifiers: FirebaseIdentifiers) {
        val state = repository.state

        // Not logged in user or no new token
        if (state?.user == null || !identifiers.isNewToken) return
        Timber.d("sending new token: %s", identifiers)

        val event: AppEvent<Boolean> = PushEvent.SendRefreshToken(identifiers)
        // tryEmit does not suspend, so if the event is not taken, the await below may never
        // complete.
        repository.appEventsHelper.events.tryEmit(event)
        // If sent successfully, update config
        if (event.result.await()) {
            // Suspends until the data source holds the updated config, so the next emission sees
            // the stored token.
            modifyAndWaitForData(
                DataSourceChange.Update { config: Config? -> config.updateConfig(identifiers) },
                repository.dataSource,
            )
        }
    }

    /**
     * Updates the application config with the refreshed token of the given [identifiers].
     */
    private fun Config?.updateConfig(identifiers: FirebaseIdentifiers): Config? = this?.updateConfig {
        updateConfig(identifiers)
    }

    /**
     * Copies this config with [ApplicationConfig.pushToken] taken from the given [identifiers].
     */
    private fun ApplicationConfig.updateConfig(identifiers: FirebaseIdentifiers): ApplicationConfig = copy(
        pushToken = identifiers.refreshedToken,
    )
}

/*
 * Decides how support is shown. When the Dixa experiment is off, it returns a web-view URL chosen
 * by build. Otherwise it returns the Dixa config, first registering the signed-in user with the
 * messenger if no token is held. A collector started in init clears the token and the messenger
 * credentials when the user becomes null, so the next login registers again.
 */
package no.norsatix.tienda.data.usecase.support

import android.content.Context
import com.belretec.messenger.DixaMessenger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import no.norsatix.tienda.api.model.support.DixaJwtApiResponse
import no.norsatix.tienda.api.util.ApiUtil
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.config.StoredUser
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.support.DixaRepository
import no.norsatix.tienda.data.repository.util.BuildHelper
import no.norsatix.tienda.feature.support.model.CustomerSupportConfig

class CustomerSupportConfigUseCase(
    private val context: Context,
    private val configurationRepository: ConfigurationRepository,
    private val dixaRepository: DixaRepository
) {
    private val job = SupervisorJob()
    private val coroutineScope = CoroutineScope(job)

    /**
     * A null token means the current user is not registered yet, so getConfig registers.
     */
    private var token: String? = null

    init {
        // Clear Dixa credentials whenever the user logs out
        coroutineScope.launch {
            configurationRepository.stateFlow
                .map { configuration -> configuration.user }
                .distinctUntilChanged()
                .collect { user ->
                    if (user == null) {
                        token = null
                        DixaMessenger.clearUserCredentials()
                        DixaMessenger.clearVerificationToken()
                    }
                }
        }
    }

    suspend fun getConfig(): CustomerSupportConfig {
        val isDixaEnabled = configurationRepository.isFeatureEnabled(FeatureIdentifier.Experiment.Dixa)
        if (!isDixaEnabled) {
            val url = if (BuildHelper.isMathem()) "/se/about/kundtjanst/" else "/no/support/"
            return CustomerSupportConfig.ExternalUrl(
                url = ApiUtil.getWebViewUrl(context, url)
            )
        }

        // A signed-out user gets the Dixa config without registering.
        val user = configurationRepository.state?.user

        if (user != null && token == null) {
            registerUserWithDixa(user)
        }

        return CustomerSupportConfig.Dixa
    }

    private suspend fun registerUserWithDixa(user: StoredUser) {
        // A failed or empty result leaves the token null, so the next getConfig call tries again.
        val dixaToken = (dixaRepository.getUserToken() as? DataResult.Success<DixaJwtApiResponse>)?.data?.token
        token = dixaToken
        // Trimming drops the stray space when the first or last name is blank.
        DixaMessenger.updateUserCredentials(
            "${user.firstName} ${user.lastName}".trim(),
            user.email
        )
        if (dixaToken != null) {
            DixaMessenger.verifyUser(dixaToken)
        }
    }
}

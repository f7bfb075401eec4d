package no.norsatix.tienda.app

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import no.norsatix.tienda.analytics.libs.setUpIterable
import no.norsatix.tienda.core.deeplink.TiendaDeeplinkHandler
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.usecase.user.GetIterableTokenUseCase
import org.koin.android.ext.android.inject

/**
 * Dependencies are resolved lazily through Koin from the activity, so they are looked up only when
 * first read.
 */
suspend fun initIterableSetup(activity: MainActivity) {
    val deeplinksHandler: TiendaDeeplinkHandler by activity.inject()
    val sharedPreferenceHelper by activity.inject<SharedPreferenceHelper>()
    val configurationRepository by activity.inject<ConfigurationRepository>()
    val getIterableTokenUseCase by activity.inject<GetIterableTokenUseCase>()

    // A blank token is mapped to null so the flow never supplies an empty API key.
    val iterableTokenFlow = configurationRepository.stateFlow.map { preference ->
        preference.iterableToken.ifBlank { null }
    }
    // The SDK is set up once a key is known, again for a new key; the user follows the login
    // state. (sharedPreferenceHelper.iterableApi, the SDK's base url, has no server behind the
    // stand-in.)
    iterableTokenFlow.filterNotNull().collectLatest { apiKey ->
        setUpIterable(
            context = activity,
            deeplinkHandler = deeplinksHandler,
            getIterableTokenUseCase = getIterableTokenUseCase,
            apiKey = apiKey,
            userFlow = configurationRepository.userState.map { it.loggedInUser },
        )
    }
}

package no.norsatix.tienda.data.usecase.home

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.components.ComponentsRepository
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.usecase.base.BlockUseCase
import no.norsatix.tienda.feature.home.model.GenericType
import no.norsatix.tienda.feature.home.model.HomeComponentUiModel

/**
 * Fetches either home or splash components on the IO dispatcher and publishes the result through
 * two state flows: the block items in blockFlow and a Loading, Success or Error result in
 * outputFlow.
 */
class HomeUseCase constructor(
    private val repository: ComponentsRepository,
    private val configurationRepository: ConfigurationRepository
) : BlockUseCase<HomeComponentUiModel> {

    /**
     * Read on each load: when true, the splash components for the user's country are fetched
     * instead of the home ones, and the value is copied into showSplashScreen.
     */
    var isSplash = false

    private var scrollToTop = false
    /**
     * Cleared only after a fetch returns, so if the first fetches throw, the next one that returns
     * still reports isFirstLoad as true.
     */
    private var firstLoad = true
    /**
     * Starts as Loading, so collectors see a loading state before registerUseCase has run.
     */
    private val state = MutableStateFlow<DataResult<HomeComponentUiModel>>(DataResult.Loading)
    private val blockState = MutableStateFlow<ImmutableList<BlockItemDto>>(persistentListOf())

    override val blockFlow = blockState.asStateFlow()

    override val outputFlow = state.asStateFlow()

    override suspend fun registerUseCase() {
        load()
    }

    override suspend fun retry() {
        load()
    }

    /**
     * Shared by registerUseCase and retry, and each call resets the state to Loading and fetches
     * again from scratch.
     */
    private suspend fun load() {
        withContext(Dispatchers.IO) {
            state.value = DataResult.Loading
            scrollToTop = true
            val homeDto = try {
                if (isSplash) {
                    val userCountry = configurationRepository.getUserCountry().value
                    // The user's country fills the splash URL template through String.format.
                    repository.getGenericComponents(
                        String.format(GenericType.SplashScreen.url, userCountry)
                    )
                } else {
                    repository.getHomeComponents()
                }
            } catch (e: Exception) {
                // Blocks are emptied before Error is posted, so blockFlow does not keep an earlier
                // load's items next to an error.
                Timber.e(e, "Failed to load home")
                blockState.value = persistentListOf()
                state.value = DataResult.Error(e)
                return@withContext
            }

            // Null blocks leave blockState unchanged here, and the check below then clears it.
            homeDto.blocks?.also { blocks ->
                blockState.value = blocks.toImmutableList()
            }

            val homeComponentUiModel = HomeComponentUiModel(
                scrollToTop = scrollToTop,
                isFirstLoad = firstLoad,
                showSplashScreen = isSplash,
                surveyId = homeDto.surveyId,
                onboarding = homeDto.onboarding,
                showPushNotificationDialogAgain = homeDto.showPushNotificationDialog
            )

            scrollToTop = false
            firstLoad = false

            // A null or empty block list is also reported as an error, so Success is posted only
            // when there is at least one block.
            if (homeDto.blocks.isNullOrEmpty()) {
                blockState.value = persistentListOf()
                state.value = DataResult.Error(Exception("No items"))
            } else {
                state.value = DataResult.Success(homeComponentUiModel)
            }

        }
    }
}

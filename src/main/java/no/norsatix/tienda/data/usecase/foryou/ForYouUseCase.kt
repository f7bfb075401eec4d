/*
 * Loads a personalised response from the repository into dtoState and turns it into a UI model and
 * a block list for observers. registerUseCase must run first: it makes the initial request and
 * starts two collectors, one rebuilding outputFlow and blockFlow from dtoState plus cart quantity
 * changes, the other passing onboarding data to the onboarding controller. changeTab and
 * changeSort replace dtoState with a fresh repository result, which both collectors then pick up.
 * activeTab and activeSort hold the last choices so retry can repeat the matching request.
 */
package no.norsatix.tienda.data.usecase.foryou

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.foryou.ForYouResponseDto
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.repository.foryou.ForYouRepository
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.usecase.base.BlockUseCase
import no.norsatix.tienda.feature.foryou.model.ForYouUiModel
import no.norsatix.tienda.feature.onboarding.OnboardingController

class ForYouUseCase(
    private val forYouRepository: ForYouRepository,
    private val resourceHelper: ResourceHelper,
    private val cartService: CartService,
    private val onboardingController: OnboardingController,
    private val sharedPreferenceHelper: SharedPreferenceHelper
) : BlockUseCase<ForYouUiModel> {

    private val state = MutableStateFlow<DataResult<ForYouUiModel>>(DataResult.Loading)
    private val dtoState = MutableStateFlow<DataResult<ForYouResponseDto>>(DataResult.Loading)
    /**
     * Starts empty and changes only when a response carries non-null blocks or a non-retry tab
     * change clears it, so blocks from another tab are not shown.
     */
    private val blockState = MutableStateFlow<ImmutableList<BlockItemDto>>(persistentListOf())


    /**
     * Both stay null until changeTab or changeSort sets them.
     */
    private var activeTab: String? = null
    private var activeSort: String? = null

    override val outputFlow: StateFlow<DataResult<ForYouUiModel>> get() = state.asStateFlow()

    override val blockFlow: Flow<ImmutableList<BlockItemDto>> get() = blockState.asStateFlow()

    private suspend fun requestForYouResponse() {
        withContext(Dispatchers.IO) {
            dtoState.value = forYouRepository.getForYouResponse()
        }
    }

    suspend fun changeSort(sort: String) = withContext(Dispatchers.IO) {
        activeSort = sort
        // The sort is stored per tab, so with no active tab it is kept in memory only.
        activeTab?.let { sharedPreferenceHelper.savePreferredSortOptionForYou(it, sort) }
        dtoState.value = forYouRepository.changeSort(activeTab, sort)
    }

    suspend fun changeTab(tabKey: String, isRetrying: Boolean = false) = withContext(Dispatchers.IO) {
        if (!isRetrying) {
            // A retry keeps the current blocks visible while the request runs.
            blockState.value = persistentListOf()
        }
        activeTab = tabKey
        // The stored preference for this tab replaces any earlier sort, and may be null.
        activeSort = sharedPreferenceHelper.getPreferredSortOptionForYou(tabKey)
        dtoState.value = forYouRepository.changeTab(tabKey, activeSort)
    }

    override suspend fun registerUseCase() {
        requestForYouResponse()

        withContext(Dispatchers.IO) {
            launch {
                // The cart quantity value is ignored; it only forces the model to be rebuilt on
                // cart changes, and combine emits nothing until both flows have a value.
                combine(
                    dtoState,
                    cartService.cartState.mapNotNull { it.currentCartQuantity }
                ) { result, _ ->
                    result.mapSuccess { response ->
                        response.blocks?.toImmutableList()
                            ?.let { blockState.value = it }
                        // activeTab is read when mapping, not when the response was fetched.
                        response.map(resourceHelper, activeTab)
                    }
                }.collect {
                    state.value = it
                }
            }

            launch {
                dtoState.collect { result ->
                    result.dataOrNull?.onboarding?.let {
                        onboardingController.triggerOnboarding(it)
                    }
                }
            }
        }
    }

    override suspend fun retry() {
        val tabName = activeTab
        val sortType = activeSort
        // Tab "a" with sort "new" repeats changeSort("new"); tab "a" with no sort reloads the tab
        // without clearing blocks; no tab repeats the initial request.
        when {
            tabName.isNullOrEmpty().not() && sortType.isNullOrEmpty().not() -> changeSort(sortType!!)
            tabName.isNullOrEmpty().not() -> changeTab(tabName!!, true)
            else -> requestForYouResponse()
        }
    }
}

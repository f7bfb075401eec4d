/*
 * Builds the product detail screen state from the navigation parameter. Creation seeds a Loading
 * model, then product detail and related products are each fetched once and paired. That pair is
 * re-mapped into a Success or Failed model whenever cart state or the expanded tabs change.
 * Successful models are shared to derive the share action and the login/tooltip pair, while
 * refresh events and retry() both go through dataFlow.retry().
 */
package no.norsatix.tienda.feature.products.detail.viewmodel

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableSharedFlow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

import no.norsatix.tienda.api.changeValue
import no.norsatix.tienda.app.navigation.model.Navigation.Action
import no.norsatix.tienda.app.navigation.model.ProductParam
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel.Failed
import no.norsatix.tienda.core.ui.model.UiModel.Loading
import no.norsatix.tienda.core.ui.model.UiModel.Success
import no.norsatix.tienda.core.ui.model.product.ImageUi.HasImageUi
import no.norsatix.tienda.core.ui.model.product.ImageUi.NoImageUi
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.ProductEvent
import no.norsatix.tienda.data.repository.cart.ChangeCartAmountService
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.product.ProductRepository
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.repository.user.mapStateToBool
import no.norsatix.tienda.feature.products.detail.model.ProductDetailUi
import no.norsatix.tienda.feature.products.detail.model.ProductDetailUi.ProductInfoTopUi
import no.norsatix.tienda.feature.products.detail.model.ProductDetailUi.TabsUi
import no.norsatix.tienda.feature.products.detail.model.ProductDetailUiMapper

class ProductDetailViewModel(
    private val productRepository: ProductRepository,
    private val cartAmountService: ChangeCartAmountService,
    private val configurationRepository: ConfigurationRepository,
    private val resourceHelper: ResourceHelper,
    private val deepLinkService: DeepLinker,
    appEventFlow: MutableSharedFlow<Any>,
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    private val param: ProductParam,
) : BaseViewModel<ProductDetailUi>() {

    /**
     * Tabs currently expanded; because it is combined inside flatMapLatest, toggling a tab re-maps
     * the already fetched product without fetching again.
     */
    private val expandedSection = MutableStateFlow(emptySet<TabsUi>())

    /**
     * Keeps only Success data and replays the latest one, so collectors that start late still see
     * the current product.
     */
    private val success = state.mapNotNull { (it as? Success<ProductDetailUi>)?.data }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Stays null until a Success model carries share info for the top section.
     */
    val share = success.mapNotNull { it.productInfoTop }
        .mapNotNull { it.navigationShare }
        .map { Action.Share(it.subject, it.url) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * Once true, the combine below reports false for the tooltip and calls showTooltip on each
     * emission.
     */
    val ballonDismiss = MutableStateFlow(false)

    // Pairs the login state with whether the tooltip should be shown
    val shopListWithTooltip = success.flatMapLatest {
        // Each new Success emission restarts collection of the user state as a Boolean.
        configurationRepository.getUserState().mapStateToBool()
    }.combine(ballonDismiss) { isLoggedIn, isBalloonDismissed ->
        isLoggedIn to if (isBalloonDismissed) {
            // Runs on every emission while dismissed, for example when the login state changes
            // again.
            sharedPreferenceHelper.showTooltip()
            false
        } else {
            // The tooltip flag is true only when the user is logged in and the preference flag is
            // set.
            isLoggedIn && sharedPreferenceHelper.isProductDetailTooltipShown
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Emits the single detail result; param.id must parse as an Int.
     */
    private val productDetailFlow = flow { emit(productRepository.getProductDetail(param.id.toInt(), param.context)) }

    /**
     * A failed related-products call yields an empty list, so only the detail result decides
     * Success or Failed.
     */
    private val relatedFlow = flow {
        emit(
            productRepository.getRelatedProducts(param.id.toInt()).dataOrNull?.results ?: listOf()
        )
    }
    private val dataFlow = dataFlow(
        productDetailFlow.combine(relatedFlow) { productDetail, relatedProducts ->
            productDetail to relatedProducts
        }.flatMapLatest { (productResult, relatedProducts) ->
            cartAmountService.cartState.map { it.mapToCartData() }.combine(expandedSection) { cartData, expandedMap ->
                when (productResult) {
                    is DataResult.Success -> Success(
                        ProductDetailUiMapper.map(
                            deepLinkService = deepLinkService,
                            resourceHelper = resourceHelper,
                            productDto = productResult.data,
                            relatedProducts = relatedProducts,
                            cartData = cartData,
                            userLanguage = configurationRepository.getSavedLocale().language.lowercase(),
                            expandedSection = expandedMap,
                        ),
                        productResult.data.name
                    )

                    is DataResult.Error -> Failed(productResult.description)
                    else -> null
                }
            }.mapNotNull {
                // Drops results that are neither Success nor Error, so those leave the current
                // state unchanged.
                it
            }
        },
    )

    /**
     * The Loading model uses the passed name (or an empty title) and the shared image URL as both
     * large and thumbnail image, or NoImageUi when there is none.
     */
    init {
        state.value = Loading(
            ProductDetailUi(
                productId = param.id.toInt(),
                productInfoTop = ProductInfoTopUi(
                    title = param.name ?: "",
                    subTitle = ""
                ),
                imageUrls = listOfNotNull(param.sharedImageUrl?.let {
                    HasImageUi(largeUrl = it, thumbnailUrl = it)
                } ?: NoImageUi)
            )
        )

        // Every RefreshProduct event on the app-wide flow triggers a reload for as long as the
        // ViewModel scope lives.
        appEventFlow
            .filterIsInstance<ProductEvent.RefreshProduct>()
            .onEach { retry() }
            .launchIn(viewModelScope)
    }

    /**
     * Assortment events are ignored on this screen.
     */
    override fun onEvent(event: AssortmentEvent) = Unit

    override fun setupTraceAttributes() = mapOf(
        "id" to param.id,
        "name" to (param.name ?: ""),
    )

    /**
     * Toggles one tab, so {A} becomes {} when A is selected and {A, B} when B is selected; the
     * copy makes a new set instance for the flow.
     */
    fun accordionSelected(tab: TabsUi) {
        expandedSection.changeValue {
            val mutableSet = toMutableSet()
            if (mutableSet.contains(tab)) {
                mutableSet.remove(tab)
            } else {
                mutableSet.add(tab)
            }
            mutableSet
        }
    }

    /**
     * Delegates to the wrapper built by dataFlow, which is used by both refresh events and the
     * screen.
     */
    override fun retry() {
        dataFlow.retry()
    }
}

/*
 * Drives the checkout recommendations screen. Construction starts the use case, which supplies the
 * CheckoutRecommendationsUiModel state. The list items are kept as a replayed shared flow. On
 * RecommendationsContinue, it builds a web view destination from the configured checkout path and
 * a localized title. It then posts that destination as a navigation event on the shared app event
 * flow.
 */
package no.norsatix.tienda.feature.checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.WebViewScreen
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.usecase.checkout.CheckoutRecommendationsUseCase

class CheckoutRecommendationsViewModel(
  checkoutRecommendationsUseCase: CheckoutRecommendationsUseCase,
  private val configurationRepository: ConfigurationRepository,
  private val resourceHelper: ResourceHelper,
  private val appEvents: MutableSharedFlow<Any>,
) : BaseViewModel<CheckoutRecommendationsUiModel>() {

  /**
   * Eagerly starts collecting in viewModelScope right away, and replay 1 hands the latest list to
   * each late subscriber.
   */
  private val listItems = listItems { it.listItems }
      .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

  init {
    // Runs the use case and publishes its results as the screen state
    handleUseCase(checkoutRecommendationsUseCase)
  }

  override fun onEvent(event: AssortmentEvent) {
    when (event) {
      // Only this event is handled; any other AssortmentEvent matches no branch and is ignored.
      // tryEmit posts the navigation without suspending.
      RecommendationsContinue -> appEvents.tryEmit(AppEvent.Navigate(
        navigate = Navigation.Direction(
          WebViewScreen(
            args = WebViewParam(
              postFixUrl = configurationRepository.getWebViewUrl(path = "/api/v1/r/checkout/start/"),
              title = resourceHelper.getString(R.string.cart_order),
            ),
            screenName = R.string.analytics_screen_webview,
          ),
        ),
      ))
    }
  }
}

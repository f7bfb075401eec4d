/*
 * Prepares checkout in one call: it waits for the cart to finish loading, tracks a begin-checkout
 * analytics event when a cart exists, then asks the repository to validate the cart. It returns
 * the validity flag, the first error and both possible next screens together.
 */
package no.norsatix.tienda.data.usecase.cart

import com.belretec.messenger.support.CheckoutRecommendationsDestination
import com.belretec.messenger.support.UnavailableProductsScreenDestination
import kotlinx.coroutines.flow.first
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.BeginCheckoutEvent
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.feature.cart.model.ValidationResult

class ValidationUseCase(
  private val cartRepository: CartService,
  private val analyticsHelper: AnalyticsHelper,
) {

  suspend fun validateCheckout(): ValidationResult {
    // Wait until the cart has finished loading
    val cartState = cartRepository.cartState.first { !it.isLoading }

    // When the loaded state has no current cart, no event is tracked, but validation still runs.
    cartState.currentCart?.let {
      analyticsHelper.track(
        BeginCheckoutEvent(it.totalGrossAmount, it.currencyCode, it.quantityCount)
      )
    }

    val validationResult = cartRepository.validateCart()
    // Only the first error is surfaced; a null or empty error list gives a null error.
    val validationErrorUi = validationResult.errors?.takeIf { it.isNotEmpty() }?.first()

    // Both directions are included whatever the validity flag says.
    return ValidationResult(
      validationResult.isValid,
      validationErrorUi,
      // a valid cart goes on to the recommendations, whose continue opens the web checkout
      Navigation.Direction(CheckoutRecommendationsDestination),
      Navigation.Direction(
        UnavailableProductsScreenDestination(R.string.analytics_screen_unavailable_products)
      )
    )
  }
}

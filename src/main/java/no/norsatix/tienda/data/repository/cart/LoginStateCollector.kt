/*
 * Reacts to login state changes by driving the cart service. A settled state that isNewState
 * reports as new triggers a cart refresh once the app has started. Otherwise it rebuilds a success
 * state from the current cart when one exists. Logging in or out moves the cart event to its
 * loading request state. The oldState reference is passed in and remembers the last settled state
 * handled, so repeated emissions of the same state don't refetch the cart.
 */
package no.norsatix.tienda.data.repository.cart

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import no.norsatix.tienda.data.repository.user.LoginState

class LoginStateCollector(
    private val cartService: CartServiceImpl,
    private val oldState: Ref.ObjectRef<LoginState?>
) : FlowCollector<LoginState> {
    override suspend fun emit(loginState: LoginState) {
        when (loginState) {
            LoginState.NotLoggedIn,
            is LoginState.UserLoggedIn -> {
                when {
                    loginState.isNewState(oldState.element as LoginState?) -> {
                        // Wait until the app has started before refreshing the cart
                        cartService.appEvents.appStarted.first { it }
                        cartService.cartDataSource.updateCart()
                        // oldState is recorded only after updateCart returns, so if the wait is
                        // cancelled, the next emission is compared against the previous state
                        // again.
                        oldState.element = loginState
                    }
                    else -> {
                        // Replaces the current cartEvent state with a success state, reusing the
                        // cached quantity or computing it from the cart.
                        cartService.cartEvent.value.currentCart?.let { currentCart ->
                            @Suppress("UNCHECKED_CAST")
                            (cartService.cartEvent as MutableStateFlow<CartStateModel?>).compareAndSet(
                                cartService.cartEvent.value, CartStateSuccess(
                                    currentCart,
                                    cartService.cartEvent.value?.currentCartQuantity
                                        ?: currentCart.getCartQuantity()
                                )
                            )
                        }
                        oldState.element = loginState
                    }
                }
            }
            // Initializing leaves both the cart event and oldState unchanged.
            LoginState.Initializing -> {

            }
            // These transitional states never update oldState.
            LoginState.LoggingOut, LoginState.LoggingIn -> {
                cartService.cartEvent.value = cartService.cartEvent.value
                    .requestLoadingState
            }
        }
    }
}

/*
 * A single one-argument function class serves many call sites, each fixed at construction to one
 * branch by an integer selector. When invoked, it casts the incoming argument to the type its
 * branch expects and passes it, with the stored callback, to a top-level function. That function's
 * return value becomes the result of invoke. Both fields are read-only, so no state changes
 * between calls and calls may come in any order.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.notifySelection
import no.norsatix.tienda.core.ui.block.compose.carouselEventLambda
import no.norsatix.tienda.core.ui.block.compose.emitNavigate
import no.norsatix.tienda.core.ui.block.compose.onEvent
import no.norsatix.tienda.data.usecase.signup.SignUpUseCase
import no.norsatix.tienda.feature.address.ui.dispatchEvent
import no.norsatix.tienda.feature.authentication.model.SignUpState
import no.norsatix.tienda.feature.authentication.screen.invokeCheckBoxChanged
import no.norsatix.tienda.feature.authentication.screen.invokeSubscribeMarketingChanged
import no.norsatix.tienda.feature.authentication.screen.invokeSubscribeNewsChanged
import no.norsatix.tienda.feature.debug.design.feature.lastorder.forwardListEvent
import no.norsatix.tienda.feature.foryou.onForYouSortSelected
import no.norsatix.tienda.feature.lastorder.emitEvent
import no.norsatix.tienda.feature.login.onSavePasswordResult
import no.norsatix.tienda.feature.loyalty.ui.invokeEvent
import no.norsatix.tienda.feature.onboarding.onLinkNavigation
import no.norsatix.tienda.feature.orderDetails.scrollToRemovedItem
import no.norsatix.tienda.feature.products.barcode.ui.notifyBarcodeFound
import no.norsatix.tienda.feature.products.detail.forwardAmountChanged
import no.norsatix.tienda.feature.products.detail.onExternalLinkSelected
import no.norsatix.tienda.feature.products.events.ProductAmountChanged
import no.norsatix.tienda.feature.recipe.detail.forwardEvent
import no.norsatix.tienda.feature.recipe.dinnerBank.onFeedbackPosted
import no.norsatix.tienda.feature.recipe.dinnerBank.onSortSelected
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.forwardNavigationEvent
import no.norsatix.tienda.feature.recipe.inspiration.onTabBarCoordsChanged
import no.norsatix.tienda.feature.recurringSlotReservation.onAddressSelected
import no.norsatix.tienda.feature.recurringSlotReservation.onFrequencySelected
import no.norsatix.tienda.feature.referral.forwardReferralEvent
import no.norsatix.tienda.feature.shoplist.cell.invokeNavigationAction
import no.norsatix.tienda.feature.unsupported.onHostUrlClicked

// Shared Function1 implementation: the selector picks which lambda body receives the argument and callback.
class LambdaDispatcher(
    val selector: Int,
    val callback: (Any?) -> Any?
) : Function1<Any?, Any?> {
    /**
     * The argument is cast before anything else runs in a branch. If its runtime type does not
     * match the selector, or if it is null, an exception is thrown and the callback is never
     * reached.
     */
    override fun invoke(p1: Any?): Any? {
        // The selector never changes, so an instance takes the same branch on every call. For
        // example, selector 6 called with "price" becomes onSortSelected("price", callback), and
        // that call's result is returned.
        when (selector) {
            // Argument order varies by branch: some functions take the callback first and others
            // take the argument first. A new case must follow its target function's parameter
            // order.
            0 -> return onEvent(callback, p1 as AssortmentEvent)
            1 -> return notifyBarcodeFound(p1 as String, callback)
            2 -> return dispatchEvent(callback, p1 as DeliveryAddressEvent)
            3 -> return invokeNavigationAction(callback, p1 as Navigation)
            4 -> return onLinkNavigation(p1 as String, callback)
            // This is the only branch that calls the callback directly. It wraps the scope in a
            // NavigateEvent and returns Unit whatever the callback itself returns.
            5 -> {
                callback.invoke(NavigateEvent(p1 as NavigateScope))
                return Unit
            }
            6 -> return onSortSelected(p1 as String, callback)
            7 -> return onFeedbackPosted(p1 as String, callback)
            8 -> return forwardNavigationEvent(callback, p1 as Navigation)
            9 -> return onForYouSortSelected(p1 as String, callback)
            10 -> return emitNavigate(callback, p1 as Navigation)
            // Boolean branches (11 and 25–27) receive the value boxed as Any? and unbox it through
            // the cast.
            11 -> return notifySelection(callback, p1 as Boolean)
            12 -> return forwardListEvent(callback, p1 as AssortmentEvent)
            13 -> return emitEvent(callback, p1 as AssortmentEvent)
            14 -> return invokeEvent(callback, p1 as AssortmentEvent)
            15 -> return onSavePasswordResult(callback, p1 as SavePasswordResult)
            16 -> return scrollToRemovedItem(callback, p1 as OrderDetailsResult)
            17 -> return forwardAmountChanged(callback, p1 as ProductAmountChanged)
            18 -> return onExternalLinkSelected(p1 as String, callback)
            19 -> return forwardEvent(callback, p1 as AssortmentEvent)
            20 -> return onTabBarCoordsChanged(callback, p1 as ComposeScope)
            21 -> return onAddressSelected(p1 as String, callback)
            22 -> return onFrequencySelected(p1 as String, callback)
            23 -> return forwardReferralEvent(callback, p1 as AssortmentEvent)
            24 -> return carouselEventLambda(callback, p1 as AssortmentEvent)
            25 -> return invokeSubscribeMarketingChanged(callback, p1 as Boolean)
            26 -> return invokeSubscribeNewsChanged(callback, p1 as Boolean)
            27 -> return invokeCheckBoxChanged(callback, p1 as Boolean)
            // Selectors outside 0–28, including negative ones, fall through to the else branch.
            // That branch always treats the argument as a String for onHostUrlClicked, so a
            // mistyped selector fails there with a cast exception.
            28 -> return SignUpUseCase.applyFormUpdate(callback, p1 as SignUpState)
            else -> return onHostUrlClicked(p1 as String, callback)
        }
    }
}

/*
 * Implements many one-argument functions in a single class, chosen by `caseIndex`. Each case casts
 * the argument to the type it expects, so a mismatched argument throws. Some cases configure a
 * `NavArgumentBuilder` with a type and an optional default value and return `Unit`. The rest pass
 * the argument to a mapping, key or composable-content function and return that function's result.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.app.navigation.model.PasswordReset
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.contentTransform
import no.norsatix.tienda.core.ui.cell.compose.drawGradientOverlay
import no.norsatix.tienda.data.repository.PerksRepository
import no.norsatix.tienda.data.repository.base.pagination.PaginatedQuery
import no.norsatix.tienda.data.repository.paymentCards.PaymentsProfileRepository
import no.norsatix.tienda.data.repository.product.ProductRepository
import no.norsatix.tienda.data.repository.shoplist.PaginatedShopList
import no.norsatix.tienda.feature.debug.design.datadisplay.invokePillContent
import no.norsatix.tienda.feature.debug.design.feature.composeOrderTrackerToolbarContent
import no.norsatix.tienda.feature.debug.design.feature.ignoreAction
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentCardUi
import no.norsatix.tienda.feature.paymentsProfile.ui.paymentCardKey
import no.norsatix.tienda.feature.products.detail.ignoreEvent
import no.norsatix.tienda.feature.recipe.orderedDinners.OrderedDinnersUseCase

// Shared Function1 whose behaviour is chosen by caseIndex.
class ResultSwitchFunction(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Any index outside 0 to 28, negative ones included, falls through to
     * `ProductRepository.mapProductDetailFailure`, so that case expects a
     * `NetworkResponse.Failure`.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Declares an int argument whose default is a string resource id. Cases 4 and 15 do the
        // same with other resource ids.
        0 -> (p1 as NavArgumentBuilder).run {
            type(IntArgType)
            defaultValue(R.string.analytics_screen_order_list)
            Unit
        }

        1 -> composeOrderTrackerToolbarContent(p1 as PreviewContentScope)
        // Several cases (2, 12, 13, 14, 16 and the fallback) turn a `NetworkResponse.Failure` into
        // a repository-specific result.
        2 -> OrderedDinnersUseCase.mapFailure(p1 as NetworkResponse.Failure)
        3 -> (p1 as NavArgumentBuilder).run {
            type(StringArgType)
            Unit
        }
        4 -> (p1 as NavArgumentBuilder).run {
            type(IntArgType)
            defaultValue(R.string.analytics_screen_ordered_recipes)
            Unit
        }

        // Cases 5 and 6 pass a `PaginatedQuery` to `PaginatedShopList`, resetting it to the first
        // page or advancing it to the next one.
        5 -> PaginatedShopList.resetToFirstPage(p1 as PaginatedQuery)
        6 -> PaginatedShopList.advanceToNextPage(p1 as PaginatedQuery)
        7 -> drawGradientOverlay(p1 as DrawingScope)
        8 -> (p1 as NavArgumentBuilder).run {
            type(PasswordResetArgType)
            defaultValue(PasswordReset())
            Unit
        }

        // Cases 9, 21 and 24 declare a boolean argument defaulting to `true`, and case 25 declares
        // one defaulting to `false`.
        9 -> (p1 as NavArgumentBuilder).run {
            type(BoolArgType)
            defaultValue(true)
            Unit
        }

        // Returns whatever `paymentCardKey` derives from the card, not `Unit`.
        10 -> paymentCardKey(p1 as PaymentCardUi)
        11 -> ignoreAction(p1 as UiEvent)
        12 -> PaymentsProfileRepository.toGetPaymentCardsError(p1 as NetworkResponse.Failure)
        13 -> PaymentsProfileRepository.toUpdatePaymentCardError(p1 as NetworkResponse.Failure)
        14 -> PaymentsProfileRepository.toDeletePaymentCardError(p1 as NetworkResponse.Failure)
        15 -> (p1 as NavArgumentBuilder).run {
            type(IntArgType)
            defaultValue(R.string.analytics_screen_payments_profile)
            Unit
        }

        16 -> PerksRepository.mapFailureToDataResult(p1 as NetworkResponse.Failure)
        // Only checks that the argument is a `Boolean` and discards it; anything else makes the
        // cast throw.
        17 -> {
            p1 as Boolean
            Unit
        }
        18 -> invokePillContent(p1 as PreviewContentScope)
        // Cases 19 and 22 declare an int argument without a default, and cases 3, 20 and 23 do the
        // same for strings.
        19 -> (p1 as NavArgumentBuilder).run {
            type(IntArgType)
            Unit
        }
        20 -> (p1 as NavArgumentBuilder).run {
            type(StringArgType)
            Unit
        }
        21 -> (p1 as NavArgumentBuilder).run {
            type(BoolArgType)
            defaultValue(true)
            Unit
        }

        22 -> (p1 as NavArgumentBuilder).run {
            type(IntArgType)
            Unit
        }
        23 -> (p1 as NavArgumentBuilder).run {
            type(StringArgType)
            Unit
        }
        24 -> (p1 as NavArgumentBuilder).run {
            type(BoolArgType)
            defaultValue(true)
            Unit
        }

        25 -> (p1 as NavArgumentBuilder).run {
            type(BoolArgType)
            defaultValue(false)
            Unit
        }

        26 -> contentTransform(p1 as ContentTransitionScope)
        27 -> ignoreEvent(p1 as UiEvent)
        // Sets a custom argument type without a default value.
        28 -> (p1 as NavArgumentBuilder).run {
            type(CustomArgType)
            Unit
        }
        else -> ProductRepository.mapProductDetailFailure(p1 as NetworkResponse.Failure)
    }
}

/*
 * A single Function1 whose job is fixed at construction by index. invoke casts its argument to the
 * type that case expects. It then either configures a navigation argument in place and returns
 * Unit, or forwards the argument to a navigation, use case, dependency module, animation or
 * balloon helper and returns that helper's result. Calls share no state, and an index outside 0 to
 * 28 falls through to the last branch.
 */
package com.belretec.messenger.support

import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.a
import com.skydoves.balloon.compose.b
import no.norsatix.tienda.R
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.error.AuthErrorResponseDto
import no.norsatix.tienda.api.model.error.errorMessageOf
import no.norsatix.tienda.data.usecase.giftcard.ActivateGiftCardUseCase
import no.norsatix.tienda.di.configureAnalyticsModule
import no.norsatix.tienda.di.configureApiModule
import no.norsatix.tienda.di.defineAppModule
import no.norsatix.tienda.feature.giftcard.configureNavigation
import no.norsatix.tienda.feature.giftcard.configurePopUpTo
import no.norsatix.tienda.feature.loyalty.ui.digitTransform
import no.norsatix.tienda.feature.loyalty.ui.identityEnterOffset
import no.norsatix.tienda.feature.loyalty.ui.identityExitOffset
import no.norsatix.tienda.feature.loyalty.ui.negateEnterOffset
import no.norsatix.tienda.feature.loyalty.ui.negateExitOffset
import no.norsatix.tienda.feature.recipe.allrecipes.AllRecipesUseCase
import no.norsatix.tienda.feature.recipe.allrecipes.model.AllRecipesUiModel
import no.norsatix.tienda.feature.recipe.allrecipes.model.FilterSection
import no.norsatix.tienda.feature.recipe.allrecipes.ui.filterSectionKey

/**
 * Function1 whose behaviour is selected by [index]: navigation argument setup
 * and forwarding to screen, module and use case callbacks.
 */
class NavigationFunctionDispatcher(val index: Int) : Function1<Any?, Any?> {
    /**
     * Every branch casts arg without a check, so a value of the wrong type for the chosen index
     * throws at call time, as does null for the non-null casts.
     */
    override fun invoke(arg: Any?): Any? = when (index) {
        // Argument-setup branches mutate the spec through apply and return Unit rather than the
        // spec, so only the side effect is visible; index 0, for example, leaves a Boolean
        // argument that defaults to false.
        0 -> {
            (arg as NavArgumentSpec).apply {
                type = BooleanNavType
                defaultValue = false
            }
            Unit
        }
        1 -> {
            (arg as NavArgumentSpec).apply {
                type = StringNavType
            }
            Unit
        }
        2 -> {
            (arg as NavArgumentSpec).apply {
                type = BooleanNavType
                defaultValue = true
            }
            Unit
        }
        3 -> {
            (arg as NavArgumentSpec).apply {
                type = BooleanNavType
                defaultValue = true
            }
            Unit
        }
        4 -> configureNavigation(arg as NavOptionsConfig)
        5 -> configurePopUpTo(arg as PopUpToConfig)
        // Indices 6 and 7 both take a network failure: one passes it to failureToGiftCardError,
        // the other to isRetryableFailure.
        6 -> ActivateGiftCardUseCase.failureToGiftCardError(arg as NetworkResponse.Failure)
        7 -> ActivateGiftCardUseCase.isRetryableFailure(arg as NetworkResponse.Failure)
        8 -> {
            (arg as NavArgumentSpec).apply {
                type = StringNavType
                // Nullability is set on the builder before the null default, so the null default
                // matches the argument's nullability.
                builder.isNullable = true
                defaultValue = null
            }
            Unit
        }
        9 -> {
            (arg as NavArgumentSpec).apply {
                type = StringNavType
                builder.isNullable = true
                defaultValue = null
            }
            Unit
        }
        10 -> {
            (arg as NavArgumentSpec).apply {
                type = BooleanNavType
                defaultValue = false
            }
            Unit
        }
        11 -> {
            (arg as NavArgumentSpec).apply {
                type = BooleanNavType
                defaultValue = false
            }
            Unit
        }
        12 -> filterSectionKey(arg as FilterSection)
        13 -> {
            (arg as NavArgumentSpec).apply {
                type = StringNavType
                builder.isNullable = true
            }
            Unit
        }
        14 -> {
            (arg as NavArgumentSpec).apply {
                type = IntNavType
                // The default is a string resource id, which is an Int, hence IntNavType.
                defaultValue = R.string.analytics_screen_recipes_all
            }
            Unit
        }
        15 -> AllRecipesUseCase.resetAllFilterChips(arg as AllRecipesUiModel)
        16 -> AllRecipesUseCase.resetSearchQueryState(arg as AllRecipesUiModel)
        // Indices 17, 23 and 24 each run one dependency module setup function on the given module
        // and return its result.
        17 -> configureAnalyticsModule(arg as DiModule)
        18 -> digitTransform(arg as ContentTransitionScope)
        // Indices 19 to 22 forward a non-null Int offset to the enter and exit offset helpers, so
        // a null arg throws here.
        19 -> negateEnterOffset(arg as Int)
        20 -> identityEnterOffset(arg as Int)
        21 -> identityExitOffset(arg as Int)
        22 -> negateExitOffset(arg as Int)
        23 -> configureApiModule(arg as DiModule)
        24 -> defineAppModule(arg as DiModule)
        25 -> {
            val event = arg as BottomSheetModel.Event
            Unit
        }
        26 -> {
            val state = arg as ImageLoader2.State
            ImageLoader2.Companion
            state
        }
        27 -> errorMessageOf(arg as AuthErrorResponseDto.ErrorDto)
        // Index 28 takes a DisposableScope; any other unmatched index, negatives included, reaches
        // the final branch and must be given a BalloonWindow.
        28 -> b(arg as DisposableScope)
        else -> a(arg as BalloonWindow)
    }
}

package com.belretec.messenger.support
import androidx.navigation.NavDeepLink

import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.recurringSlotReservation.CancelRecurringDeliveryBottomSheet

/**
 * Destination whose two path arguments are both required.
 */
object CancelRecurringDeliveryBottomSheetDestination : TypedDestinationSpec<CancelRecurringDeliveryNavArgs> {
    override val arguments: List<NamedNavArgument>
        get() = ListHelpers.of(
            NavArguments.navArgument("cancelAll", ArgumentBuilderLambda(15)),
            NavArguments.navArgument("screenName", ArgumentBuilderLambda(16))
        )
    override val baseRoute: String
        get() = BASE_ROUTE
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()
    override val navType: TransitionSpec
        get() = NavTypeDefinition.instance
    override val route: String
        get() = ROUTE

    const val BASE_ROUTE = "cancel_recurring_delivery_bottom_sheet"
    /**
     * Both arguments are path segments, so neither can be left out of the route.
     */
    const val ROUTE = "cancel_recurring_delivery_bottom_sheet/{cancelAll}/{screenName}"

    /**
     * Parameter order differs from the route: screenName is passed first but lands last. For
     * example, screenName 3 and cancelAll true give
     * "cancel_recurring_delivery_bottom_sheet/true/3".
     */
    fun buildRoute(screenName: Int, cancelAll: Boolean): Direction {
        val cancelAllArg = BooleanNavType.instance.serializeValue(cancelAll)
        val screenNameArg = IntNavType.instance.serializeValue(screenName)
        val builder = StringBuilder()
        // cancelAll is appended here; screenName is added at the end when the target is built.
        StringAppends.appendAll(builder, BASE_ROUTE, "/", cancelAllArg, "/")
        return StringBuilderHelpers.toTarget(screenNameArg, builder)
    }

    override fun invoke(navArgs: CancelRecurringDeliveryNavArgs): Direction {
        return buildRoute(navArgs.screenName, navArgs.cancelAll)
    }

    /**
     * Both arguments must be present; a missing key throws instead of using a default.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): CancelRecurringDeliveryNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(bundle: Bundle?): CancelRecurringDeliveryNavArgs {
        val cancelAll = BooleanNavType.instance.safeGet("cancelAll", bundle) as Boolean?
            ?: throw RuntimeException("'cancelAll' argument is mandatory, but was not present!")
        val screenName = IntNavType.instance.safeGet("screenName", bundle) as Int?
            ?: throw RuntimeException("'screenName' argument is mandatory, but was not present!")
        return CancelRecurringDeliveryNavArgs(cancelAll, screenName)
    }

    @Composable
    override fun DestinationScope<CancelRecurringDeliveryNavArgs>.Content() {
        // Arguments are read from the back stack destinationsNavigator's holder, not parsed again from the bundle.
        val navArgs = (v.argsHolder as ValueHolder).value as CancelRecurringDeliveryNavArgs
        CancelRecurringDeliveryBottomSheet(
            v.destinationsNavigator,
            navArgs.cancelAll,
            ResultNavigators.resultBackNavigator(destinationsNavigator, BooleanNavType.instance),
            navArgs.screenName
        )
    }

    override fun toString(): String = "CancelRecurringDeliveryBottomSheetDestination"
}

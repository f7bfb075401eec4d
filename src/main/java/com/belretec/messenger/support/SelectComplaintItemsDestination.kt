package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.R
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintItemsScreen

object SelectComplaintItemsDestination : TypedDestinationSpec<SelectComplaintItemsNavArgs> {
    override val baseRoute = "select_complaint_items_screen"
    override val style: DestinationStyle= DetailTransition
    override val arguments
        get() = listOf(
            KoinHolder2.navArgument("isFullScreen") { type = BooleanNavType },
            KoinHolder2.navArgument("screenName") { type = IntNavType },
        )
    /**
     * The placeholders must match the names in arguments and the keys read in argsFrom.
     */
    override val route = "select_complaint_items_screen?isFullScreen={isFullScreen}&screenName={screenName}"
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override operator fun invoke(navArgs: SelectComplaintItemsNavArgs): Direction {
        // buildRoute takes screenName first, so the values are passed in that order.
        return buildRoute(navArgs.screenName, navArgs.isFullScreen)
    }

    @Composable
    override fun DestinationScope<SelectComplaintItemsNavArgs>.Content() {
        val navArgs = navArgs as SelectComplaintItemsNavArgs
        SelectComplaintItemsScreen(destinationsNavigator, navArgs.isFullScreen, navArgs.screenName)
    }

    /**
     * Both arguments are required. A missing one throws instead of falling back to a default.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): SelectComplaintItemsNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(bundle: Bundle?): SelectComplaintItemsNavArgs {
        return SelectComplaintItemsNavArgs(
            isFullScreen = BooleanNavType.getValue("isFullScreen", bundle) as Boolean?
                ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!"),
            screenName = IntNavType.getValue("screenName", bundle) as Int?
                ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!"),
        )
    }

    override fun toString(): String {
        return "SelectComplaintItemsScreenDestination"
    }

    /**
     * The query keys follow the same order as route, so a built target matches the declared
     * pattern.
     */
    fun buildRoute(screenName: Int, isFullScreen: Boolean): Direction = Direction(buildString {
        append(baseRoute)
        append("?isFullScreen=")
        append(BooleanNavType.serializeAsValue(isFullScreen))
        append("&screenName=")
        append(IntNavType.serializeAsValue(screenName))
    })

    /**
     * The default opens full screen and uses the order-complaint-items analytics screen name.
     */
    fun buildDefaultRoute(): Direction = buildRoute(
        screenName = R.string.analytics_screen_order_complaint_items,
        isFullScreen = true,
    )
}

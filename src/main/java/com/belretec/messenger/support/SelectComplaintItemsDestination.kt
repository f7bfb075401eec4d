/*
 * Describes the complaint-items screen as a typed navigation destination with two query arguments,
 * isFullScreen and screenName. invoke turns argument values into a route string, which the
 * navigation library matches against route and arguments. argsFrom reads the values back from a
 * Bundle or SavedStateHandle, and Content passes them to SelectComplaintItemsScreen.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintItemsScreen

data class SelectComplaintItemsNavArgs(
    val isFullScreen: Boolean = true,
    val screenName: Int = R.string.analytics_screen_order_complaint_items,
)

object SelectComplaintItemsDestination : TypedDestinationSpec<SelectComplaintItemsNavArgs> {
    override val baseRoute: String = "select_complaint_items_screen"

    /**
     * Placeholders in braces are filled by name from the arguments declared below.
     */
    override val route: String = "$baseRoute?isFullScreen={isFullScreen}&screenName={screenName}"

    override val style: DestinationStyle = DetailTransition

    /**
     * A new list is built on each access, and neither argument declares a default value.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isFullScreen") {
                type = booleanNavType
            },
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<SelectComplaintItemsNavArgs>.Content() {
        SelectComplaintItemsScreen(destinationsNavigator, navArgs.isFullScreen, navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): SelectComplaintItemsNavArgs {
        // Both arguments must be present, since argsFrom throws RuntimeException when either one
        // is missing; routes built by invoke always carry both.
        val isFullScreen = booleanNavType.safeGet(bundle, "isFullScreen")
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return SelectComplaintItemsNavArgs(isFullScreen, screenName)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): SelectComplaintItemsNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: SelectComplaintItemsNavArgs): Direction = with(navArgs) { invoke(isFullScreen, screenName) }

    /**
     * Defaults match those of SelectComplaintItemsNavArgs, so invoke() and
     * invoke(SelectComplaintItemsNavArgs()) give the same route; each value goes through its nav
     * type's serializeValue.
     */
    operator fun invoke(
        isFullScreen: Boolean = true,
        screenName: Int = R.string.analytics_screen_order_complaint_items,
    ): Direction = Direction("$baseRoute?isFullScreen=${booleanNavType.serializeValue(isFullScreen)}&screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "SelectComplaintItemsScreenDestination"
}

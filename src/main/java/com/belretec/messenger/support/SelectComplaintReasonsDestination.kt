/*
 * Navigation destination for the complaint-reasons screen. The route carries selectedItemIds and
 * orderId as path segments and isFullScreen and screenName as query parameters, and arguments
 * gives each one its nav type. invoke serializes values into that route, argsFrom reads them back
 * from a Bundle or SavedStateHandle, and Content passes them with the navigator to
 * SelectComplaintReasonsScreen.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.array.intArrayNavType
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsScreen

object SelectComplaintReasonsDestination : TypedDestinationSpec<SelectComplaintReasonsNavArgs> {
    override val baseRoute: String = "select_complaint_reasons_screen"

    /**
     * Placeholder names must match the argument names below and the keys read in argsFrom.
     */
    override val route: String = "$baseRoute/{selectedItemIds}/{orderId}?isFullScreen={isFullScreen}&screenName={screenName}"

    override val style: DestinationStyle = DestinationStyle.Default

    /**
     * A getter, so each access builds a new list.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("selectedItemIds") {
                type = intArrayNavType
            },
            navArgument("orderId") {
                type = stringNavType
            },
            navArgument("isFullScreen") {
                type = booleanNavType
            },
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<SelectComplaintReasonsNavArgs>.Content() {
        SelectComplaintReasonsScreen(destinationsNavigator, navArgs.selectedItemIds, navArgs.orderId, navArgs.isFullScreen, navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): SelectComplaintReasonsNavArgs {
        // All four values must be present; a missing one throws RuntimeException naming it, even
        // isFullScreen and screenName, which invoke gives defaults.
        val selectedItemIds = intArrayNavType.safeGet(bundle, "selectedItemIds")
            ?: throw RuntimeException("'selectedItemIds' argument is mandatory but was not present!")
        val orderId = stringNavType.safeGet(bundle, "orderId")
            ?: throw RuntimeException("'orderId' argument is mandatory but was not present!")
        val isFullScreen = booleanNavType.safeGet(bundle, "isFullScreen")
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return SelectComplaintReasonsNavArgs(selectedItemIds, orderId, isFullScreen, screenName)
    }

    /**
     * Converts the handle to a Bundle so both sources share one parser.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): SelectComplaintReasonsNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Spreads the args object into the operator form, so both paths build the route the same way.
     */
    override fun invoke(navArgs: SelectComplaintReasonsNavArgs): Direction = with(navArgs) { invoke(selectedItemIds, orderId, isFullScreen, screenName) }

    operator fun invoke(
        selectedItemIds: IntArray,
        orderId: String,
        isFullScreen: Boolean = true,
        screenName: Int = R.string.analytics_screen_order_complaint_reasons,
    ): Direction = Direction("$baseRoute/${intArrayNavType.serializeValue(selectedItemIds)}/${stringNavType.serializeValue(orderId)}?isFullScreen=${booleanNavType.serializeValue(isFullScreen)}&screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "SelectComplaintReasonsScreenDestination"
}

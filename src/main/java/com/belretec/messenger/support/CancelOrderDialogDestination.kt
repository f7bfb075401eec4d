package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import no.norsatix.tienda.feature.orderDetails.dialog.CancelOrderDialog

object CancelOrderDialogDestination : TypedDestinationSpec<CancelOrderDialogArgs> {

    override fun argsFrom(savedStateHandle: SavedStateHandle): CancelOrderDialogArgs = argsFrom(savedStateHandle.toArgsBundle())


    override fun argsFrom(bundle: Bundle?): CancelOrderDialogArgs {
        return CancelOrderDialogArgs(
            orderNumber = stringNavType.get("orderNumber", bundle) as String? ?: throw RuntimeException("'orderNumber' argument is mandatory, but was not present!")
        )
    }

    @Composable
    override fun DestinationScope<CancelOrderDialogArgs>.Content() {
        CancelOrderDialog(
            orderNumber = navArgs.orderNumber,
            navigator = destinationsNavigator,
            resultRecipient = resultRecipient(cancelOrderDialogResultType)
        )
    }

    override val baseRoute = "cancel_order_dialog"

    /**
     * The route template's placeholder must match the argument name declared in arguments and read
     * in argsFrom.
     */
    override val route = "cancel_order_dialog/{orderNumber}"

    override val arguments
        get() = navArgument("orderNumber") { type = stringNavType } .let(::listOf)

    override val deepLinks
        get() = emptyList<NavDeepLink>()

    fun invoke(
        orderNumber: String
    ): Direction = Direction("$baseRoute/${stringNavType.serializeValue("orderNumber", orderNumber)}")

    /**
     * Builds the same direction as the string overload, so both entry points produce the same
     * route.
     */
    override fun invoke(navArgs: CancelOrderDialogArgs): Direction = invoke(navArgs.orderNumber)

    override val style: DestinationStyle= DestinationStyle.Dialog.Default

    override fun toString(): String = "CancelOrderDialogDestination"
}

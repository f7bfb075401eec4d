/*
 * Describes the navigation destination that shows the cancel-order dialog as a dialog-style
 * screen, keyed by one mandatory string argument. A caller builds a Direction with invoke, which
 * puts the serialized order number into the route. On arrival, argsFrom reads the number back from
 * the Bundle or SavedStateHandle, and Content passes it to CancelOrderDialog with a navigator and
 * a Boolean result back-navigator.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.feature.orderDetails.dialog.CancelOrderDialog

data class CancelOrderDialogArgs(
    val orderNumber: String,
)

object CancelOrderDialogDestination : TypedDestinationSpec<CancelOrderDialogArgs> {
    override val baseRoute: String = "cancel_order_dialog"

    /**
     * The placeholder name must match the argument declared in arguments and the key read in
     * argsFrom, or the value is not found.
     */
    override val route: String = "$baseRoute/{orderNumber}"

    override val style: DestinationStyle = DestinationStyle.Dialog.Default

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("orderNumber") {
                type = stringNavType
            },
        )

    @Composable
    override fun DestinationScope<CancelOrderDialogArgs>.Content() {
        // Because the result navigator is typed Boolean, the dialog reports its outcome to the
        // previous screen as a Boolean.
        CancelOrderDialog(navArgs.orderNumber, destinationsNavigator, resultBackNavigator<Boolean>(booleanNavType))
    }

    override fun argsFrom(bundle: Bundle?): CancelOrderDialogArgs {
        // A missing or null value throws here instead of producing default args.
        val orderNumber = stringNavType.safeGet(bundle, "orderNumber")
            ?: throw RuntimeException("'orderNumber' argument is mandatory but was not present!")
        return CancelOrderDialogArgs(orderNumber)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): CancelOrderDialogArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Delegates to the operator overload, so both entry points build the route the same way.
     */
    override fun invoke(navArgs: CancelOrderDialogArgs): Direction = with(navArgs) { invoke(orderNumber) }

    operator fun invoke(
        orderNumber: String,
    ): Direction = Direction("$baseRoute/${stringNavType.serializeValue(orderNumber)}")

    override fun toString(): String = "CancelOrderDialogDestination"
}

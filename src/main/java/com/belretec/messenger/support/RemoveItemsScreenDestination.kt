/*
 * Navigation destination for the remove-items screen, addressed by order number, with an optional
 * toolbar flag as a query parameter. invoke encodes both values into the route with the nav types
 * that arguments declares, and argsFrom decodes them back under the same keys. Content also gives
 * the screen a result-back navigator, through which it can return a RemoveItemsScrollResult to the
 * destination that opened it.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.feature.orderDetails.removeItems.RemoveItemsScreen
import no.norsatix.tienda.feature.orderDetails.removeItems.RemoveItemsScrollResult

/**
 * isToolbarEnabled defaults to true here and also in invoke; the two defaults must stay equal.
 */
data class RemoveItemsScreenDestinationNavArgs(
    val orderNumber: String,
    val isToolbarEnabled: Boolean = true,
)

/**
 * Nav type for the result that is sent back, built on RemoveItemsScrollResult's generated
 * serializer.
 */
val removeItemsScrollResultNavType = RemoveItemsScrollResultNavType(DefaultKtxSerializableNavTypeSerializer(RemoveItemsScrollResult.serializer()))

/**
 * Removes items from a placed order (RemoveItemsScreen), handing the scroll result back to the order details.
 */
object RemoveItemsScreenDestination : TypedDestinationSpec<RemoveItemsScreenDestinationNavArgs> {
    override val baseRoute: String = "remove_items_screen"

    /**
     * orderNumber is a required path segment, while isToolbarEnabled is a query parameter. For
     * example, order A1 with the default gives remove_items_screen/<A1
     * serialized>?isToolbarEnabled=true.
     */
    override val route: String = "$baseRoute/{orderNumber}?isToolbarEnabled={isToolbarEnabled}"

    override val style: DestinationStyle = DestinationStyle.Default

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("orderNumber") {
                type = stringNavType
            },
            navArgument("isToolbarEnabled") {
                // No default is declared here; invoke always writes the flag into the route.
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<RemoveItemsScreenDestinationNavArgs>.Content() {
        // The result-back navigator is typed with removeItemsScrollResultNavType, so the returned
        // result is serialized with RemoveItemsScrollResult's serializer.
        RemoveItemsScreen(navArgs.orderNumber, destinationsNavigator, resultBackNavigator<RemoveItemsScrollResult>(removeItemsScrollResultNavType), navArgs.isToolbarEnabled)
    }

    /**
     * Both keys must be present and non-null, because the toolbar default only applies when invoke
     * builds the route. A missing value throws RuntimeException naming the key.
     */
    override fun argsFrom(bundle: Bundle?): RemoveItemsScreenDestinationNavArgs {
        val orderNumber = stringNavType.safeGet(bundle, "orderNumber")
            ?: throw RuntimeException("'orderNumber' argument is mandatory but was not present!")
        val isToolbarEnabled = booleanNavType.safeGet(bundle, "isToolbarEnabled")
            ?: throw RuntimeException("'isToolbarEnabled' argument is not mandatory and not nullable but was not present!")
        // Positional, so the order must match the data class: orderNumber, then isToolbarEnabled.
        return RemoveItemsScreenDestinationNavArgs(orderNumber, isToolbarEnabled)
    }

    /**
     * The handle holds the same keys, so it is turned into a bundle and goes through the same
     * checks.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): RemoveItemsScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Unpacks the args class and delegates, so both invoke forms give the same route.
     */
    override fun invoke(navArgs: RemoveItemsScreenDestinationNavArgs): Direction = with(navArgs) { invoke(orderNumber, isToolbarEnabled) }

    /**
     * Each value goes through the same nav type that argsFrom decodes it with, so the route reads
     * back into equal args.
     */
    operator fun invoke(
        orderNumber: String,
        isToolbarEnabled: Boolean = true,
    ): Direction = Direction("$baseRoute/${stringNavType.serializeValue(orderNumber)}?isToolbarEnabled=${booleanNavType.serializeValue(isToolbarEnabled)}")

    /**
     * Fixed name used when the destination is printed.
     */
    override fun toString(): String = "RemoveItemsScreenDestination"
}

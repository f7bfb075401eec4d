/*
 * Defines a typed destination with one mandatory Int argument, productId. The route pattern
 * carries productId as a path segment, and Content passes it with the navigator to
 * ShoplistAddToScreen. argsFrom rebuilds the argument from a bundle or saved state, and invoke
 * builds a Direction with the value filled in.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.feature.shoplist.ShoplistAddToScreen

object ShoplistAddToScreenDestination : TypedDestinationSpec<ShoplistAddToScreenDestinationNavArgs> {
    override val baseRoute: String = "shoplist_add_to_screen"

    /**
     * The placeholder name must match the navArgument name and the bundle key read in argsFrom.
     */
    override val route: String = "$baseRoute/{productId}"

    override val style: DestinationStyle = DestinationStyle.Default

    /**
     * This is a getter, so each access builds a new list.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("productId") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<ShoplistAddToScreenDestinationNavArgs>.Content() {
        ShoplistAddToScreen(navArgs.productId, destinationsNavigator)
    }

    /**
     * A missing productId throws rather than falling back to a default.
     */
    override fun argsFrom(bundle: Bundle?): ShoplistAddToScreenDestinationNavArgs {
        val productId = intNavType.safeGet(bundle, "productId")
            ?: throw RuntimeException("'productId' argument is mandatory but was not present!")
        return ShoplistAddToScreenDestinationNavArgs(productId)
    }

    /**
     * Converts the saved state to a bundle and reuses the bundle path, so it fails the same way
     * when productId is absent.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ShoplistAddToScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: ShoplistAddToScreenDestinationNavArgs): Direction = with(navArgs) { invoke(productId) }

    /**
     * For productId 42 the route is the base route, a slash, then the serialized form of 42.
     */
    operator fun invoke(
        productId: Int,
    ): Direction = Direction("$baseRoute/${intNavType.serializeValue(productId)}")

    override fun toString(): String = "ShoplistAddToScreenDestination"
}

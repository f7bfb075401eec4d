/*
 * Declares a typed navigation destination for the product detail screen that carries one
 * ProductParam. productParamNavType serializes the value into the route when a Direction is built.
 * It reads the value back when arguments come from a Bundle or a SavedStateHandle. Content then
 * hands the value and the navigator to the feature screen.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.app.navigation.model.ProductParam
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.products.detail.ProductDetailScreen as ProductDetailScreenContent

data class ProductDetailArgs(
    val param: ProductParam,
)

object ProductDetailScreen : TypedDestinationSpec<ProductDetailArgs> {
    override val baseRoute: String = "product_detail_screen"

    /**
     * The {param} placeholder, the navArgument name and the key read in argsFrom must be the same
     * string, or the value is not found.
     */
    override val route: String = "$baseRoute/{param}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("param") {
                type = productParamNavType
            },
        )

    @Composable
    override fun DestinationScope<ProductDetailArgs>.Content() {
        ProductDetailScreenContent(navArgs.param, destinationsNavigator)
    }

    /**
     * When safeGet yields null, this throws RuntimeException instead of using a default.
     */
    override fun argsFrom(bundle: Bundle?): ProductDetailArgs {
        val param = productParamNavType.safeGet(bundle, "param")
            ?: throw RuntimeException("'param' argument is mandatory but was not present!")
        return ProductDetailArgs(param)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): ProductDetailArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: ProductDetailArgs): Direction = with(navArgs) { invoke(param) }

    /**
     * Builds baseRoute, a slash and the serialized param, which fills the route pattern.
     */
    operator fun invoke(
        param: ProductParam,
    ): Direction = Direction("$baseRoute/${productParamNavType.serializeValue(param)}")

    override fun toString(): String = "ProductDetailScreenDestination"
}

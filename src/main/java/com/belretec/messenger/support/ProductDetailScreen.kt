package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import no.norsatix.tienda.app.navigation.model.ProductParam
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.products.detail.ProductDetailScreen

object ProductDetailScreen : TypedDestinationSpec<ProductDetailArgs> {
  /**
   * The "{param}" placeholder must match the argument name used in arguments and argsFrom.
   */
  override val route: String = "product_detail_screen/{param}"

  override fun argsFrom(savedStateHandle: SavedStateHandle): ProductDetailArgs = argsFrom(savedStateHandle.toArgsBundle())


  override fun argsFrom(bundle: Bundle?): ProductDetailArgs {
        val navType = productParamNavType
        // A missing param stops navigation at once with a RuntimeException, rather than building
        // args without it.
        val param = navType.readArg("param", bundle) as ProductParam?
          ?: throw RuntimeException("'param' argument is mandatory, but was not present!")

        return ProductDetailArgs(param = param)
  }

  @Composable
  override fun DestinationScope<ProductDetailArgs>.Content() {
    ProductDetailScreen(navArgs.param, destinationsNavigator)
   }

  override val arguments: List<NamedNavArgument>
    get() = listOf(navArgument("param") { type = productParamNavType })

  /**
   * This must equal the part of route before "/{param}", because routeFor builds targets from it.
   */
  override val baseRoute: String = "product_detail_screen"

  override val style: DestinationStyle= DetailTransition

  fun routeFor(param: ProductParam): Direction {
    // A missing argument is written as the encoded null marker
    val encodedParam = if (param == null) "%02null%03"
      else encodeForRoute(productParamNavType.serializer.toRouteString(param))
    // This gives "product_detail_screen/<encoded param>", the same shape as route.
    val route = Direction("$baseRoute/$encodedParam")
       return route
    }

  /**
   * Args turn into the same target that routeFor builds directly.
   */
  override fun invoke(navArgs: ProductDetailArgs) = routeFor(navArgs.param)

  override val deepLinks: List<NavDeepLink>
  get() = emptyList()

   override fun toString()
   = "ProductDetailScreenDestination"
}

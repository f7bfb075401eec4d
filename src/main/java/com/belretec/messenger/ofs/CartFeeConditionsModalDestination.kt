package com.belretec.messenger.ofs
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.cart.ui.CartFeeConditionsModal

object CartFeeConditionsModalDestination : DirectionDestinationSpec {
    const val ROUTE: String = "cart_fee_conditions_modal/{title}/{description}?isFullScreen={isFullScreen}"
    val transitionSpec = ModalTransition.INSTANCE
    const val BASE_ROUTE: String = "cart_fee_conditions_modal"
    /**
     * Builds a route such as "cart_fee_conditions_modal/<title>/<description>?isFullScreen=true";
     * title and description are serialised so they can sit in path segments.
     */
    fun createRoute(title: String, description: String, isFullScreen: Boolean): DirectionTarget {
        val title2: String = StringArgSerializer.serialize("title", title)
        val description2: String = StringArgSerializer.serialize("description", description)
        val isFullScreen2: String = BooleanArgType.INSTANCE.serialize(isFullScreen)
        val builder = StringBuilder()
        TextAppender.appendAll(builder, BASE_ROUTE, "/", title2, "/")
        return RouteStrings.toDirection(builder, description2, "?isFullScreen=", isFullScreen2)
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The arguments are read lazily from the back stack destinationsNavigator and cast to this destination's
        // nav args type.
        val cartFeeConditionsModalNavArgs: CartFeeConditionsModalNavArgs =
            (argsLazy as LazyValue).value as CartFeeConditionsModalNavArgs
        val title: String = cartFeeConditionsModalNavArgs.title
        CartFeeConditionsModal(
            title,
            cartFeeConditionsModalNavArgs.description,
            dismissAction(),
            cartFeeConditionsModalNavArgs.isFullScreen
        )
    }

    override fun argsFrom(bundle: Bundle?): Unit {
        val stringType = StringArgType.INSTANCE
        val title: String = stringType.get("title", bundle) as String?
            ?: throw RuntimeException("'title' argument is mandatory, but was not present!")
        val description: String = stringType.get("description", bundle) as String?
            ?: throw RuntimeException("'description' argument is mandatory, but was not present!")
        // isFullScreen is a query parameter, but a missing value still throws because the field
        // has no default and is not nullable.
        val isFullScreen: Boolean = BooleanArgType.INSTANCE.get("isFullScreen", bundle) as Boolean?
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        return CartFeeConditionsModalNavArgs(title, description, isFullScreen)
    }

    override val style: DestinationStyle get() {
        return transitionSpec
    }

    /**
     * The argument names have to match the placeholders in ROUTE, or they will not resolve.
     */
    override val arguments: List<NamedNavArgument> get() {
        return Lists.of(
            arrayOf(
                CommonFunctions.navArgument("title", ArgumentSetup(21)),
                CommonFunctions.navArgument("description", ArgumentSetup(22)),
                CommonFunctions.navArgument("isFullScreen", ArgumentSetup(23))
            )
        )
    }

    override val baseRoute: String get() {
        return BASE_ROUTE
    }

    override val deepLinks: List<NavDeepLink> get() {
        return emptyList()
    }

    override val route: String get() {
        return ROUTE
    }

    /**
     * Rebuilds the route from parsed arguments, so argsFrom followed by invoke gives back an
     * equivalent route.
     */
    override fun invoke(navArgs: Any): Direction {
        val cartFeeConditionsModalNavArgs: CartFeeConditionsModalNavArgs = navArgs as CartFeeConditionsModalNavArgs
        return CartFeeConditionsModalDestination.createRoute(
            cartFeeConditionsModalNavArgs.title,
            cartFeeConditionsModalNavArgs.description,
            cartFeeConditionsModalNavArgs.isFullScreen
        )
    }

    override fun toString(): String {
        return "CartFeeConditionsModalDestination"
    }
}

package com.belretec.messenger.support
import androidx.navigation.NavDeepLink

import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.navigation.model.ProductToBeChanged
import no.norsatix.tienda.feature.products.changeproduct.ChangeProductComposable

object ChangeProductComposableDestination : TypedDestinationSpec<ChangeProductNavArgs> {
    const val BASE_ROUTE = "change_product_composable"
    /**
     * productToBeChanged is a required path segment, while screenName is a query parameter.
     */
    const val ROUTE = "change_product_composable/{productToBeChanged}?screenName={screenName}"

    override val baseRoute: String
        get() = BASE_ROUTE

    override val route: String
        get() = ROUTE

    override val arguments: List<NamedNavArgument>
        get() = ListHelpers.of(
            NavArguments.navArgument("productToBeChanged", NavArgumentLambda(11)),
            NavArguments.navArgument("screenName", NavArgumentLambda(12))
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: TransitionSpec
        get() = NavTypeDefinition.instance

    override fun invoke(navArgs: ChangeProductNavArgs): Direction {
        return buildRoute(navArgs.productToBeChanged, navArgs.screenName)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): ChangeProductNavArgs = argsFrom(savedStateHandle.toArgsBundle())


    override fun argsFrom(bundle: Bundle?): ChangeProductNavArgs {
        val productToBeChanged = ProductNavTypeHolder.instance.safeGet("productToBeChanged", bundle) as ProductToBeChanged?
            ?: throw RuntimeException("'productToBeChanged' argument is mandatory, but was not present!")
        // screenName is optional in the route but not nullable, so a missing value still throws.
        val num = IntNavType.instance.safeGet("screenName", bundle) as Int?
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return ChangeProductNavArgs(productToBeChanged, num)
    }

    @Composable
    override fun DestinationScope<ChangeProductNavArgs>.Content() {
        val navArgs = (composeNavBackStackEntry.argsHolder as ValueHolder).value as ChangeProductNavArgs
        ChangeProductComposable(navArgs.productToBeChanged, composeNavBackStackEntry.destinationsNavigator, navArgs.screenName)
    }

    @JvmStatic
    fun buildRoute(productToBeChanged: ProductToBeChanged, screenName: Int): Direction {
        val navType = ProductNavTypeHolder.instance
        // The type forbids null, so this branch only catches a null coming from platform code.
        val productArg = if (productToBeChanged == null) {
            // Encoded form of a null argument.
            "%02null%03"
        } else {
            // The serialized product is URI-encoded so that "/" and "?" in it cannot split the
            // route.
            UriEncoder.encode(navType.serializer.serialize(productToBeChanged))
        }
        val screenNameArg = IntNavType.instance.serializeValue(screenName)
        val builder = StringBuilder()
        // Produces "change_product_composable/<product>?screenName=<n>", with the screen name
        // added when the target is built.
        StringAppends.appendAll(builder, BASE_ROUTE, "/", productArg, "?screenName=")
        return StringBuilderHelpers.toTarget(screenNameArg, builder)
    }

    override fun toString(): String = "ChangeProductComposableDestination"
}

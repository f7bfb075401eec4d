package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition

object DeliveryWizardScreen : DirectionDestinationSpec {
    override val baseRoute: String = "delivery_wizard_screen"

    /**
     * id is a path segment and screenName a query parameter. Names and positions must agree with
     * arguments and createRoute.
     */
    override val route: String = "delivery_wizard_screen/{id}?screenName={screenName}"

    override val arguments: List<NamedNavArgument>
        get() = CollectionIndexKt.listOf(
            arrayOf(
                KoinHolder2.namedArgument("id", ArgumentTypeSetter(3)),
                KoinHolder2.namedArgument("screenName", ArgumentTypeSetter(4))
            )
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val style: DestinationStyle = DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Assumes the destinationsNavigator holds this destination's args; any other holder or type fails the
        // cast.
        val navArgs = (lazyComponent as ValueHolder).value as DeliveryWizardScreenDestinationNavArgs
        no.norsatix.tienda.feature.address.DeliveryWizardScreen(navArgs.id, destinationsNavigator, navArgs.screenName)
    }

    override operator fun invoke(navArgs: Any): Direction {
        navArgs as DeliveryWizardScreenDestinationNavArgs
        // createRoute takes screenName first and id second, the reverse of the nav args order.
        return createRoute(navArgs.screenName, navArgs.id)
    }

    override fun argsFrom(bundle: Bundle?): DeliveryWizardScreenDestinationNavArgs {
        val id = StringArgType.safeGet("id", bundle) as String?
            ?: throw RuntimeException("'id' argument is mandatory, but was not present!")
        // screenName is treated as required too: a missing value throws rather than defaulting.
        val screenName = IntArgType.safeGet("screenName", bundle) as Int?
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return DeliveryWizardScreenDestinationNavArgs(id, screenName)
    }

    override fun toString(): String = "DeliveryWizardScreenDestination"

    /**
     * For id "abc" and screenName 2, the builder holds "delivery_wizard_screen/", the encoded
     * "abc" and "?screenName=" before toRoute adds the serialized 2.
     */
    fun createRoute(screenName: Int, id: String): Direction {
        val encodedId = StringArgEncoding.encode("id", id)
        val encodedScreenName = IntArgType.serializeValue(screenName)
        val builder = StringBuilder()
        StringBuilderHelpers.appendAll(builder, baseRoute, "/", encodedId, "?screenName=")
        return RouteHelpers.toRoute(encodedScreenName, builder)
    }
}

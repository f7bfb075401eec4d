/*
 * Registers the delivery wizard screen as a typed navigation destination. The route carries a
 * required string `id` as a path segment and an int `screenName` as a query parameter. `invoke`
 * serializes both values into a `Direction` that matches the route template. The `argsFrom`
 * overloads parse them back from a `Bundle` or `SavedStateHandle` when the screen opens, and
 * `Content` passes both values to the composable together with the navigator.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.address.DeliveryWizardScreen as DeliveryWizardScreenContent

object DeliveryWizardScreen : TypedDestinationSpec<DeliveryWizardScreenDestinationNavArgs> {
    override val baseRoute: String = "delivery_wizard_screen"

    /**
     * The placeholders here must match the string built in `invoke`; renaming one without the
     * other breaks argument parsing.
     */
    override val route: String = "$baseRoute/{id}?screenName={screenName}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("id") {
                type = stringNavType
            },
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<DeliveryWizardScreenDestinationNavArgs>.Content() {
        DeliveryWizardScreenContent(navArgs.id, destinationsNavigator, navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): DeliveryWizardScreenDestinationNavArgs {
        val id = stringNavType.safeGet(bundle, "id")
            ?: throw RuntimeException("'id' argument is mandatory but was not present!")
        // A missing `screenName` throws here even though it sits in the query string, so every
        // `Direction` must include it; `invoke` does this by defaulting to the analytics string
        // resource.
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return DeliveryWizardScreenDestinationNavArgs(id, screenName)
    }

    /**
     * Converts the handle to a bundle so that both entry points share the same mandatory-argument
     * checks.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): DeliveryWizardScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: DeliveryWizardScreenDestinationNavArgs): Direction = with(navArgs) { invoke(id, screenName) }

    /**
     * For example, `invoke("42")` yields `delivery_wizard_screen/<serialized
     * 42>?screenName=<serialized default resource id>`.
     */
    operator fun invoke(
        id: String,
        screenName: Int = R.string.analytics_screen_delivery_wizard,
    ): Direction = Direction("$baseRoute/${stringNavType.serializeValue(id)}?screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "DeliveryWizardScreenDestination"
}

package com.belretec.messenger.support
import androidx.navigation.NavDeepLink

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.products.barcode.ui.BarcodeScanWrapper

object BarcodeScanWrapperDestination : TypedDestinationSpec<BarcodeScanArgs> {

    override val baseRoute: String = "barcode_scan_wrapper"

    /**
     * The placeholder names must match the names in arguments and the keys read in argsFrom.
     */
    override val route: String = "barcode_scan_wrapper?screenName={screenName}&isFullScreen={isFullScreen}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            namedArgument("screenName") { type = IntArgumentType },
            namedArgument("isFullScreen") { type = BooleanArgumentType }
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    @Composable
    override fun DestinationScope<BarcodeScanArgs>.Content() {
        val args = navArgs
        BarcodeScanWrapper(
            destinationsNavigator,
            args.screenName,
            args.isFullScreen
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): BarcodeScanArgs = argsFrom(savedStateHandle.toArgsBundle())


    override fun argsFrom(bundle: Bundle?): BarcodeScanArgs {
        // A missing or unreadable value throws instead of falling back to a default.
        val screenName = IntArgumentType.readValue("screenName", bundle)
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        val isFullScreen = BooleanArgumentType.readValue("isFullScreen", bundle)
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        return BarcodeScanArgs(screenName, isFullScreen)
    }

    /**
     * Builds a concrete route by putting each serialized value into the query in place of its
     * placeholder from route.
     */
    operator fun invoke(
        screenName: Int,
        isFullScreen: Boolean
    ): RouteDirectionImpl {
        val screenNameValue = IntArgumentType.serializeValue(screenName)
        val isFullScreenValue = BooleanArgumentType.serializeValue(isFullScreen)
        return RouteDirectionImpl("$baseRoute?screenName=$screenNameValue&isFullScreen=$isFullScreenValue")
    }

    /**
     * Delegates so both entry points produce the same route string.
     */
    override fun invoke(navArgs: BarcodeScanArgs): Direction =
        invoke(navArgs.screenName, navArgs.isFullScreen)

    override fun toString(): String = "BarcodeScanWrapperDestination"
}

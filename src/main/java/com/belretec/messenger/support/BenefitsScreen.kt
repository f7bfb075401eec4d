/*
 * Declares a typed navigation destination that shows LoyaltyScreen with an optional debug preview
 * enum and a screen-name string resource id. Callers build a Direction through invoke, which
 * writes both values into the query string of baseRoute. The navigation library matches that
 * string against route. argsFrom then reads the values back from a Bundle or SavedStateHandle into
 * LoyaltyNavArgs, which Content passes to LoyaltyScreen together with the navigator. The argument
 * names used in route, arguments, argsFrom and invoke must stay identical.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.loyalty.ui.LoyaltyScreen
import no.norsatix.tienda.feature.loyalty.ui.LoyaltyScreenDebugPreview

data class LoyaltyNavArgs(
    val debugPreview: LoyaltyScreenDebugPreview? = null,
    val screenName: Int = R.string.analytics_screen_perks,
)

/**
 * Shared by the argument declaration, argsFrom and invoke, so the enum is serialized and parsed
 * with the same nav type.
 */
val loyaltyScreenDebugPreviewNavType = DestinationsEnumNavType(LoyaltyScreenDebugPreview::class.java)

object BenefitsScreen : TypedDestinationSpec<LoyaltyNavArgs> {
    override val baseRoute: String = "loyalty_screen"

    override val route: String = "$baseRoute?debugPreview={debugPreview}&screenName={screenName}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("debugPreview") {
                type = loyaltyScreenDebugPreviewNavType
                // The preview may be missing or null; safeGet then yields null, which matches the
                // nullable field.
                nullable = true
            },
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<LoyaltyNavArgs>.Content() {
        LoyaltyScreen(destinationsNavigator, navArgs.debugPreview, navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): LoyaltyNavArgs {
        val debugPreview = loyaltyScreenDebugPreviewNavType.safeGet(bundle, "debugPreview")
        // A Bundle without screenName throws here, so every Direction must carry it; invoke always
        // writes it.
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return LoyaltyNavArgs(debugPreview, screenName)
    }

    /**
     * Converting the handle to a Bundle lets both entry points share one parsing path.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): LoyaltyNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: LoyaltyNavArgs): Direction = with(navArgs) { invoke(debugPreview, screenName) }

    operator fun invoke(
        debugPreview: LoyaltyScreenDebugPreview? = null,
        screenName: Int = R.string.analytics_screen_perks,
    ): Direction = Direction("$baseRoute?debugPreview=${loyaltyScreenDebugPreviewNavType.serializeValue(debugPreview)}&screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "LoyaltyScreenDestination"
}

/*
 * Navigation destination for the referral screen. It takes a ReferralParam as a path segment and a
 * title resource id as an optional query parameter. The route template, arguments, invoke and
 * argsFrom all use the keys param and titleRes with the same nav types, so a route built by invoke
 * decodes back into equal args. The screen opens with the DetailTransition style.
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
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.ReferralParam
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.referral.ReferralScreen as ReferralScreenContent

/**
 * What the screen receives; titleRes defaults to the same resource as invoke's default.
 */
data class ReferralScreenDestinationNavArgs(
    val param: ReferralParam,
    val titleRes: Int = R.string.analytics_screen_referrals,
)

object ReferralScreen : TypedDestinationSpec<ReferralScreenDestinationNavArgs> {
    override val baseRoute: String = "referral_screen"

    /**
     * param fills the path, while titleRes rides in the query string and so can be left out of the
     * args class.
     */
    override val route: String = "$baseRoute/{param}?titleRes={titleRes}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("param") {
                // The same nav type that invoke serializes param with, so the path segment decodes
                // back to a ReferralParam.
                type = referralParamNavType
            },
            navArgument("titleRes") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<ReferralScreenDestinationNavArgs>.Content() {
        // Positional call in the screen's parameter order: param, then navigator, then the title
        // resource.
        ReferralScreenContent(navArgs.param, destinationsNavigator, navArgs.titleRes)
    }

    /**
     * Both keys are treated as required. The titleRes default only applies when invoke builds the
     * route, and invoke always writes titleRes. A missing value throws RuntimeException naming the
     * key.
     */
    override fun argsFrom(bundle: Bundle?): ReferralScreenDestinationNavArgs {
        val param = referralParamNavType.safeGet(bundle, "param")
            ?: throw RuntimeException("'param' argument is mandatory but was not present!")
        val titleRes = intNavType.safeGet(bundle, "titleRes")
            ?: throw RuntimeException("'titleRes' argument is not mandatory and not nullable but was not present!")
        // Positional, so the order must match the data class: param, then titleRes.
        return ReferralScreenDestinationNavArgs(param, titleRes)
    }

    /**
     * The handle holds the same keys, so it is turned into a bundle and goes through the same
     * checks.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ReferralScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Unpacks the args class and delegates, so both invoke forms give the same route.
     */
    override fun invoke(navArgs: ReferralScreenDestinationNavArgs): Direction = with(navArgs) { invoke(param, titleRes) }

    /**
     * For example, invoke(p) gives referral_screen/<p serialized>?titleRes=<default resource id>.
     */
    operator fun invoke(
        param: ReferralParam,
        titleRes: Int = R.string.analytics_screen_referrals,
    ): Direction = Direction("$baseRoute/${referralParamNavType.serializeValue(param)}?titleRes=${intNavType.serializeValue(titleRes)}")

    /**
     * The printed name differs from both the object name and baseRoute.
     */
    override fun toString(): String = "ReferralScreenDestination"
}

/*
 * Describes the section listing destination for Compose Destinations: its route pattern, argument
 * types, transition style and how it renders. Navigation goes out through invoke, which serializes
 * a SectionListingParam and a screen-name resource id into a concrete route. It comes back in
 * through argsFrom, which reads both out of a Bundle or SavedStateHandle. Content hands the
 * decoded args and the navigator to the feature screen.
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
import no.norsatix.tienda.app.navigation.model.SectionListingParam
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.products.sectionlisting.SectionListingScreen as SectionListingScreenContent

object SectionListingScreen : TypedDestinationSpec<SectionListingScreenDestinationNavArgs> {
    override val baseRoute: String = "section_listing_screen"

    /**
     * param is a required path segment and screenName a query parameter, so a route such as
     * section_listing_screen/<param>?screenName=<id> fills both placeholders.
     */
    override val route: String = "$baseRoute/{param}?screenName={screenName}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("param") {
                type = sectionListingParamNavType
            },
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<SectionListingScreenDestinationNavArgs>.Content() {
        SectionListingScreenContent(navArgs.param, destinationsNavigator, navArgs.screenName)
    }

    /**
     * Either argument missing from the bundle throws RuntimeException; no default is filled in
     * here.
     */
    override fun argsFrom(bundle: Bundle?): SectionListingScreenDestinationNavArgs {
        val param = sectionListingParamNavType.safeGet(bundle, "param")
            ?: throw RuntimeException("'param' argument is mandatory but was not present!")
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return SectionListingScreenDestinationNavArgs(param, screenName)
    }

    /**
     * Converts the saved state to a bundle and reuses the Bundle path, so both entry points share
     * its checks.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): SectionListingScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: SectionListingScreenDestinationNavArgs): Direction = with(navArgs) { invoke(param, screenName) }

    /**
     * screenName defaults to the section listing's analytics string resource id; both values pass
     * through their nav types' serializeValue before being spliced into the route.
     */
    operator fun invoke(
        param: SectionListingParam,
        screenName: Int = R.string.analytics_screen_section_listing,
    ): Direction = Direction("$baseRoute/${sectionListingParamNavType.serializeValue(param)}?screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "SectionListingScreenDestination"
}

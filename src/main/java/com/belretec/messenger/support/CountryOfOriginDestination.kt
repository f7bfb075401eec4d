/*
 * Declares a navigation destination with no arguments that shows the country of origin bottom
 * sheet. The object is also its own Direction: invoke returns it, argsFrom reads nothing and the
 * route has no argument placeholders.
 */
package com.belretec.messenger.support
import com.ramcosta.composedestinations.spec.DestinationStyle

import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.countryOfOrigin.CountryOfOriginBottomSheet

object CountryOfOriginDestination : DirectionDestinationSpec {
    override val deepLinks: List<NavDeepLink> = emptyList()
    override val style: DestinationStyle = DestinationStyle.Default
    override val arguments: List<NamedNavArgument> = emptyList()
    /**
     * With no arguments to add, route and baseRoute hold the same string.
     */
    override val route: String = "country_of_origin_bottom_sheet"
    override val baseRoute: String = "country_of_origin_bottom_sheet"

    override fun invoke(navArgs: Unit): Direction {
        return this
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The sheet gets the scope's navigator, so it can navigate onward or close itself.
        CountryOfOriginBottomSheet(destinationsNavigator)
    }

    override fun argsFrom(bundle: Bundle?) {
    }

    /**
     * This name differs from the object's name, so logs show this string.
     */
    override fun toString(): String {
        return "CountryOfOriginBottomSheetDestination"
    }
}

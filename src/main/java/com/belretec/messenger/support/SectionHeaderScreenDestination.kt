/*
 * Declares a fixed navigation destination that has no arguments or deep links and renders
 * SectionHeaderScreen with the scope's navigator. Because its arguments are Unit, invoking it
 * returns the object itself as the Direction.
 */
package com.belretec.messenger.support
import com.ramcosta.composedestinations.spec.DestinationStyle
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.debug.design.datadisplay.SectionHeaderScreen

object SectionHeaderScreenDestination : DirectionDestinationSpec {
    @Composable
    override fun DestinationScope<Unit>.Content() {
        SectionHeaderScreen(destinationsNavigator)
    }

    override val arguments: List<NamedNavArgument> get() = emptyList()

    override val baseRoute: String get() = BASE_ROUTE

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override val route: String get() = ROUTE

    override val style: DestinationStyle = DestinationStyle.Default

    /**
     * Nothing is read from the bundle, so a null bundle is accepted.
     */
    override fun argsFrom(bundle: Bundle?) = Unit

    override fun toString(): String = "SectionHeaderScreenDestination"

    override fun invoke(navArgs: Unit): Direction = this

    /**
     * The base route and the full route hold the same string, as no argument segments are
     * appended.
     */
    const val BASE_ROUTE: String = "section_header_screen"
    const val ROUTE: String = "section_header_screen"
}

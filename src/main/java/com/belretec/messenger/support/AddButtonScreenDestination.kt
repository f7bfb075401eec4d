/*
 * Registers a navigation destination that takes no arguments and no deep links, shows
 * AddButtonScreen and uses DetailTransition as its style.
 */
package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.forms.AddButtonScreen

/**
 * Composable destination for AddButtonScreen.
 */
object AddButtonScreenDestination : DirectionDestinationSpec {
  /**
   * With no arguments there are no placeholders to append, so the route equals the base route.
   */
  override val route = ROUTE

  override val baseRoute = BASE_ROUTE

  override val arguments: List<NamedNavArgument> = emptyList()

  override val deepLinks: List<NavDeepLink> = emptyList()

  /**
   * A getter is used because TRANSITION is declared below; a plain initializer here would read it
   * before it is set.
   */
  override val style: DestinationStyle get() = TRANSITION

  /**
   * With no arguments the object itself serves as the direction.
   */
  override operator fun invoke(navArgs: Unit) = AddButtonScreenDestination

  override fun argsFrom(bundle: Bundle?) = Unit

  @Composable
  override fun DestinationScope<Unit>.Content() {
    // The screen receives the navigator from the destination scope.
    AddButtonScreen(destinationsNavigator)
  }

  override fun toString() = "AddButtonScreenDestination"

  /**
   * Transition.
   */
  private val TRANSITION = DetailTransition

  /**
   * Destination base route.
   */
  private const val BASE_ROUTE = "add_button_screen"

  /**
   * Destination route.
   */
  private const val ROUTE = BASE_ROUTE
}

/*
 * Registers a navigation destination for the card screen that takes no arguments and has no deep
 * links; it uses the DetailTransition style, and its content calls CardScreen with the scope's
 * destinationsNavigator.
 */
package com.belretec.messenger.support
import com.ramcosta.composedestinations.spec.Direction
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.datadisplay.CardScreen

object CardScreenDestination : DirectionDestinationSpec {

  override val baseRoute: String = "card_screen"

  override val route: String = "card_screen"

  override val arguments: List<NamedNavArgument>
    get() = emptyList()

  override val deepLinks: List<NavDeepLink>
    get() = emptyList()

  override val style: DestinationStyle
    get() = DetailTransition

  /**
   * There is nothing to read here because the destination declares no arguments, so the bundle is
   * ignored, null included.
   */
  override fun argsFrom(bundle :  Bundle?) {
  }

  /**
   * With Unit arguments the spec itself serves as the Direction, so navigating always targets the
   * route card_screen.
   */
  override fun invoke(navArgs :  Unit) : Direction = this

  @Composable
  override fun DestinationScope<Unit>.Content() {
    CardScreen(destinationsNavigator)
  }

  override fun toString() : String = "CardScreenDestination"
}

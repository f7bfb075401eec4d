/*
 * Keeps bottom bar visibility in step with navigation and sends screen-view analytics. start
 * registers a destination listener that hands each change to NavigationHandler, which reads the
 * destination's arguments to set showBottomBar, store the analytics screen name and, when a name
 * exists, track a ScreenViewEvent.
 */
package no.norsatix.tienda.app

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.core.os.BundleCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import no.norsatix.tienda.analytics.events.ScreenViewEvent
import no.norsatix.tienda.analytics.events.ScreenViewNavigationStyle
import no.norsatix.tienda.app.navigation.analyticsName
import no.norsatix.tienda.app.navigation.isFullScreen
import no.norsatix.tienda.app.navigation.model.NavigationAnalytics

class ScreenViewTracker(
    private val navController: NavController,
    private val activity: MainActivity,
    private val showBottomBar: MutableState<Boolean>
) {

  /**
   * Each call adds another listener, so calling it twice would handle every destination change
   * twice.
   */
  fun start() {
    val handler = NavigationHandler(activity, showBottomBar)
    // The listener is also called at once for the current destination, if there is one.
    navController.addOnDestinationChangedListener { controller, destination, arguments ->
      handler.handleNavigation(controller, destination, arguments)
    }
  }

  class NavigationHandler(
      private val activity: MainActivity,
      private val showBottomBar: MutableState<Boolean>
  ) {
    fun handleNavigation(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
      onDestinationChanged(activity, showBottomBar, controller, destination, arguments)
    }
    companion object {
      private fun onDestinationChanged(
          activity: MainActivity,
          showBottomBar: MutableState<Boolean>,
          navController: NavController,
          destination: NavDestination,
          arguments: Bundle?
      ) {
        val fullScreen = arguments.isFullScreen()

        // A full-screen destination gives false whatever the splash state; otherwise the bar shows
        // once the splash is gone.
        showBottomBar.value = !fullScreen && !activity.viewModel.isSplashShown

        val screenName = arguments.analyticsName(activity)
        val analyticsScreenNavigation =
            (if (Build.VERSION.SDK_INT >= 33) {
              // API 33 and up use BundleCompat's typed getter, older versions the deprecated one;
              // null arguments or no "param" entry give null, while a Parcelable of another type
              // makes the cast throw.
              arguments?.let { BundleCompat.getParcelable(it, "param", Parcelable::class.java) }
            } else {
              @Suppress("DEPRECATION")
              arguments?.getParcelable<Parcelable>("param")
            }) as NavigationAnalytics?

        activity.analytics.screenName = screenName
        // The name is stored even when null, but an event is tracked only for a non-null name,
        // styled FULL_SCREEN for full-screen destinations and POPUP otherwise.
        screenName?.let {
          activity.analytics.track(
              ScreenViewEvent(
                  screenName = it,
                  id = analyticsScreenNavigation?.extraId,
                  name = analyticsScreenNavigation?.extraName,
                  navigationStyle =
                      if (fullScreen) {
                        ScreenViewNavigationStyle.FULL_SCREEN
                      } else {
                        ScreenViewNavigationStyle.POPUP
                      }))
        }
      }
    }
  }
}

package no.norsatix.tienda.app

import android.os.Build
import android.os.Bundle
import com.belretec.messenger.support.Aj1
import com.belretec.messenger.support.Ak1
import com.belretec.messenger.support.Qk1
import com.belretec.messenger.support.el1
import com.belretec.messenger.support.l2
import no.norsatix.tienda.analytics.events.ScreenViewEvent
import no.norsatix.tienda.analytics.events.ScreenViewNavigationStyle
import no.norsatix.tienda.app.navigation.analyticsName
import no.norsatix.tienda.app.navigation.isFullScreen
import no.norsatix.tienda.app.navigation.model.NavigationAnalytics

/**
 * Subscribes to navigation changes and, for each destination, sets bottom-bar visibility and
 * reports a screen view.
 */
class ScreenViewTracker(
    private val navController: el1,
    private val activity: MainActivity,
    private val showBottomBar: Aj1
) {

  fun start() {
    val handler = NavigationHandler(activity, showBottomBar)
    // The listener only fires on later changes, so the current destination is replayed by hand
    // below.
    navController.q.add { controller, destination, arguments ->
      handler.handleNavigation(controller, destination, arguments)
    }
    // Apply the current destination right away
    navController.g.lastOrNull()?.apply { handler.handleNavigation(navController, e, a()) }
  }

  class NavigationHandler(
      private val activity: MainActivity,
      private val showBottomBar: Aj1
  ) {
    fun handleNavigation(
        controller: Ak1,
        destination: Qk1,
        arguments: Bundle?
    ) {
      onDestinationChanged(activity, showBottomBar, controller, destination, arguments)
    }
    companion object {
      private fun onDestinationChanged(
          activity: MainActivity,
          showBottomBar: Aj1,
          navController: Ak1,
          destination: Qk1,
          arguments: Bundle?
      ) {
        val fullScreen = isFullScreen(arguments)

        // The splash check keeps the bar hidden while the splash is up, even on a destination that
        // is not full screen.
        showBottomBar.value = !fullScreen && !activity.viewModel.isSplashShown

        val screenName = analyticsName(arguments, activity)
        // On API 33 and above the typed parcelable lookup replaces the deprecated one; both read
        // the same "param" entry as NavigationAnalytics.
        val analyticsScreenNavigation =
            (if (Build.VERSION.SDK_INT >= 33) {
              arguments?.let { l2.s(it) }
            } else {
              @Suppress("DEPRECATION")
              arguments?.getParcelable<NavigationAnalytics>("param")
            }) as NavigationAnalytics?

        activity.analytics.screenName = screenName
        // Destinations without an analytics name still update visibility and clear screenName, but
        // send no event.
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

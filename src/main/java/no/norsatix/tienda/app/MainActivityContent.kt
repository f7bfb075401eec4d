package no.norsatix.tienda.app

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.A92
import com.belretec.messenger.support.Ag1
import com.belretec.messenger.support.Aj1
import com.belretec.messenger.support.IX1
import com.belretec.messenger.support.bu
import com.belretec.messenger.support.cl1
import com.belretec.messenger.support.dd3
import com.belretec.messenger.support.el1
import com.belretec.messenger.support.gl1
import com.belretec.messenger.support.h71
import com.belretec.messenger.support.hl0
import com.belretec.messenger.support.ie0
import com.belretec.messenger.support.jd2
import com.belretec.messenger.support.kT0
import com.belretec.messenger.support.kV1
import com.belretec.messenger.support.oi0
import com.belretec.messenger.support.uv2
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarHost
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.feature.base.TiendaBottomBar

/**
 * Root composable of the main activity: a bottom sheet host wrapping a scaffold with bottom bar,
 * snackbar host and navigation content.
 */
internal class MainActivityContent(
    private val bottomSheetNavigator: bu,
    private val showBottomBar: Aj1,
    private val navController: el1,
    private val currentDestination: uv2,
    private val bottomBarItems: jd2,
    private val snackBarHostState: A92,
    private val engine: gl1
) {

  @Composable
  operator fun invoke() {
    SystemUiColors()
    val sheetBackground = TiendaTheme.semanticColors.background.sheet
    // Only the top corners take the sheet radius, both set from the same dimension.
    h71.i(
        bottomSheetNavigator,
        null,
        TiendaDimensions.sheetCornerRadius.let {
          kV1.c(it, it)
        },
        0.0f,
        sheetBackground,
        0L,
        0L) {
          // Insets are zeroed here, so window insets are left for the content and bars to handle.
          IX1.a(
              bottomBar = {
                // Slide in and out over half of the bar's height
                androidx.compose.animation.a.d(
                    showBottomBar.value,
                    enter = ie0.g { it / 2 },
                    exit = ie0.h { it / 2 }) {
                      // Even when showBottomBar is true, an empty item list renders an empty
                      // animated slot rather than a bar.
                      if (bottomBarItems.value.isNotEmpty()) {
                        TiendaBottomBar(
                            navController,
                            oi0.b(bottomBarItems.value),
                            currentDestination)
                      }
                    }
              },
              snackbarHost = {
                TiendaSnackBarHost(
                    snackBarHostState,
                    androidx.compose.foundation.layout.a.l(Ag1.d, y = -kT0.e))
              },
              containerColor = TiendaTheme.semanticColors.background.main,
              contentWindowInsets = dd3.b(0)) { innerPadding ->
                hl0.c(
                    cl1.a,
                    androidx.compose.foundation.layout.a.m(Ag1.d, innerPadding),
                    null,
                    null,
                    engine,
                    navController,
                    null) {
                      navController.h()
                    }
              }
        }
  }
}

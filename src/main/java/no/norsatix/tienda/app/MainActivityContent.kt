/*
 * Lays out the main activity's screen: system bar colors are applied first, then a modal
 * bottom-sheet layout wraps a Scaffold whose bottom bar, snackbar host and navigation host are fed
 * from the constructor's states and navigation objects. The bottom bar slot reads showBottomBar
 * and bottomBarItems when it composes, so changes to those states update the bar.
 */
package no.norsatix.tienda.app

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material.navigation.ModalBottomSheetLayout
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.generated.NavGraphs
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.NavHostEngine
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.feature.base.BottomBarDestination
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarHost
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.feature.base.TiendaBottomBar

/**
 * The same navController goes to both the bottom bar and the nav host, so tapping a bar item
 * changes what the host shows.
 */
internal class MainActivityContent(
    private val bottomSheetNavigator: BottomSheetNavigator,
    private val showBottomBar: State<Boolean>,
    private val navController: NavHostController,
    private val currentDestination: DestinationSpec,
    private val bottomBarItems: State<List<BottomBarDestination>>,
    private val snackBarHostState: SnackbarHostState,
    private val engine: NavHostEngine
) {

  @Composable
  operator fun invoke() {
    SystemUiColors()
    val sheetBackground = TiendaTheme.semanticColors.background.sheet
    // The sheet layout is the outermost container, so sheets from bottomSheetNavigator are drawn
    // over the whole Scaffold, bottom bar included.
    ModalBottomSheetLayout(
        bottomSheetNavigator,
        sheetShape = TiendaDimensions.sheetCornerRadius.let {
          // Only the top two corners are rounded, since the sheet rises from the bottom edge.
          RoundedCornerShape(topStart = it, topEnd = it)
        },
        sheetElevation = 0.dp,
        sheetBackgroundColor = sheetBackground) {
          // A zero contentWindowInsets keeps the Scaffold from adding system-bar insets to
          // innerPadding, so the nav host is padded only for the Scaffold's own bars; the snackbar
          // host is lifted by SpacingScale.e from its default spot.
          Scaffold(
              bottomBar = {
                // Slide in and out over half of the bar's height
                AnimatedVisibility(
                    showBottomBar.value,
                    enter = slideInVertically { it / 2 },
                    exit = slideOutVertically { it / 2 }) {
                      // With an empty item list nothing is drawn even while showBottomBar is true,
                      // so no empty bar appears.
                      if (bottomBarItems.value.isNotEmpty()) {
                        TiendaBottomBar(
                            navController,
                            bottomBarItems.value.toImmutableList(),
                            currentDestination)
                      }
                    }
              },
              snackbarHost = {
                TiendaSnackBarHost(
                    snackBarHostState,
                    Modifier.offset(y = -SpacingScale.e))
              },
              containerColor = TiendaTheme.semanticColors.background.main,
              contentWindowInsets = WindowInsets(0)) { innerPadding ->
                DestinationsNavHost(
                    navGraph = NavGraphs.root,
                    modifier = Modifier.padding(innerPadding),
                    engine = engine,
                    navController = navController)
              }
        }
  }
}

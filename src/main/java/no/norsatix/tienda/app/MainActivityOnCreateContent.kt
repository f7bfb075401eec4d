/*
 * Builds the main activity's Compose tree: it gathers view-model flows as state, creates one
 * navigation controller backed by a bottom sheet navigator, and starts side effects keyed on those
 * states. The current destination, the bottom bar items and the snackbar host are shared between
 * the effects and MainActivityContent, which renders inside the chosen theme.
 */
package no.norsatix.tienda.app

import android.os.Bundle
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import com.ramcosta.composedestinations.generated.NavGraphs
import com.ramcosta.composedestinations.rememberNavHostEngine
import com.ramcosta.composedestinations.utils.currentDestinationAsState
import com.ramcosta.composedestinations.utils.startDestination
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.darkmode.DarkMode
import no.norsatix.tienda.feature.webview.WebviewPushViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Content of MainActivity.onCreate(): sets up the nav controller with its bottom sheet navigator,
 * the launched effects (bonus snackbar, push and pop-back subscriptions, app-open tracking,
 * restart on logout, screen views) and the theme around MainActivityContent.
 */
@Composable
fun AppEntry(activity: MainActivity, savedInstanceState: Bundle?) {
    val webviewPushViewModel: WebviewPushViewModel = koinViewModel()
    // Passed to ScreenViewTracker and to MainActivityContent, so both work on the same mutable
    // flag.
    val showBottomBar = remember { mutableStateOf(false) }

    // Starts empty before the first emission, so the effect keyed on it runs once with an empty
    // list.
    val bottomBarItems = activity.viewModel.bottomBar.collectAsState(emptyList())
    val bonusSnackBarText = activity.viewModel.bonusSnackBarText.collectAsState(null)
    val engine = rememberNavHostEngine()

    // The sheet accepts every value change and skips the half-expanded state.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Remembered so the navigator and sheet state survive recomposition; a new navigator would
    // detach the controller's sheet destinations.
    val bottomSheetNavigator = remember { BottomSheetNavigator(sheetState) }
    val navController = rememberNavController(bottomSheetNavigator)
    val restartApp = activity.viewModel.restartApp.collectAsState(null)

    // Before the back stack emits, the root graph's start destination stands in, so the effects
    // and content below never get null.
    val currentDestination = navController.currentDestinationAsState().value ?: NavGraphs.root.startDestination

    val snackBarHostState = remember { SnackbarHostState() }
    // Remembered outside the effect so the count carries over when the snackbar effect restarts.
    val numberOfBonusSnackBarTextChanges = remember { mutableIntStateOf(0) }

    // Relaunching on each text change cancels the previous run; the destination passed is the one
    // captured at launch.
    LaunchedEffect(bonusSnackBarText.value) {
        bonusSnackBarUpdate(currentDestination, numberOfBonusSnackBarTextChanges, bonusSnackBarText, snackBarHostState)
    }
    // Destination changes alone do not restart these subscriptions, only a new list of items.
    LaunchedEffect(bottomBarItems.value) {
        bottomBarSubscriptions(this, bottomBarItems, activity, navController, currentDestination, webviewPushViewModel)
    }
    // The bundle does not change within one composition, so this runs once per activity creation.
    LaunchedEffect(savedInstanceState) {
        trackAppOpen(activity, savedInstanceState)
    }
    LaunchedEffect(restartApp.value) {
        restartOnLogout(activity, restartApp)
    }
    // Unit as key runs the tracker once for as long as this composition lives.
    LaunchedEffect(Unit) {
        ScreenViewTracker(navController, activity, showBottomBar).start()
    }

    // collectAsState without an initial value needs a StateFlow; SYSTEM follows the device
    // setting.
    val darkTheme =
        when (activity.viewModel.darkMode.collectAsState().value) {
            DarkMode.DARK -> true
            DarkMode.LIGHT -> false
            DarkMode.SYSTEM -> isSystemInDarkTheme()
        }

    TiendaTheme(darkTheme) {
        // MainActivityContent returns a composable function, which is invoked at once.
        MainActivityContent(
            bottomSheetNavigator,
            showBottomBar,
            navController,
            currentDestination,
            bottomBarItems,
            snackBarHostState,
            engine,
        )()
    }
}

// Stand-in for androidx.compose.material:material-navigation (BottomSheetNavigator, ModalBottomSheetLayout,
// NavGraphBuilder.bottomSheet), which is not served here. Only what the app calls: a navigator whose
// destinations show, one at a time, in a material ModalBottomSheetLayout over the nav host.
package androidx.compose.material.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.FloatingWindow
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import androidx.navigation.compose.LocalOwnersProvider
import androidx.navigation.get
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@OptIn(ExperimentalMaterialApi::class)
@Navigator.Name("bottomSheet")
class BottomSheetNavigator(val sheetState: ModalBottomSheetState) : Navigator<BottomSheetNavigator.Destination>() {

    class Destination(
        navigator: BottomSheetNavigator,
        internal val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
    ) : NavDestination(navigator), FloatingWindow

    private val emptyBackStack = MutableStateFlow<List<NavBackStackEntry>>(emptyList())

    /** Snapshot state (as the library keeps it), so the sheet layout, composed before the nav host attaches this, recomposes onto the real back stack. */
    private var attached by mutableStateOf(false)

    override fun onAttach(state: NavigatorState) { super.onAttach(state); attached = true }

    /** The sheet entries; the top one is the one shown. */
    internal val backStack: StateFlow<List<NavBackStackEntry>>
        get() = if (attached) state.backStack else emptyBackStack

    override fun createDestination(): Destination = Destination(this) {}

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
        entries.forEach { state.push(it) }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.pop(popUpTo, savedState)
    }
}

/**
 * Hosts [content] (the nav host) under a modal sheet that shows the navigator's top entry; hiding the
 * sheet by hand pops that entry.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalBottomSheetLayout(
    bottomSheetNavigator: BottomSheetNavigator,
    modifier: Modifier = Modifier,
    sheetShape: Shape = MaterialTheme.shapes.large,
    sheetElevation: Dp = ModalBottomSheetDefaults.Elevation,
    sheetBackgroundColor: Color = MaterialTheme.colors.surface,
    sheetContentColor: Color = contentColorFor(sheetBackgroundColor),
    scrimColor: Color = ModalBottomSheetDefaults.scrimColor,
    content: @Composable () -> Unit,
) {
    val sheetState = bottomSheetNavigator.sheetState
    val entries by bottomSheetNavigator.backStack.collectAsState()
    val top = entries.lastOrNull()
    val stateHolder = rememberSaveableStateHolder()
    LaunchedEffect(top) {
        if (top != null) sheetState.show() else sheetState.hide()
    }
    LaunchedEffect(sheetState.currentValue, top) {
        if (top != null && sheetState.currentValue == ModalBottomSheetValue.Hidden && !sheetState.isVisible &&
            sheetState.targetValue == ModalBottomSheetValue.Hidden
        ) {
            // Dismissed by the user (swipe or scrim): the entry leaves the back stack too.
            if (top.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                bottomSheetNavigator.popBackStack(top, false)
            }
        }
    }
    androidx.compose.material.ModalBottomSheetLayout(
        sheetContent = {
            if (top != null) {
                top.LocalOwnersProvider(stateHolder) {
                    (top.destination as BottomSheetNavigator.Destination).content(this, top)
                }
            } else {
                // The material sheet needs some content to measure while hidden.
                Box(Modifier.height(1.dp))
            }
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetShape = sheetShape,
        sheetElevation = sheetElevation,
        sheetBackgroundColor = sheetBackgroundColor,
        sheetContentColor = sheetContentColor,
        scrimColor = scrimColor,
        content = content,
    )
}

/** Adds a destination shown in the bottom sheet. */
fun NavGraphBuilder.bottomSheet(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
) {
    val destination = BottomSheetNavigator.Destination(provider[BottomSheetNavigator::class], content).apply {
        this.route = route
        arguments.forEach { addArgument(it.name, it.argument) }
        deepLinks.forEach { addDeepLink(it) }
    }
    addDestination(destination)
}

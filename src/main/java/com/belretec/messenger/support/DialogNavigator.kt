/*
 * Supplies a navigator named dialog whose destinations implement FloatingWindow, so Navigation
 * shows them over the previous destination instead of replacing it. navigate pushes each entry
 * onto the navigator state in order. popBackStack pops one entry and completes the transitions of
 * the entries after it.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

@Navigator.Name("dialog")
class DialogNavigator : Navigator<NavDestination>() {

    override fun createDestination(): NavDestination {
        // A destination built this way renders nothing, because its content lambda is empty.
        return DialogDestination(
            navigator = this,
            dependencies = { }
        )
    }

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        entries.forEach { entry ->
            state.push(entry)
        }
    }

    override fun popBackStack(entry: NavBackStackEntry, savedState: Boolean) {
        state.pop(entry, savedState)
        // The index is taken after pop; if the entry is gone, indexOf returns -1 and every
        // remaining entry is marked complete.
        val entryIndex = state.backStack.value.indexOf(entry)

        state.backStack.value.forEachIndexed { index, entry ->
            if(index>entryIndex){
                state.markTransitionComplete(entry)
            }
        }
    }

    companion object

    class DialogDestination(
        navigator: DialogNavigator, val dialogProperties: DialogProperties = DialogProperties(),
        val dependencies: @Composable (NavBackStackEntry) -> Unit
    ) : NavDestination(navigator), FloatingWindow
}

package com.belretec.messenger.support

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties as FlagSettings
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry as ListItem
import androidx.navigation.NavDestination as AbstractEdge
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.Navigator.Extras as NavigatorExtras
import androidx.navigation.Navigator.Name as NavigatorName

@NavigatorName("dialog")
class DialogNavigator : Navigator<AbstractEdge>() {

    override fun createDestination(): AbstractEdge {
        return DialogDestination(
            navigator = this,
            dependencies = { }
        )
    }

    override fun navigate(
        entries: List<ListItem>,
        navOptions: NavOptions?,
        navigatorExtras: NavigatorExtras?
    ) {
        entries.forEach { entry ->
            state.push(entry)
        }
    }

    override fun popBackStack(entry: ListItem, savedState: Boolean) {
        state.pop(entry, savedState)
        // The index is looked up after pop; if the entry is no longer on the stack, indexOf gives
        // -1 and every remaining entry is completed.
        val entryIndex = state.backStack.value.indexOf(entry)

        state.backStack.value.forEachIndexed { index, entry ->
            if(index>entryIndex){
                state.markTransitionComplete(entry)
            }
        }
    }

    companion object

    class DialogDestination(
        navigator: DialogNavigator, val dialogProperties: FlagSettings = FlagSettings(),
        val dependencies: @Composable (ListItem) -> Unit
    ) : AbstractEdge(navigator), FloatingWindow
}

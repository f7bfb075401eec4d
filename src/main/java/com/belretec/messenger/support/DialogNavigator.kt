package com.belretec.messenger.support

@NavigatorName("dialog")
class DialogNavigator : NavigatorHost() {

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
                state.completeTransition(entry)
            }
        }
    }

    companion object

    class DialogDestination(
        navigator: DialogNavigator, val dialogProperties: FlagSettings = FlagSettings(),
        val dependencies: ContentFunction
    ) : AbstractEdge(navigator), FloatingWindow
}

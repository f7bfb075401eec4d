/*
 * Renders one navigation destination. Each invoke looks up the destination's route in the
 * registry, keeps the result only if it is a ScreenCallbacks, and passes everything to
 * ScreenRenderer.ComposeSlotWithLoader together with the composer.
 */
package com.belretec.messenger.support

class NavComposableFunction(
    @JvmField val routeResolver: DestinationRegistry,
    @JvmField val destination: ComposableDestination,
    @JvmField val state: ScreenState2,
    @JvmField val callbacks: ContentFunction
) : ScopeContext {
    override fun invoke(scope: ContentLayer, navBackStackEntry: ListItem, composer: UiComposer?, intValue: Int) {
        val currentRoute = destination.route
        val t1 = routeResolver.findDestination(currentRoute)
        // A missing destination, or one that is not a ScreenCallbacks, becomes null rather than
        // throwing.
        val t: ScreenCallbacks? = t1 as? ScreenCallbacks
        val contentFunction = callbacks

        // The last argument keeps bits 1 to 3 of intValue and moves bits 4 to 6 up to bits 10 to
        // 12. For example, 126 gives 14 or 7168, which is 7182.
        ScreenRenderer.ComposeSlotWithLoader(
            scope,
            destination,
            state,
            navBackStackEntry,
            contentFunction,
            t,
            composer,
            intValue and 14 or (intValue shl 6 and 7168)
        )
    }
}

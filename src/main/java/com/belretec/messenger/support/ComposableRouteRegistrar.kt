/*
 * Registers one destination into a navigation graph as a composable route. It looks up any
 * manually supplied callbacks for the route and wraps the destination's content in a composable
 * lambda. It then builds a ButtonScreenState.Route from the provider's navigator and copies the
 * route, arguments and deep links onto it before adding it to the builder's destinations.
 */
package com.belretec.messenger.support

object ComposableRouteRegistrar : TransitionSpec() {
    override fun NavGraphBuilder.addComposable(
        destination: ComposeDestination,
        navController: ScreenState2,
        dependenciesContainerBuilder: ContentFunction,
        manualComposableCalls: DestinationRegistry
    ) {
        val dependencies =
            manualComposableCalls.findDestination(destination.route) as? ScreenCallbacks<Any?>

        val route: String = destination.route
        val arguments: List<NamedArgument> = destination.arguments
        val deepLinks: List<NavDeepLink> = DelayKt.deepLinks(destination, manualComposableCalls)

        val composable =
            DestinationLambda(destination, navController, dependenciesContainerBuilder, dependencies, 1)

        val content: ComposableLambda2 =
            ComposableLambda2(-351163257, true, composable)

        val composeDestination = ButtonScreenState.Route(
            provider.getNavigator(
                ButtonScreenState::class.java
            ), content
        )
        composeDestination.route = route
        for (namedNavArgument in arguments) {
            composeDestination.addArgument(namedNavArgument.name, namedNavArgument.argument)
        }
        for (deepLink: NavDeepLink in deepLinks) {
            composeDestination.addDeepLink(deepLink)
        }
        destinations.add(composeDestination)
    }
}

/*
 * Abstract NavEntryScope base whose nested ScreenContextImpl supplies the destination, back-stack
 * entry and controller; lazyComponent is built once without thread synchronization, while scope
 * wraps navController anew on every read.
 */
package com.belretec.messenger.support

import kotlin.LazyThreadSafetyMode

abstract class ComposeNavBackStackEntry : NavEntryScope {
    class ScreenContextImpl(
        override val destination: ComposableDestination,
        override val backStackEntry: Subscription,
        override val navController: Worker,
        dependenciesContainerBuilder: ColorScheme,
    ) : ComposeNavBackStackEntry()

    val lazyComponent: Any? by lazy(LazyThreadSafetyMode.NONE, NavArgsInitializer(this, 19))

    val scope: NavControllerAdapter
        get() = NavControllerAdapter(navController)
}

/*
 * Holds three maps keyed by route: destination content, animations and deep links. findDestination
 * looks up content by the exact route string and returns null when no entry exists.
 */
package com.belretec.messenger.support

import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.manualcomposablecalls.DestinationLambda
import com.ramcosta.composedestinations.spec.DestinationStyle

public class DestinationRegistry(
    map: Map<String, DestinationLambda<*>>,
    animations: Map<String, DestinationStyle.Animated>,
    deepLinks: Map<String, List<NavDeepLink>>,
) {
    val destinations: Map<String, DestinationLambda<*>> = map
    val animations: Map<String, DestinationStyle.Animated> = animations
    val deepLinks: Map<String, List<NavDeepLink>> = deepLinks

    public fun findDestination(route: String): DestinationLambda<*>? {
        return this.destinations[route]
    }

    /** Base of the registry builders (DefaultDestinationBuilder adds nothing to it). */
    public open class Builder
}

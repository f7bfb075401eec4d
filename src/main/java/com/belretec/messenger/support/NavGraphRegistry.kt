/*
 * Collects navigation graphs by route, recursively registering each graph's nested graphs so one
 * call adds a whole tree in visiting order.
 */
package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.TypedNavGraphSpec

public class NavGraphRegistry {
    @JvmField
    public val graphsByRoute: LinkedHashMap<String, TypedNavGraphSpec<*, *>> = LinkedHashMap<String, TypedNavGraphSpec<*, *>>()
    
    public fun registerGraph(navGraph: TypedNavGraphSpec<*, *>) {
        // put stores the graph before the check, so a clashing route is already replaced when the
        // exception is thrown; registering the same instance again is allowed.
        val existingGraph: TypedNavGraphSpec<*, *>? = (this.graphsByRoute.put(navGraph.route, navGraph))
        if (((existingGraph != null) && (existingGraph !== navGraph))) {
            throw IllegalArgumentException(("Registering multiple navigation graphs with same route ('" + navGraph.route + "') is not allowed."))
        }
        for (nestedNavGraph in navGraph.nestedNavGraphs) {
            this.registerGraph(nestedNavGraph)
        }
    }
}

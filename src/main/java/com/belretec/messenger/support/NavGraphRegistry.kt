package com.belretec.messenger.support

public class NavGraphRegistry {
    @JvmField
    public val graphsByRoute: LinkedHashMap<String, NavGraph> = LinkedHashMap<String, NavGraph>()
    
    public fun registerGraph(navGraph: NavGraph) {
        // put runs before the check, so this also detects routes already registered.
        val existingGraph: NavGraph? = (this.graphsByRoute.put(navGraph.route, navGraph))
        // Registering the same instance again is allowed; only a different graph under a taken
        // route is rejected.
        if (((existingGraph != null) && (existingGraph !== navGraph))) {
            throw IllegalArgumentException(("Registering multiple navigation graphs with same route ('" + navGraph.route + "') is not allowed."))
        }
        // Nested graphs are registered recursively, so routes must be unique across the whole
        // tree.
        for (nestedNavGraph in navGraph.nestedNavGraphs) {
            this.registerGraph(nestedNavGraph)
        }
    }
}

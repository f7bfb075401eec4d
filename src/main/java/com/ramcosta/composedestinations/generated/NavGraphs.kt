/*
 * Single entry point exposing both graph objects by short names; root already nests debug, so
 * handing root to a host covers both.
 */
package com.ramcosta.composedestinations.generated

import com.ramcosta.composedestinations.generated.navgraphs.DebugNavGraph
import com.ramcosta.composedestinations.generated.navgraphs.RootNavGraph

/**
 * The app's navigation graphs: root is the one MainActivityContent hands to DestinationsNavHost.
 */
object NavGraphs {
    val root = RootNavGraph
    val debug = DebugNavGraph
}

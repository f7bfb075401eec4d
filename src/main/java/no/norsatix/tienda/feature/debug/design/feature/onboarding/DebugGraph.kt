package no.norsatix.tienda.feature.debug.design.feature.onboarding

import com.ramcosta.composedestinations.annotation.NavGraph
import com.ramcosta.composedestinations.annotation.RootGraph

/**
 * The debug graph of `@Destination<DebugGraph>` (DebugNavGraph), nested in the root graph.
 */
@NavGraph<RootGraph>
annotation class DebugGraph

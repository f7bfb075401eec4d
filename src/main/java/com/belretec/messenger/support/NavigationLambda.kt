/*
 * Routes a single Function1 to one of five calls, chosen by idMass, casting its five stored values
 * and the invoke argument to the types that call expects. Value 0 calls
 * observeLifecycleDisposable, 1 and 2 register a nav graph, 3 adds items for a horizontal list
 * block, and any other value builds the search screen. If a stored value does not match what its
 * idMass branch expects, the cast throws ClassCastException when invoke runs.
 */
package com.belretec.messenger.support

import com.ramcosta.composedestinations.generated.navgraphs.RootNavGraph
import kotlinx.coroutines.CoroutineScope
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.core.common.ui.extensions.observeLifecycleDisposable
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.addListItems
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.feature.search.product.ProductSearchViewModel
import no.norsatix.tienda.feature.search.searchScreen

class NavigationLambda(
    val owner: Any?,
    val purity: Any?,
    val args: Any?,
    val navigator: Any?,
    val config: Any?,
    val idMass: Int
) : Function1<Any?, Any?> {
    /**
     * A cast to a function type checks only the arity at run time, not the parameter or return
     * types, so a wrong lambda fails only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(controller: Any?): Any? =
        when (idMass) {
            // Returns whatever observeLifecycleDisposable returns.
            0 -> {
                observeLifecycleDisposable(
                    owner as LifecycleSource,
                    purity as () -> Unit,
                    args as () -> Unit,
                    navigator as () -> Unit,
                    config as () -> Unit,
                    controller as DisposableScope
                )
            }

            1 -> {
                val builder = controller as GraphBuilder
                val engine = owner as NavigationEngine
                // Requires the engine to be a DefaultNavigationEngine, whose type seeds the
                // registry builder.
                val registryBuilder = DestinationRegistryBuilder((engine as DefaultNavigationEngine).type)
                (config as (DestinationRegistryBuilder) -> Unit).invoke(registryBuilder)
                val registry = DestinationRegistry(registryBuilder.entries, registryBuilder.overrides, registryBuilder.extras)
                registerNavGraph(builder, engine, purity as RootNavGraph, args as NavHostHandle, navigator as ContentFunction, registry)
                // Returns Unit, whatever registerNavGraph returns.
                Unit
            }

            2 -> {
                // Same registration as branch 1, but the registry arrives prebuilt in config and
                // the graph is any NavGraphDefinition.
                registerNavGraph(controller as GraphBuilder, owner as NavigationEngine, purity as NavGraphDefinition, args as NavHostHandle, navigator as ContentFunction, config as DestinationRegistry)
                Unit
            }

            3 -> {
                addListItems(owner as BlockItemUi.HorizontalListBlockUi, purity as ImageLoader, args as ResourceHelper, navigator as AnalyticsHelper, config as (Any?) -> Unit, controller as ListScope)
            }

            else -> {
                // Every idMass other than 0 to 3, negatives included, lands here.
                searchScreen(owner as ProductSearchViewModel, purity as NavigationController, args as AnalyticsHelper, navigator as CoroutineScope, config as ShopListController, controller as PairList)
            }
        }
}

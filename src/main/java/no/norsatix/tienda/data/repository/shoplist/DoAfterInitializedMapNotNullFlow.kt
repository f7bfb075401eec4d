/*
 * Wraps a LoginState flow. Each collection runs one upstream collection and routes every value
 * through DoAfterInitializedMapNotNullCollector, which maps it to an Initialization or drops it.
 */
package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.repository.base.Initialization
import no.norsatix.tienda.data.repository.user.LoginState

class DoAfterInitializedMapNotNullFlow(
    internal val upstream: Flow<LoginState>,
    internal val repository: ShopListRepository,
    internal val defaultInitializedFlow: () -> Flow<Initialization>,
) : Flow<Initialization> {

    override suspend fun collect(collector: FlowCollector<Initialization>) {
        upstream.collect(DoAfterInitializedMapNotNullCollector(collector, repository, defaultInitializedFlow))
    }
}

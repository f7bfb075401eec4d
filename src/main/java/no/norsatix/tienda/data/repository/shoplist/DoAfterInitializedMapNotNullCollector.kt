/*
 * Turns each login state from the upstream into an Initialization for the downstream collector.
 * For a logged-in user, it waits for the first value of the default initialization flow. For a
 * logged-out user, it clears the paginated result list, marks the repository Idle and passes Idle
 * on. Any other state is dropped.
 */
package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import no.norsatix.tienda.api.changeValue
import no.norsatix.tienda.data.repository.base.Initialization
import no.norsatix.tienda.data.repository.user.LoginState

class DoAfterInitializedMapNotNullCollector<T>(
    internal val downstream: FlowCollector<Initialization>,
    internal val repository: ShopListRepository,
    /** Supplies the default initialization flow of the Initializable interface, awaited once the user is logged in. */
    internal val defaultInitializedFlow: () -> Flow<Initialization>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast requires the upstream to emit only LoginState values.
        val initialization: Initialization? = when (value as LoginState) {
            is LoginState.UserLoggedIn -> defaultInitializedFlow().first()
            is LoginState.NotLoggedIn -> {
                repository.pagination.resultList.changeValue { ResetResultListFunction(it) }
                repository.isInitialized.value = Initialization.Idle
                Initialization.Idle
            }
            else -> null
        }
        // A null here means no branch matched, so nothing is emitted.
        if (initialization != null) {
            downstream.emit(initialization)
        }
    }
}

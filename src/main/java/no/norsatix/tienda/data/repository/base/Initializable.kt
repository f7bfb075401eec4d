package no.norsatix.tienda.data.repository.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

interface Initializable {

    val isInitialized: MutableStateFlow<Initialization>

    /**
     * Function for initializing repositories.
     * This function should only be invoked in the [doAfterInitializedFlow] function.
     */
    suspend fun initialize()

    /**
     * Function for making sure that the repository is initialized before accessing it's state
     */
    fun doAfterInitializedFlow(): Flow<Initialization> {
        // Every collector of the shared state flow runs this onEach, so a collector that sees Idle
        // calls initialize itself; nothing here moves the state to Loading first.
        return isInitialized.onEach { initialization ->
            if (initialization.shouldInitialize()) {
                initialize()
                // Setting Ready re-emits through the flow, so the filter lets callers continue
                // only after initialize returns; if initialize throws, the state stays unchanged.
                isInitialized.value = Initialization.Ready
            }
        }.filter { it is Initialization.Ready }
    }
}

/*
 * Each change carries a completion deferred that the data source completes with true or false;
 * restart swaps in a fresh one so the change can be sent again.
 */
package no.norsatix.tienda.data.repository.base.datasource

import kotlinx.coroutines.CompletableDeferred
import no.norsatix.tienda.api.safeCancel

sealed class DataSourceChange<T> {

    var completion: CompletableDeferred<Boolean> = CompletableDeferred()
        private set

    open fun restart(): DataSourceChange<T> {
        completion.safeCancel()
        completion = CompletableDeferred()
        return this
    }

    open class Custom<T> : DataSourceChange<T>()

    data class Set<T>(val newData: T) : DataSourceChange<T>()

    data class Update<T>(val update: (T) -> T) : DataSourceChange<T>()
}

/*
 * Keeps RegistryEntry objects both in an ordered list and in a table keyed by id, together with an
 * id counter, optional callbacks and a Compose state holding a map snapshot. sortedItems sorts the
 * list in place, and remove deletes an entry from both collections and then reports its id to
 * onRemoved.
 */
package com.belretec.messenger.support

import androidx.collection.LongObjectMap
import androidx.collection.MutableLongObjectMap
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.core.state.RegistryCallback

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicLong

class IdentityRegistry(lastId: Long) : Registrar {
    constructor() : this(1)

    companion object {
        val initialSpec = StateSaver(16, SaveLambdas.registrySave, RestoreLambdas.registryRestore)
    }

    val items = arrayListOf<RegistryEntry>()
    val table = MutableLongObjectMap<RegistryEntry>()
    val nextId = AtomicLong(lastId)
    val mapState: MutableState<LongObjectMap<RegistryEntry>> = mutableStateOf(emptyLongObjectMap())
    var sorted: Boolean = false
    var primary: RegistryCallback? = null
    var secondary: StartCallback? = null
    var filter: UpdateCallback? = null
    var selector: ViewModelSelector? = null
    var fallback: RegistryCallback? = null
    var onRemoved: RemovalCallback? = null
    val map: LongObjectMap<RegistryEntry> get() = mapState.value
    /**
     * Returns true when no filter is set. Otherwise it wraps both positions in PackedPosition,
     * passes false as the fifth argument and casts the filter's result to Boolean.
     */
    fun notifyUpdate(scope: ComposeScope, newPosition: Long, previousPosition: Long, mode: UpdateMode, isStart: Boolean): Boolean =
        filter?.let { it.invoke(isStart, scope, PackedPosition(newPosition), PackedPosition(previousPosition), false, mode) as Boolean } ?: true

    fun sortedItems(scope: ComposeScope): ArrayList<RegistryEntry> {
        // The list is sorted only while sorted is false, and later calls return it as it stands.
        // Setting sorted back to false makes the next call sort again.
        if (!sorted) {
            CollectionUtils.sortWith(items, LambdaComparator(ScopeLambda(scope, 21), 2))
            sorted = true
        }
        return items
    }

    fun remove(entry: RegistryEntry): Unit {
        val id = entry.id
        // An id that is not in the table returns early, so removing the same entry twice calls
        // onRemoved only once.
        if (!table.containsKey(id)) return
        items.remove(entry)
        table.remove(id)
        onRemoved?.invoke(id)
    }
}

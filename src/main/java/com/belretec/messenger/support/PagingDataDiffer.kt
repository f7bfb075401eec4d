/*
 * Holds the currently presented paged list and its load states, and turns index reads into access
 * hints for the loader. get reads through the current pageStore. dispatchLoadStates pushes changed
 * source and mediator states into the combined collection. Subclasses supply presentNewList to
 * swap in a new store.
 */
package com.belretec.messenger.support

import java.util.concurrent.CopyOnWriteArrayList

public abstract class PagingDataDiffer(
    val differCallback: DifferCallback,
    val mainDispatcher: UiDispatcher = AppDispatchers.main,
) {
    var hintReceiver: AccessHintReceiver? = null

    /**
     * Volatile so that writes made in get are seen by readers on other threads.
     */
    @Volatile
    var lastAccessedIndexUnfulfilled: Boolean = false

    @Volatile
    var lastAccessedIndex: Int = 0

    var pageStore: PageStore = PageStore.initial

    val combinedLoadStatesCollection = LoadStatesCollection()

    val onPagesUpdatedListeners = CopyOnWriteArrayList<Any>()

    val collectFromRunner = SerialRunner()

    val processPageEventCallback = PagingCallbacks(this, 10)

    val loadStateFlow = combinedLoadStatesCollection.stateFlow

    // Drops the oldest pending update when no collector keeps up.
    val onPagesUpdatedFlow = mutableEventFlow(0, 64, OverflowStrategy.DROP_OLDEST)

    /**
     * Registers one page-update listener bound to this differ at construction.
     */
    init {
        onPagesUpdatedListeners.add(PagesUpdatedListener(this, 1))
    }

    fun dispatchLoadStates(source: LoadStates, mediator: LoadStates?) {
        val collection = combinedLoadStatesCollection
        // Unchanged states are not dispatched again.
        if (collection.source == source && collection.mediator == mediator) {
            return
        }
        collection.isInitialized = true
        collection.source = source
        collection.mediator = mediator
        collection.update()
    }

    /** Returns the item at [index], or null for a placeholder, and passes the access on as a hint. */
    operator fun get(index: Int): Any? {
        // The access is recorded and hinted before the bounds check, so even an out-of-range index
        // does both. With size 10, placeholdersBefore 3 and dataCount 5, index 4 maps to storage
        // index 1, index 9 maps to 6 and returns null, and index 10 throws.
        lastAccessedIndexUnfulfilled = true
        lastAccessedIndex = index
        hintReceiver?.accessHint(pageStore.accessHintForPresenterIndex(index))
        val store = pageStore
        if (index >= 0 && index < store.size) {
            val storageIndex = index - store.placeholdersBefore
            return if (storageIndex >= 0 && storageIndex < store.dataCount) store.getFromStorage(storageIndex) else null
        }
        throw IndexOutOfBoundsException("Index: $index, Size: ${store.size}")
    }

    open fun postEvents(): Boolean = false

    abstract fun presentNewList(
        previousList: PlaceholderList,
        newList: PageStore,
        lastAccessedIndex: Int,
        onListPresentable: PresentCallback,
        continuation: PresentContinuation,
    ): Any?
}

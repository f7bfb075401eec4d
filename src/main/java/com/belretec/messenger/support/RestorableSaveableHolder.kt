/*
 * Saveable-state holder that forwards validation, saving, restoring and registration to
 * `delegate`, and routes Content and unregisterValue to a holder set later through
 * `wrappedHolder`. Keys whose Content has left composition collect in `pendingValues`, and
 * saveState unregisters them from the wrapped holder before delegating the save.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.saveable.SaveableHolder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

internal class RestorableSaveableHolder (
    private val delegate: ValueValidator,
) : ValueValidator, SaveableHolder {

    /**
     * Builds the delegate from a map of previously saved values together with the given validator.
     */
    constructor(ow: ValueValidator, map: Map<String, List<Any?>>) : this(RestoringRegistry(map, Callback5(ow, 19)))

    /**
     * Set by the provider that installs this holder, before any Content runs.
     */
    val wrappedHolder: ObservableState<SaveableHolder?> = StateFactory.stateOf(null)
    /**
     * A key is present only while its Content is out of composition; insertion order decides the
     * unregister order.
     */
    private val pendingValues = linkedSetOf<Any>()

    override fun canBeSaved(value: Any): Boolean {
        return delegate.canBeSaved(value)
    }

    override fun saveState(): Map<String, List<Any>> {
        // If no wrapped holder is set yet, unregistering is skipped and the save still proceeds.
        wrappedHolder.value?.run {
            pendingValues.forEach { unregisterValue(it) }
        }
        return delegate.saveState()
    }

    override fun consumeRestored(key: String): Any? {
        return delegate.consumeRestored(key)
    }

    override fun registerValue(key: String, valueProvider: () -> Any?): ValueRegistration {
        return delegate.registerValue(key, valueProvider)
    }

    @Composable
    override fun Content(
        key: Any,
        content: @Composable () -> Unit
    ) {
        val wrapped = wrappedHolder.value
            ?: throw IllegalArgumentException("null wrappedHolder")
        wrapped.Content(key, content)
        // Entering composition removes the key and disposal re-adds it, so a save drops only keys
        // not currently shown.
        DisposableEffect(key) {
            pendingValues -= key
            onDispose { pendingValues += key }
        }
    }

    override fun unregisterValue(key: Any) {
        val wrapped = wrappedHolder.value
            ?: throw IllegalArgumentException("null wrappedHolder")
        wrapped.unregisterValue(key)
    }

    companion object {
    }
}

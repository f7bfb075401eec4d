/*
 * Tracks saved values per child key for a Compose saveable-state holder. SaveableStateProvider
 * wraps each key in ReusableContent, remembers one RegistryEntry for it, exposes that entry's
 * ValueProvider through LocalSaveableRegistry and attaches a RegistryEntryEffect as a
 * DisposableEffect. disposeKey checks the registry map: a registered key has its entry marked
 * inactive, and any other key has its stored values dropped.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.saveable.SaveableHolder
import androidx.constraintlayout.core.state.RegistryCallback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ReusableContent
import androidx.compose.runtime.remember

/**
 * The implementation of [SaveableHolder]. Holds the saved values per key and gives each keyed
 * child its own [ValueProvider].
 */
class SaveableStateHolder(
    openSaveableState: MutableMap<Any, Map<String, List<Any?>>> = mutableMapOf()
) : SaveableHolder {

    companion object {
        @JvmField
        val defaultSaver = SnapshotPolicySpec(16, NO_SPEC, RESTORE_SPEC)
    }
    private val registry = mutableMapOf<Any, RegistryEntry>()

    var validator: ValueValidator? = null

    /**
     * Saved values per key for children that are not currently active.
     */
    private val values: MutableMap<Any, Map<String, List<Any?>>> = openSaveableState

    /**
     * Provides the registry entry of [key] to [content].
     */
    @Composable
    override fun SaveableStateProvider(
        key: Any,
        content: @Composable () -> Unit
    ) {
        // ReusableContent discards the remembered entry and effect when key changes, so a new key
        // never reuses another key's entry.
        ReusableContent(key) {
            val entry = remember {
                // A null validator, or a null result, skips the check; a false result makes
                // require throw IllegalArgumentException.
                validator?.isValid(key)?.let {
                    require(it) {
                        "Type of the key $key is not supported. On Android you can " +
                        "only use types which can be stored inside the Bundle."
                    }
                }
                RegistryEntry(key)
            }
            CompositionLocalProvider(
                LocalSaveableRegistry provides entry.valueProvider,
                content = content
            )
            val effect = remember(this@SaveableStateHolder, key, entry) {
                RegistryEntryEffect(entry, this@SaveableStateHolder, key)
            }
            // With Unit as its key the effect is not restarted on recomposition, only when this
            // content leaves composition.
            DisposableEffect(Unit, effect)
        }
    }


    override fun disposeKey(key: Any) {
        val entry = registry[key]
        if (entry != null) {
            entry.active = false
        } else {
            values.remove(key)
        }
    }



    /**
     * The entry corresponding to one child of this [SaveableStateHolder].
     */
    inner class RegistryEntry(val key: Any) {
        var active = true
        val valueProvider: ValueProvider
        init {
            // Null when nothing was saved for this key; the map is read once, when the entry is
            // built.
            val freshValueSnapshot = values[key]
            val registryCallback = RegistryCallback(this@SaveableStateHolder)
            valueProvider = ValueProvider(freshValueSnapshot, registryCallback)
        }
    }
}

/*
 * Maps each key to the scopes registered under it. A single scope is stored directly, and the
 * entry becomes an ElementMap once a second, distinct scope arrives. add writes straight into the
 * key and value slots found by findIndex. remove drops one scope for one key, and removeScope
 * drops a scope from every key. An entry is deleted once its last scope is gone.
 */
package com.belretec.messenger.support

internal class ScopeMap {
    // Each key maps either to a single scope or to an ElementMap of scopes
    private val scopes =
        createScatterHashMap<Any, Any>()

    fun add(key: Any, scope: Any) {
        val index = scopes.findIndex(key)
        val existing = if (index < 0) null else scopes.values[index]

        val scopesForKey =
            when (existing) {
                null -> scope
                is ElementMap<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    (existing as ElementMap<Any>).add(scope)
                    existing
                }
                else -> if (existing !== scope) {
                    ElementMap<Any>().apply {
                        add(existing)
                        add(scope)
                    }
                } else {
                    existing
                }
            }
        if (index < 0) {
            // A negative index is the inverted slot reserved for the new key
            val insertIndex = index.inv()
            scopes.keys[insertIndex] = key
            scopes.values[insertIndex] = scopesForKey
        } else {
            scopes.values[index] = scopesForKey
        }
    }

    // Remove only the scope associated with the given key
    fun remove(key: Any, scope: Any): Boolean {
        val scopesForKey = scopes[key] ?: return false
        val removed = when (scopesForKey) {
            is ElementMap<*> -> {
                @Suppress("UNCHECKED_CAST")
                val removed = (scopesForKey as ElementMap<Any>).remove(scope)
                // Example: add(k, a) then add(k, b) gives {a, b}. remove(k, a) leaves {b}, and
                // remove(k, b) then deletes k entirely.
                if (removed && scopesForKey.isEmpty()) {
                    scopes.remove(key)
                }
                removed
            }
            // A single stored scope is matched by equality here, while removeScope matches single
            // scopes by identity.
            scope -> {
                scopes.remove(key)
                true
            }
            else -> {
                false
            }
        }
        return removed
    }

    fun removeScope(scope: Any) {
        scopes.removeIf { _, observer ->
            when (observer) {
                is ElementMap<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    (observer as ElementMap<Any>).remove(scope)
                    // Returning true deletes the whole entry once its ElementMap has no scopes
                    // left.
                    observer.isEmpty()
                }
                else -> observer === scope
            }
        }
    }
}

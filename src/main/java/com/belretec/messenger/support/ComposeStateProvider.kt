/*
 * Subclasses turn call arguments into a ProvidedEntry through createRequest, and resolveState maps
 * that entry onto a holder. The holder is a mutable state holder for dynamic entries, a holder for
 * a compute function, or a fixed-value holder.
 */
package com.belretec.messenger.support

abstract class ComposeStateProvider(function: () -> Any?) : ScopedValue(function) {
    abstract fun createRequest(args: Any?): ProvidedEntry

    // Reuses the current holder when it still fits the request, otherwise creates a new one.
    final override fun resolveState(request: ProvidedEntry, current: EntryHolder?): EntryHolder? {
        var resolved: EntryHolder? = null
        if (current is StateEntryHolder) {
            if (request.isDynamic) {
                resolved = current
                // A reused state holder is updated in place, so readers of that state see the new
                // value.
                current.state.value = request.effectiveValue()
            }
        } else if (current is StaticEntryHolder) {
            // A static holder is kept only for a non-dynamic request whose value is set or
            // explicitly null, and only if that value equals the stored one.
            if ((request.explicitNull || request.value != null) && !request.isDynamic) {
                val value = request.effectiveValue()
                if (value == current.value) {
                    resolved = current
                }
            }
        } else if (current is ComputedEntryHolder) {
            // Compute functions are compared by identity, so an equal but new lambda gets a new
            // holder.
            if (request.compute === current.compute) {
                resolved = current
            }
        }
        if (resolved != null) {
            return resolved
        }
        var state = request.state
        if (request.isDynamic) {
            if (state == null) {
                var policy = request.policy
                if (policy == null) {
                    // With no policy given, the structural policy is used.
                    StateFactory.structuralPolicy()
                    policy = StructuralPolicy
                }
                state = StateFactory.createState(request.value, policy)
            }
            return StateEntryHolder(state)
        }
        val compute = request.compute
        if (compute != null) {
            return ComputedEntryHolder(compute)
        }
        // A non-dynamic request that carries a state object still gets a state holder, but only
        // when it has no compute function.
        if (state != null) {
            return StateEntryHolder(state)
        }
        return StaticEntryHolder(request.effectiveValue())
    }
}

package com.belretec.messenger.support

/**
 * Collects entries from the static scopes of visited owners, skipping the root.
 */
class StaticScopeCollector(
    val rootScope: ScopeOwner,
    val collected: LinkedHashSet<Any?>,
    val selector: (CollectableScope) -> Collection<Any?>
) : TaskBase() {

    /**
     * Returns true for the root and for owners without a collectable scope; returns false after
     * collecting.
     */
    override fun canHandle(target: Any?): Boolean {
        target as ScopeOwner
        if (target === rootScope) return true
        val tag = target.staticScope
        if (tag is CollectableScope) {
            // LinkedHashSet drops duplicates and keeps first-seen order.
            collected += selector(tag)
            return false
        }
        return true
    }

    override fun compute(): Any {
        // No result since we manually populate `collected`.
        return Unit
    }
}

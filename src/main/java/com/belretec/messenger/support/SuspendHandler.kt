package com.belretec.messenger.support

import androidx.compose.ui.node.Owner

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException

private val defaultMetrics: TextMetrics = DensityMetrics.instance

val threshold: Float = 0.125f / 18

/**
 * Waits until the tracked item moves or ends and returns it, or null if it is missing or already claimed.
 */
suspend fun findNextItem(ownerRef: OwnerRef, ownerId: Long): Owner? {
    // Checked once against the host's current group before any waiting; a missing or unselected
    // item gives null at once.
    if (isUnselected((ownerRef as OwnerTracker.Session).host.currentGroup, ownerId)) {
        return null
    }
    // Holds the id being followed; it is replaced when the tracked item ends and another selected
    // item takes over.
    val currentId = LongBox()
    currentId.value = ownerId
    while (true) {
        val group = ComposerUpdater.collectOnMainDispatcher(ownerRef) as OwnerGroup
        // Each pass reads a fresh group, so an item that drops out while waiting ends the search
        // with null.
        val owner = group.owners.firstOrNull { OwnerIds.same(it.id, currentId.value) }
            ?: return null
        if (IteratorsC.isEnd(owner)) {
            // Switch to the first item that is still selected, if any
            val next = group.owners.firstOrNull { it.selected }
                ?: return if (!owner.isClaimed()) owner else null
            currentId.value = next.id
        } else {
            // Keep waiting while the item has not moved
            val delta = IteratorsC.positionDelta(owner, true)
            Size2.origin.javaClass
            // Any non-zero position delta counts as a move.
            if (!Size2.isSame(delta, 0L)) {
                return if (!owner.isClaimed()) owner else null
            }
        }
    }
}

/**
 * Returns null if the wait completes within the timeout. On timeout it returns the last item the
 * updater stored, else the starting item.
 */
suspend fun scrollToItem(ownerRef: OwnerRef, ownerId: Long): Owner? {
    val session = ownerRef as OwnerTracker.Session
    if (isUnselected(session.host.currentGroup, ownerId)) {
        return null
    }
    val owners = session.host.currentGroup.owners
    val owner = owners.firstOrNull { OwnerIds.same(it.id, ownerId) }
        ?: return null
    val result = ConditionData()
    val tracked = ConditionData()
    tracked.value = owner
    val timeout = session.settings().timeoutMillis()
    try {
        val updater = SelectionUpdater(tracked, result, null)
        session.awaitWithin(timeout, updater)
        return null
    } catch (e: PointerEventTimeoutCancellationException) {
        // Timed out: fall back to the item reported by the updater, else the starting one
    }
    val last = result.value as Owner?
    return last ?: owner
}

/**
 * Returns false as soon as an item is missing or claimed, and true on reaching an ended item;
 * action never runs for the ended item.
 */
suspend fun forEachItem(ownerRef: OwnerRef, ownerId: Long, action: (Owner) -> Unit): Boolean {
    var current = ownerId
    while (true) {
        val owner = findNextItem(ownerRef, current) ?: return false
        if (IteratorsC.isEnd(owner)) {
            return true
        }
        action(owner)
        current = owner.id
    }
}

/**
 * Returns true if the item with [ownerId] is missing or not selected.
 */
fun isUnselected(group: OwnerGroup, ownerId: Long): Boolean {
    val owner = group.owners.firstOrNull { OwnerIds.same(it.id, ownerId) }
    // A missing item counts as unselected.
    return !(owner != null && owner.selected)
}

/*
 * Disposing removes the item's firstSlot entry from the owner's subscribers.
 */
package com.belretec.messenger.support

class SubscriptionDisposable(val owner: SubscriptionOwner, val item: AnnotationOverlayHost) :
    Disposable {
    override fun dispose() {
        owner.subscribers.remove(item.firstSlot)
    }
}

/*
 * A mutable flag that starts false; nothing here resets it once it is set.
 */
package com.belretec.messenger.support

/**
 * The map view's state that its listeners record; [insetsReceived] turns true once edge insets have arrived.
 */
class MapViewState {
    var insetsReceived = false
}

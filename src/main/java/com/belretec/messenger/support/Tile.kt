package com.belretec.messenger.support

import android.content.Context
import android.view.View

/** A view of a tile pool, lent to one refreshable at a time. */
class Tile(context: Context) : View(context) {
    /** Readies the tile for its next owner; the tile keeps no state of its own, so there is nothing to clear. */
    fun reset() {
    }
}

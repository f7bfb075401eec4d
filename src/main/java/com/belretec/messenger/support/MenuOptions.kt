package com.belretec.messenger.support

/** The text context menu's options (ContextMenuCallbacks: COPY 0, PICK 1, CUT 2, SELECT_ALL 3). */
object MenuOptions {
    /** The menu item id of an option is its option number. */
    fun idOf(menuItem: Int): Int = menuItem
}

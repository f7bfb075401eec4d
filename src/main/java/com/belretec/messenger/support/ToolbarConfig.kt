/*
 * Stateless class with one shared Default instance held in its companion.
 */
package com.belretec.messenger.support

/** Where a text context menu's toolbar shows; Default is the one ContextMenuCallbacks starts with. */
class ToolbarConfig {
    companion object {
        val Default = ToolbarConfig()
    }
}

/*
 * Holds optional text-action callbacks and a toolbar config, and its companion keeps a Menu in
 * step with them. updateMenuItem adds an entry when a callback is set and the menu lacks that
 * entry. It removes the entry when the callback is null and the entry exists, and otherwise leaves
 * the menu untouched, so repeating a call changes nothing.
 */
package com.belretec.messenger.support

import android.view.Menu
import android.view.MenuItem

public class ContextMenuCallbacks(
    public val onDismiss: (() -> Unit)? = null,
    public var toolbarConfig: ToolbarConfig = ToolbarConfig.Default,
    public var onCopy: (() -> Unit)? = null,
    public var onPaste: (() -> Unit)? = null,
    public var onCut: (() -> Unit)? = null,
    public var onSelectAll: (() -> Unit)? = null,
) {
    public companion object {
        internal const val COPY = 0
        internal const val PICK = 1
        internal const val CUT = 2
        internal const val SELECT_ALL = 3

        public fun updateMenuItem(menu: Menu, menuItem: Int, callback: (() -> Unit)?) {
            when {
                callback != null && menu.findItem(MenuOptions.idOf(menuItem)) == null -> addMenuItem(menuItem, menu)
                callback == null && menu.findItem(MenuOptions.idOf(menuItem)) != null ->
                    menu.removeItem(MenuOptions.idOf(menuItem))
            }
        }

        public fun addMenuItem(menuItem: Int, menu: Menu) {
            val itemId = MenuOptions.idOf(menuItem)
            val order = MenuOptions.idOf(menuItem)
            // The item id, the order and the title all come from MenuOptions.idOf. Only results 0
            // to 3 have a title, and any other value throws NoWhenBranchMatchedException.
            val title = when (MenuOptions.idOf(menuItem)) {
                COPY -> android.R.string.copy
                PICK -> android.R.string.paste
                CUT -> android.R.string.cut
                SELECT_ALL -> android.R.string.selectAll
                else -> throw NoWhenBranchMatchedException()
            }

            menu.add(Menu.NONE, itemId, order, title
            ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }
}

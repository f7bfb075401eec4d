/*
 * Chips are composable lambdas in a snapshot state list, so adding or clearing them recomposes
 * Content, which calls each one with the same colours in insertion order.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf

/** Collects the chips of a context menu and shows them, in order, with the menu's colours. */
class ActionChipScope {
    val items = mutableStateListOf<@Composable (colors: ContextMenuColors) -> Unit>()

    fun clear() {
        items.clear()
    }

    @Composable
    fun Content(colors: ContextMenuColors) {
        items.forEach { item -> item(colors) }
    }
}

/*
 * Wraps a back-stack entry and a state holder as a composable function that renders the entry's
 * ComposeNavigator destination content, passing both along.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composer

class DestinationContent(
    val entry: ListItem,
    val stateHolder: ContentLayer,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Low bits 0b10 mean the inputs are unchanged, so only then may a skipping composer jump
        // past this group.
        if (changed and 0b11 != 0b10 || !composer.skipping) {
            val composable = (entry.destination as ComposeNavigator.Destination).content
            composable.invoke(stateHolder, entry, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

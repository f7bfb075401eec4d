/*
 * Both methods treat the element as a single link with no inner modifiers to visit.
 */
package com.belretec.messenger.support

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier

/** The default bodies of Modifier.Element's any and then, for elements that override them (SuspendToggle). */
object ModifierElementDefaults {
    fun any(element: Modifier.Element, predicate: (Modifier.Element) -> Boolean): Boolean = predicate(element)

    /**
     * Chaining with the empty Modifier returns the element itself; otherwise the element stays
     * first in the combined chain.
     */
    fun then(element: Modifier.Element, other: Modifier): Modifier =
        if (other === Modifier) element else CombinedModifier(element, other)
}

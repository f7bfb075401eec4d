/*
 * Flips a shared Compose boolean state each time any UiEvent arrives, whatever the event's type or
 * content.
 */
package no.norsatix.tienda.feature.recipe.detail

import androidx.compose.runtime.MutableState
import com.belretec.messenger.support.UiEvent

/**
 * Toggles [expanded] on every received event.
 */
internal class ExpandToggle(
    private val expanded: MutableState<Boolean>
) : (UiEvent) -> Unit {
    override fun invoke(event: UiEvent) {
        expanded.value = expanded.value.not()
    }
}

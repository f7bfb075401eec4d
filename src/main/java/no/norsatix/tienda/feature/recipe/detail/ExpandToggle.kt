package no.norsatix.tienda.feature.recipe.detail

import androidx.compose.runtime.MutableState
import com.belretec.messenger.support.P21 as Event

/**
 * Toggles [expanded] on every received event.
 */
internal class ExpandToggle(
    private val expanded: MutableState<Boolean>
) : (Event) -> Unit {
    /**
     * The event's content is ignored; two events in a row restore the original value.
     */
    override fun invoke(event: Event) {
        expanded.value = expanded.value.not()
    }
}

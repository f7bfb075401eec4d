/*
 * Holds the label text, visual variant and size for rendering a pill, with value equality over all
 * three fields.
 */
package no.norsatix.tienda.core.ui.model

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant

class PillUi(
    val label: String,
    val variant: KPillVariant,
    val size: KPillSize,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PillUi) return false

        if (label != other.label) return false
        if (variant != other.variant) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running hash by 31 and adds the next field's hash, so the order
        // in which fields are folded in changes the result.
        var result = label.hashCode()
        result = 31 * result + variant.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "PillUi(label=$label, variant=$variant, size=$size)"
    }
}

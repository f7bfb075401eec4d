/*
 * A UI event that carries a Navigate target. Two instances are equal, and hash the same, exactly
 * when their navigation values are equal.
 */
package no.norsatix.tienda.core.ui.model

import com.belretec.messenger.support.UiEvent

class ChangeProduct(val navigation: Navigate) : UiEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeProduct) return false

        if (navigation != other.navigation) return false

        return true
    }

    override fun hashCode(): Int {
        // This must stay in line with equals, which compares only navigation.
        return navigation.hashCode()
    }

    override fun toString(): String {
        return "ChangeProduct(navigation=$navigation)"
    }
}

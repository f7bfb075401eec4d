/*
 * Carries a clicked item of any type as a UI event, equal to another ItemClicked whenever the
 * items are equal, whatever their type argument.
 */
package no.norsatix.tienda.core.ui.model

import com.belretec.messenger.support.UiEvent

class ItemClicked<T>(val item: T) : UiEvent {

    override fun toString(): String {
        return "ItemClicked(item=$item)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemClicked<*>) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item?.hashCode() ?: 0
    }
}

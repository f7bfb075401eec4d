/*
 * Wraps a navigation target, an optional id and optional click analytics data into a UI event that
 * compares and hashes by all three values.
 */
package no.norsatix.tienda.core.ui.model

import com.belretec.messenger.support.UiEvent

import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.app.navigation.model.Navigation

class Navigate(
    val navigation: Navigation,
    private val id: String? = null,
    val clickEventData: ClickEventData? = null,
) : UiEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Navigate) return false

        if (navigation != other.navigation) return false
        // The id is private but still takes part in equality, so two events with the same
        // navigation but different ids are distinct.
        if (id != other.id) return false
        if (clickEventData != other.clickEventData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = navigation.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (clickEventData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Navigate(navigation=$navigation, id=$id, clickEventData=$clickEventData)"
    }
}

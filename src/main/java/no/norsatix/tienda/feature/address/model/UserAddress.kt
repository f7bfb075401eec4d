/*
 * Holds one saved user address as a row for the shared list UI. It carries display texts, a
 * primary flag, optional extra info and a map Point, door-step delivery texts and state, and
 * accessibility labels. Equality, hashing and toString are written by hand over every constructor
 * property, in the same order, so the class behaves like a data class without being one. A new
 * property has to be added to all three.
 */
package no.norsatix.tienda.feature.address.model

import com.mapbox.geojson.Point
import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * Optional fields default to null, the accessibility labels to empty strings and the focus flag to
 * false, so callers may leave them out.
 */
class UserAddress(
    val id: String,
    val type: AddressType,
    override val title: String,
    val address: String,
    val descriptionTitle: String,
    val description: String? = null,
    val isPrimary: Boolean,
    val additionalInfo: AdditionalInfo? = null,
    val coordinates: Point? = null,
    //door step delivery
    val doorStepTitle: String,
    val doorStepSetUpButton: String,
    val doorStepInstructionsHelper: String?,
    val editAccessibility: String = "",
    val deleteAccessibility: String = "",
    val doorStepState: DoorStepState,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem {
    /**
     * Two addresses are equal only if all sixteen properties match, including display texts and
     * the focus flag. The same id with different labels or door-step state therefore counts as a
     * different item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAddress) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (address != other.address) return false
        if (descriptionTitle != other.descriptionTitle) return false
        if (description != other.description) return false
        if (isPrimary != other.isPrimary) return false
        if (additionalInfo != other.additionalInfo) return false
        if (coordinates != other.coordinates) return false
        if (doorStepTitle != other.doorStepTitle) return false
        if (doorStepSetUpButton != other.doorStepSetUpButton) return false
        if (doorStepInstructionsHelper != other.doorStepInstructionsHelper) return false
        if (editAccessibility != other.editAccessibility) return false
        if (deleteAccessibility != other.deleteAccessibility) return false
        if (doorStepState != other.doorStepState) return false
        if (requestAccessibilityFocus != other.requestAccessibilityFocus) return false

        return true
    }

    /**
     * Folds the same fields as equals, in the same order, as result = 31 * result + field hash, so
     * equal objects hash alike. For example, an id hash of 1 followed by a type hash of 2 gives
     * 33. Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + descriptionTitle.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + isPrimary.hashCode()
        // Uses Kotlin's nullable Any?.hashCode extension, which returns 0 for null, matching the
        // ?: 0 steps.
        result = 31 * result + additionalInfo.hashCode()
        result = 31 * result + (coordinates?.hashCode() ?: 0)
        result = 31 * result + doorStepTitle.hashCode()
        result = 31 * result + doorStepSetUpButton.hashCode()
        result = 31 * result + (doorStepInstructionsHelper?.hashCode() ?: 0)
        result = 31 * result + editAccessibility.hashCode()
        result = 31 * result + deleteAccessibility.hashCode()
        result = 31 * result + doorStepState.hashCode()
        result = 31 * result + requestAccessibilityFocus.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserAddress(id=$id, type=$type, title=$title, address=$address, " +
            "descriptionTitle=$descriptionTitle, description=$description, isPrimary=$isPrimary, " +
            "additionalInfo=$additionalInfo, coordinates=$coordinates, doorStepTitle=$doorStepTitle, " +
            "doorStepSetUpButton=$doorStepSetUpButton, doorStepInstructionsHelper=$doorStepInstructionsHelper, " +
            "editAccessibility=$editAccessibility, deleteAccessibility=$deleteAccessibility, " +
            "doorStepState=$doorStepState, requestAccessibilityFocus=$requestAccessibilityFocus)"
    }
}

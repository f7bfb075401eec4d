/*
 * Navigation arguments for choosing complaint reasons; equals, hashCode and toString are
 * overridden, and the IntArray is hashed and printed by its contents.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R

data class SelectComplaintReasonsNavArgs(
    val selectedItemIds: IntArray,
    val orderId: String,
    val isFullScreen: Boolean = true,
    val screenName: Int = R.string.analytics_screen_order_complaint_reasons
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectComplaintReasonsNavArgs) return false

        if (selectedItemIds != other.selectedItemIds) return false
        if (orderId != other.orderId) return false
        if (isFullScreen != other.isFullScreen) return false
        if (screenName != other.screenName) return false
        return true
    }

    override fun hashCode(): Int {
        // contentHashCode makes the hash depend on the elements, so two separate [1, 2] arrays
        // hash alike.
        var result = selectedItemIds.contentHashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + isFullScreen.hashCode()
        // screenName is already an Int, so it is added as is after the running result is
        // multiplied by 31.
        result = 31 * result + screenName
        return result
    }

    /**
     * contentToString prints the elements, such as [1, 2], not the array's identity.
     */
    override fun toString(): String =
        "SelectComplaintReasonsScreenDestinationNavArgs(selectedItemIds=" + selectedItemIds.contentToString() +
            ", orderId=" + orderId + ", isFullScreen=" + isFullScreen + ", screenName=" + screenName + ")"
}

/*
 * Navigation arguments for the delivery wizard screen, compared and hashed by id and screenName.
 * screenName defaults to an analytics screen-name string resource.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R

class DeliveryWizardScreenDestinationNavArgs(val id: String, val screenName: Int = R.string.analytics_screen_delivery_wizard) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryWizardScreenDestinationNavArgs) return false
        if (id != other.id) return false
        if (screenName != other.screenName) return false
        return true
    }

    override fun hashCode(): Int = id.hashCode() * 31 + screenName

    override fun toString(): String = "DeliveryWizardScreenDestinationNavArgs(id=$id, screenName=$screenName)"
}

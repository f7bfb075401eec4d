package no.norsatix.tienda.core.ui.model.ordertracker

import com.belretec.messenger.support.IH1

/**
 * Status with no icon, since it implements IH1 but not the icon interface.
 */
data object `ProgressStatus$Loading` : IH1 {

    override fun toString(): String = "Loading"
}

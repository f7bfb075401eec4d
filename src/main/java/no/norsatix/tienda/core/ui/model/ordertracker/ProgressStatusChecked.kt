package no.norsatix.tienda.core.ui.model.ordertracker

import androidx.annotation.DrawableRes
import no.norsatix.tienda.R

/**
 * Status whose icon is the bold checkmark; toString gives a fixed readable name.
 */
data object `ProgressStatus$Checked` : `ProgressStatus$ProgressIconStatus` {

    @get:DrawableRes
    override val iconDrawableResource: Int
        get() = R.drawable.ic_checkmark_bold

    override fun toString(): String = "Checked"
}

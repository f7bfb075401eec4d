package no.norsatix.tienda.core.ui.model.ordertracker

import androidx.annotation.DrawableRes
import no.norsatix.tienda.R

/**
 * Status that shows the exclamation icon; toString returns the plain name "Error".
 */
data object `ProgressStatus$Error` : `ProgressStatus$ProgressIconStatus` {

    @get:DrawableRes
    override val iconDrawableResource: Int
        get() = R.drawable.ic_exclamation

    override fun toString(): String = "Error"
}

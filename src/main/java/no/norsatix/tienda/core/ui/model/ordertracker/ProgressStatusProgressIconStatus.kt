package no.norsatix.tienda.core.ui.model.ordertracker

import androidx.annotation.DrawableRes
import com.belretec.messenger.support.IH1

/**
 * Statuses that carry an icon implement this; Loading does not.
 */
interface `ProgressStatus$ProgressIconStatus` : IH1 {

    @get:DrawableRes
    val iconDrawableResource: Int
}

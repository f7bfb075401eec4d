/*
 * Models the status of a tracker step as a sealed set, so a when over it is exhaustive. Only
 * Checked and Error carry an icon, through ProgressIconStatus. Code that draws icons can therefore
 * require ProgressIconStatus and never receive Loading.
 */
package no.norsatix.tienda.core.ui.model.ordertracker

import androidx.annotation.DrawableRes
import no.norsatix.tienda.R

/**
 * The state of one step of the order tracker: still loading, done (checked) or failed; the
 * statuses with an icon implement ProgressIconStatus.
 */
sealed interface ProgressStatus {
    /**
     * Statuses that carry an icon implement this; Loading does not.
     */
    sealed interface ProgressIconStatus : ProgressStatus {

        /**
         * The annotation goes on the getter, so lint checks that callers use the value as a
         * drawable resource id.
         */
        @get:DrawableRes
        val iconDrawableResource: Int
    }

    /**
     * Status with no icon, since it implements ProgressStatus but not the icon interface.
     */
    data object Loading : ProgressStatus {

        override fun toString(): String = "Loading"
    }

    /**
     * Status whose icon is the bold checkmark; toString gives a fixed readable name.
     */
    data object Checked : ProgressIconStatus {

        @get:DrawableRes
        override val iconDrawableResource: Int
            get() = R.drawable.ic_checkmark_bold

        override fun toString(): String = "Checked"
    }

    /**
     * Status that shows the exclamation icon; toString returns the plain name "Error".
     */
    data object Error : ProgressIconStatus {

        @get:DrawableRes
        override val iconDrawableResource: Int
            get() = R.drawable.ic_exclamation

        override fun toString(): String = "Error"
    }
}

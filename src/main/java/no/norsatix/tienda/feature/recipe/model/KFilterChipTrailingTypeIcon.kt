package no.norsatix.tienda.feature.recipe.model

import com.belretec.messenger.support.FP0

/**
 * The icon resource id defaults to a fixed value when none is passed.
 */
data class `KFilterChipTrailingType$Icon`(
    // default trailing drawable resource
    val icon: Int = 2131231033
) : FP0 {
    override fun toString(): String = "Icon(icon=$icon)"
}

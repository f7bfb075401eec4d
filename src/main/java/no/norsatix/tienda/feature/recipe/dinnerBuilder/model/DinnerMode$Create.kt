package no.norsatix.tienda.feature.recipe.dinnerBuilder.model

import com.belretec.messenger.support.DinnerMode

import kotlinx.parcelize.Parcelize

/**
 * Has no fields, so parceling it writes no values.
 */
@Parcelize
data object `DinnerMode$Create` : DinnerMode {
    // Short name, without the enclosing mode type
    override fun toString(): String = "Create"
}

package no.norsatix.tienda.feature.recipe.dinnerBuilder.model

import com.belretec.messenger.support.DinnerMode

import kotlinx.parcelize.Parcelize

/**
 * The list id is the only state, so equality depends on it alone.
 */
@Parcelize
data class `DinnerMode$Edit`(val listId: Int) : DinnerMode {
    // Short name, without the enclosing mode type
    override fun toString(): String = "Edit(listId=$listId)"
}

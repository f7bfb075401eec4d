package no.norsatix.tienda.feature.recipe.dinnerBuilder.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Whether the dinner builder makes a new dinner list or edits the list with the given id.
 */
sealed interface DinnerMode : Parcelable {

    /**
     * Has no fields, so parceling it writes no values.
     */
    @Parcelize
    data object Create : DinnerMode {
        // Short name, without the enclosing mode type
        override fun toString(): String = "Create"
    }

    /**
     * The list id is the only state, so equality depends on it alone.
     */
    @Parcelize
    data class Edit(val listId: Int) : DinnerMode {
        // Short name, without the enclosing mode type
        override fun toString(): String = "Edit(listId=$listId)"
    }
}

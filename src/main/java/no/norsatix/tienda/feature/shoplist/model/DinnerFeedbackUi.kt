/*
 * A list item holding only whether feedback was given, with value equality on that flag.
 */
package no.norsatix.tienda.feature.shoplist.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

class DinnerFeedbackUi(
    private val hasGivenFeedback: Boolean
) : GenericListItem {
    /**
     * The private setters are never called here, so the title stays null and the focus flag stays
     * false.
     */
    override var title: String? = null
        private set
    override var requestAccessibilityFocus: Boolean = false
        private set

    override fun toString(): String {
        return "DinnerFeedbackUi(hasGivenFeedback=$hasGivenFeedback)"
    }

    /**
     * Title and focus flag are left out, so only hasGivenFeedback decides equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DinnerFeedbackUi) return false
        return hasGivenFeedback == other.hasGivenFeedback
    }

    override fun hashCode(): Int = hasGivenFeedback.hashCode()
}

/*
 * Single list item that has no title and never asks for accessibility focus.
 */
package no.norsatix.tienda.feature.recipe.dinnerBank.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

object DinnerBankLoadResults : GenericListItem {

    override val title: String?
        get() = null

    override val requestAccessibilityFocus: Boolean
        get() = false
}

/*
 * Holds a radio group as a list row: an ordered list of options, each one a variant of the sealed
 * Item. An option can be plain, carry a text field or a switch, or nest its own options. All
 * variants share id, title, subTitle and header through Item, so drawing code can treat options
 * alike and match on the variant for its extras. selectedKey holds an option id.
 */
package no.norsatix.tienda.core.ui.cell.compose

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * A radio group as the RadioGroup composable draws it (also as a row of a list): the options in
 * order, the id of the one selected at first, and whether each option sits on its own card.
 */
data class RadioGroup(
    val items: List<Item>,
    val selectedKey: String? = null,
    val hasCardBackground: Boolean = false,
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem {
    /** One option; header, when set, is written above it. */
    sealed interface Item {
        /**
         * id is the value that selectedKey names.
         */
        val id: String
        val title: String
        val subTitle: String?
        val header: String?
    }

    /**
     * Normal holds only strings, so equal options compare equal. TextInput and Toggle hold
     * lambdas, so their equality also depends on being given the same function instances.
     */
    data class Normal(
        override val id: String,
        override val title: String,
        override val subTitle: String? = null,
        override val header: String? = null,
    ) : Item

    /** An option with a text field shown while it is selected. */
    data class TextInput(
        override val id: String,
        override val title: String,
        val input: TiendaInput,
        val onInputChanged: (String) -> Unit,
        override val subTitle: String? = null,
        override val header: String? = null,
    ) : Item

    /** An option with a switch shown while it is selected. */
    data class Toggle(
        override val id: String,
        override val title: String,
        val toggleText: String,
        val onCheckedChange: (Boolean) -> Unit,
        override val subTitle: String? = null,
        override val header: String? = null,
    ) : Item

    /** An option that opens onto its own sub-options. */
    data class Expandable(
        override val id: String,
        override val title: String,
        val items: List<Item>,
        override val subTitle: String? = null,
        override val header: String? = null,
    ) : Item
}

/*
 * Describes a titled group of toggle items, either checkboxes or switches, along with the ids
 * currently selected and an optional error text. Selection is never changed in place:
 * changeSelection returns a new copy with one id flipped.
 */
package no.norsatix.tienda.core.ui.cell.compose

import no.norsatix.tienda.core.common.ui.compose.components.TiendaToggleTitleAlignment
import no.norsatix.tienda.core.common.ui.model.GenericListItem

public data class ToggleGroup(
    override val title: String = "",
    public val items: List<Item>,
    public val selectedIds: List<String> = emptyList(),
    override val requestAccessibilityFocus: Boolean = false,
    public val hasCardBackground: Boolean = true,
    public val error: String? = null,
) : GenericListItem {
    public fun changeSelection(item: Item): ToggleGroup {
        // The copy adds the id if it is absent and removes it if present. For example, with ["a"]
        // selected, toggling "a" gives [] and toggling "b" gives ["a", "b"]. If an id appears
        // twice, remove drops only its first occurrence.
        val changedSelectedIds =
            selectedIds.toMutableList().apply {
                if (contains(item.id)) {
                    remove(item.id)
                } else {
                    add(item.id)
                }
            }
        return copy(selectedIds = changedSelectedIds)
    }

    // Selection and card background are left out of equality and hash.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ToggleGroup
        if (title != other.title) return false
        if (items != other.items) return false
        if (error != other.error) return false
        return requestAccessibilityFocus == other.requestAccessibilityFocus
    }

    /**
     * Mixes the same four fields that equals compares, so groups that are equal also hash equally.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + requestAccessibilityFocus.hashCode()
        return result
    }

    /**
     * The id is the value that changeSelection looks up in selectedIds. Nothing here checks that
     * ids are unique across items.
     */
    public interface Item : GenericListItem {
        public val id: String
    }

    public data class CheckBox(
        override val id: String,
        override val title: String,
        public val tag: String? = null,
        public val enabled: Boolean = true,
        public val accessibilityText: String? = null,
        override val requestAccessibilityFocus: Boolean = false,
    ) : Item

    /**
     * The text alignment defaults to START.
     */
    public data class Switch(
        override val id: String,
        override val title: String,
        public val description: String? = null,
        public val textAlign: TiendaToggleTitleAlignment = TiendaToggleTitleAlignment.START,
        override val requestAccessibilityFocus: Boolean = false,
    ) : Item
}

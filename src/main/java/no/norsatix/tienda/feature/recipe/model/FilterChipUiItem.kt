/*
 * Describes a filter chip with optional pill text. Its title defaults to the name, and its
 * trailing element defaults to an icon.
 */
package no.norsatix.tienda.feature.recipe.model


data class FilterChipUiItem(
    val id: String,
    val name: String,
    val chipSize: KChipSize = KChipSize.Medium,
    val chipVariant: KChipVariant = KChipVariant.Default,
    override val title: String? = name,
    override val requestAccessibilityFocus: Boolean = false,
    val chipTrailingType: KFilterChipTrailingType = KFilterChipTrailingType.Icon(),
    val pillText: String? = null,
) : ChipUiItem

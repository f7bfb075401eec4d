/*
 * A block item with body text, plus an optional title and icon.
 */
package no.norsatix.tienda.core.ui.model.blocks

data class GenericTextUiItem(
    override val id: String,
    override val title: String?,
    val text: String,
    val icon: BlockIconUi?
) : BlockItemUi()

package no.norsatix.tienda.core.ui.model.blocks

/** The size a banner block is drawn at, in dp, width by height (e.g. 300x225). */
data class BlockSizeUi(
    val width: Int,
    val height: Int,
)

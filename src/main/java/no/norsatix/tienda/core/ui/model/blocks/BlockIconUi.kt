/*
 * Pairs an icon image with the variant that supplies its tint.
 */
package no.norsatix.tienda.core.ui.model.blocks

import no.norsatix.tienda.core.ui.model.ImageUi

data class BlockIconUi(
    val imageUi: ImageUi,
    val variant: BlockIconVariant
)

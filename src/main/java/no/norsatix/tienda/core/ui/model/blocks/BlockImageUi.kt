/*
 * Makes a block state its image explicitly: HasImage wraps an ImageUi, and NoImage is one shared
 * object.
 */
package no.norsatix.tienda.core.ui.model.blocks

import no.norsatix.tienda.core.ui.model.ImageUi

/** A block's image: an image to draw, or none (the block then lays out without it). */
sealed class BlockImageUi {
    data class HasImage(val value: ImageUi) : BlockImageUi()

    data object NoImage : BlockImageUi()
}

/*
 * Two tile sizes; KProductTileMedium passes MEDIUM to the image helper.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile

enum class KProductTileSize {
    MEDIUM,
    LARGE,
}

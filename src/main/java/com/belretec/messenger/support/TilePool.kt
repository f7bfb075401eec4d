/*
 * Zero-size view group that lends Tile views to Refreshable owners, keeping two maps in step:
 * owner to tile and tile to owner. obtainTile returns an owner's existing tile, else the initial
 * recycled tile, else creates tiles until there are poolSize of them. After that it steals tiles
 * in round-robin order, refreshing and unmapping the previous owner first.
 */
package com.belretec.messenger.support

import android.content.Context
import android.view.ViewGroup
import no.norsatix.tienda.R

class TilePool(context: Context) : ViewGroup(context) {

    val poolSize = 5
    val activeTiles = mutableListOf<Tile>()
    val recycledTiles = mutableListOf<Tile>()
    val tileMapping = TileMapping()
    /**
     * Next slot to create or steal. It starts at 1 because tile 0 comes from init, then runs 2, 3,
     * 4, 0, 1 and so on with poolSize 5.
     */
    var nextIndex = 1

    init {
        clipChildren = false
        // The tile at index 0 is created up front and is also available for reuse.
        Tile(context).also {
            addView(it)
            activeTiles.add(it)
            recycledTiles.add(it)
        }
        setTag(R.id.hide_in_inspector_tag, true)
    }

    fun obtainTile(refreshable: Refreshable): Tile {
        val currentTileMapping = tileMapping.byRefreshable
        val currentTileLookupTable = tileMapping.byTile
        // An owner that already has a tile gets the same one back without any change.
        return currentTileMapping[refreshable] ?: run {
            var tile = recycledTiles.removeFirstOrNull()
            if (tile == null) {
                when {
                    // With only tiles 0 and 1 (lastIndex 1) and nextIndex 2, a third tile is
                    // created and attached.
                    nextIndex > activeTiles.lastIndex -> {
                        tile = Tile(context).also {
                            addView(it)
                            activeTiles.add(it)
                        }
                    }
                    else -> {
                        tile = activeTiles[nextIndex]
                        // The stolen tile's previous owner is refreshed, removed from both maps
                        // and the tile reset before the new owner takes it.
                        currentTileLookupTable[tile]?.let { tileRef ->
                            tileRef.refresh()
                            currentTileMapping[tileRef]?.let(currentTileLookupTable::remove)
                            currentTileMapping.remove(tileRef)
                            tile.reset()
                        }
                    }
                }
                // Advances only when no recycled tile was used, wrapping from poolSize - 1 back to
                // 0.
                nextIndex =
                    if (nextIndex < poolSize - 1) nextIndex + 1
                    else 0
            }
            currentTileMapping[refreshable] = tile
            currentTileLookupTable[tile] = refreshable
            tile
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Always measures 0 by 0, whatever the specs are.
        setMeasuredDimension(0, 0)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = Unit

    /**
     * Layout requests are swallowed, so adding tiles never triggers a relayout of this group.
     */
    override fun requestLayout() = Unit
}

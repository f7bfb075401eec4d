/*
 * Two public mutable maps, both LinkedHashMap, so iterating either one follows insertion order.
 */
package com.belretec.messenger.support

/** Which tile each refreshable holds, and the refreshable each tile is lent to (kept both ways by the pool). */
class TileMapping {
    val byRefreshable: MutableMap<Refreshable, Tile> = LinkedHashMap()
    val byTile: MutableMap<Tile, Refreshable> = LinkedHashMap()
}

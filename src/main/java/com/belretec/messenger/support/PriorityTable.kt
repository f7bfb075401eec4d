/*
 * Holds a map, built once, that ranks kinds from 0 to 2 and gives each base kind and its alt kind
 * the same rank.
 */
package com.belretec.messenger.support

abstract class PriorityTable {
    companion object {
        @JvmField
        val PRIORITIES: BuildableMap<Any, Int> = BuildableMap<Any, Int>().apply {
            put(BaseLevelKind, 0)
            put(BaseLevelAltKind, 0)
            put(MiddleLevelKind, 1)
            put(MiddleLevelAltKind, 1)
            put(TopLevelKind, 2)
        }.build()
    }
}

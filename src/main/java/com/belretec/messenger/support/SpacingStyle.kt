/*
 * Names a spacing mode with an optional weight. Only PACKED sets a weight, 0.5.
 */
package com.belretec.messenger.support

class SpacingStyle(val mode: String, val weight:Float? = null)  {
    companion object {
        val SPREAD = SpacingStyle("spread")
        val SPREAD_INSIDE = SpacingStyle("spread_inside")
        val PACKED = SpacingStyle("packed", 0.5f)
    }
}

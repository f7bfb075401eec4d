/*
 * Takes four padding sides, left and top as Int and right and bottom as Dimension, each defaulting
 * to zero.
 */
package com.belretec.messenger.support

class PaddingValues(
    left: Int = 0,
    top: Int = 0,
    right: Dimension = Dimension.Zero,
    bottom: Dimension = Dimension.Zero
)

/*
 * Limits a wrapped insets source to a bitmask of sides. Enabled sides return the wrapped value and
 * all others return 0. Left and right test different bits depending on layout direction, so a
 * start or end flag can map to either physical edge. Equality, hashing and the string form depend
 * only on the wrapped source and the mask.
 */
package com.belretec.messenger.support

internal class OnlySidesInsets(
    private val insets: InsetsSource,
    private val sides: Int,
) : InsetsSource {
    override fun getLeft(
        density: DensityProvider,
        layoutDirection: LayoutDir,
    ): Int {
        // In an Ltr layout the left edge counts when the leftInLtr bit is set; otherwise the
        // leftInRtl bit decides.
        val ltrFlag = if (layoutDirection == LayoutDir.Ltr) InsetSides.leftInLtr else InsetSides.leftInRtl
        return if (sides and ltrFlag != 0) insets.getLeft(density, layoutDirection) else 0
    }

    override fun getTop(density: DensityProvider): Int =
        if (sides and InsetSides.top != 0) insets.getTop(density) else 0

    override fun getRight(
        density: DensityProvider,
        layoutDirection: LayoutDir,
    ): Int {
        val ltrFlag = if (layoutDirection == LayoutDir.Ltr) InsetSides.rightInLtr else InsetSides.rightInRtl
        return if (sides and ltrFlag != 0) insets.getRight(density, layoutDirection) else 0
    }

    override fun getBottom(density: DensityProvider): Int =
        if (sides and InsetSides.bottom != 0) insets.getBottom(density) else 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnlySidesInsets) return false
        return insets == other.insets && sides == other.sides
    }

    /**
     * Combines the same two fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int = insets.hashCode() * 31 + sides

    override fun toString(): String =
        buildString {
            append("(")
            append(insets)
            append(" only ")
            append("WindowInsetsSides(")
            append(
                buildString {
                    // Each flag is tested as a whole, so a name is printed only when all of its
                    // bits are in the mask.
                    if (sides and InsetSides.start == InsetSides.start) InsetSides.appendSide("Start", this)
                    if (sides and InsetSides.left == InsetSides.left) InsetSides.appendSide("Left", this)
                    if (sides and InsetSides.top == InsetSides.top) InsetSides.appendSide("Top", this)

                    if (sides and InsetSides.end == InsetSides.end) InsetSides.appendSide("End", this)
                    if (sides and InsetSides.right == InsetSides.right) InsetSides.appendSide("Right", this)
                    if (sides and InsetSides.bottom == InsetSides.bottom) InsetSides.appendSide("Bottom", this)
                },
            )
            append(')')
            append(')')
        }
}

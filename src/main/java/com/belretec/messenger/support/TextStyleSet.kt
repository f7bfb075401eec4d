/*
 * Describes a named style set by its bounds, depth, brush list and shadow list. Equality is by
 * value over all ten properties, and iteration is handed to StyleSetIterator.
 */
package com.belretec.messenger.support

/**
 * Defaults put right and bottom at 1.0 and width, height, top, left and depth at 0.0.
 */
class TextStyleSet(val name:String = "", val width:Float = 0.0f, val height:Float = 0.0f, val top:Float = 0.0f, val right:Float = 1.0f, val bottom:Float = 1.0f, val left:Float = 0.0f, val depth:Float = 0.0f, val brushes:List<PathCommand> =  Emptiness.EMPTY, val shadows: List<MarkerBase> = EmptyList2.INSTANCE): MarkerBase(), Iterable<Any?> {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextStyleSet) {
            return false
        }
        val that = other as TextStyleSet
        val otherName: String = that.name
        if (name != otherName) {
            return false
        }
        // The Float fields are compared with ==, so a set holding NaN equals only itself through
        // the identity check and never an otherwise identical copy.
        if (width == that.width && height == that.height && top == that.top && right == that.right &&
            bottom == that.bottom && left == that.left && depth == that.depth) {
            // The lists are compared with their own equals, so element order and element equality
            // both count.
            if (brushes != that.brushes) {
                return false
            }
            if (shadows != that.shadows) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Folds each field into the result with multiplier 31 in declaration order, over the same
     * fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + left.hashCode()
        result = 31 * result + depth.hashCode()
        result = 31 * result + brushes.hashCode()
        result = 31 * result + shadows.hashCode()
        return result
    }

    override fun iterator(): Iterator<Any?> {
        return StyleSetIterator(this)
    }

}

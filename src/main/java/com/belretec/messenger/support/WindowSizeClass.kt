/*
 * Pairs a width size class with a height size class, and compares and hashes instances by both.
 * Instances come only from fromPackedSize. That method checks each unpacked dimension, then picks
 * a class for each axis by walking an ordered candidate list against breakpoints.
 */
package com.belretec.messenger.support

class WindowSizeClass private constructor(val widthSizeClass: WindowWidthSizeClass, val heightSizeClass: HeightSizeClass) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other == null || WindowSizeClass::class != other::class) {
            return false
        } else with(other as WindowSizeClass) {
            return this@WindowSizeClass.widthSizeClass == other.widthSizeClass &&
                this@WindowSizeClass.heightSizeClass == other.heightSizeClass
        }
    }

    override fun hashCode(): Int {
        // Computes the width hash times 31 plus the height hash, using the same fields that equals
        // compares.
        return widthSizeClass.hashCode() * 31 + heightSizeClass.hashCode()
    }

    override fun toString(): String {
        return "WindowSizeClass(" +
            "$widthSizeClass, " +
            "$heightSizeClass)"
    }

    companion object {

        fun fromPackedSize(packedSize: Long): WindowSizeClass {
            val supportedWidthSizeClasses = WindowWidthSizeClass.all
            val supportedHeightSizeClasses = HeightSizeClass.all

            val width = PackedDpSize.unpackHeight(packedSize)
            if (width.compareTo(0f) < 0) {
                throw IllegalArgumentException("Width must not be negative")
            }
            // An empty supported set is rejected, because the walk below could then never pick a
            // supported class.
            if (supportedWidthSizeClasses.isEmpty()) {
                throw IllegalArgumentException("Must support at least one size class")
            }
            // First supported class whose breakpoint is reached wins; otherwise the last supported one seen
            var widthSizeClass = WindowWidthSizeClass.Compact
            val widthCandidates = WindowWidthSizeClass.ordered
            // Candidates not in the supported set are skipped. If the value is below every
            // supported breakpoint, the loop runs to the end and keeps the last supported
            // candidate. Compact remains only if no ordered candidate is supported.
            for (index in 0 until widthCandidates.size) {
                val candidate = widthCandidates[index]
                if (candidate in supportedWidthSizeClasses) {
                    widthSizeClass = candidate
                    if (width.compareTo(WindowWidthSizeClass.breakpoint(candidate)) >= 0) {
                        break
                    }
                }
            }

            val height = PackedDpSize.unpackWidth(packedSize)
            if (height.compareTo(0f) < 0) {
                throw IllegalArgumentException("Width must not be negative")
            }
            if (supportedHeightSizeClasses.isEmpty()) {
                throw IllegalArgumentException("Must support at least one size class")
            }
            // The height axis repeats the width walk with its own candidates, breakpoints and
            // starting fallback value.
            var heightSizeClass = HeightSizeClass.fallback
            val heightCandidates = HeightSizeClass.ordered
            for (index in 0 until heightCandidates.size) {
                val candidate = heightCandidates[index]
                if (candidate in supportedHeightSizeClasses) {
                    heightSizeClass = candidate
                    if (height.compareTo(HeightSizeClass.breakpoint(candidate)) >= 0) {
                        break
                    }
                }
            }

            return WindowSizeClass(widthSizeClass, heightSizeClass)
        }
    }
}

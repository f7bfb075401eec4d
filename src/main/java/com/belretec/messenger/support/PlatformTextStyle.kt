/*
 * Pairs an optional span style with an optional paragraph style, and compares, hashes and prints
 * instances by both.
 */
package com.belretec.messenger.support

import androidx.compose.ui.text.PlatformSpanStyle

class PlatformTextStyle(val spanStyle: PlatformSpanStyle?, val paragraphStyle: PlatformParagraphStyle?) {

    /**
     * Both secondary constructors leave spanStyle null and build only the paragraph style, from a
     * flag or from a mode.
     */
    constructor(flag: Boolean = false) : this(null, PlatformParagraphStyle(flag))

    constructor(mode: Int) : this(null, PlatformParagraphStyle(mode))

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PlatformTextStyle) {
            return false
        }
        if (this.paragraphStyle != other.paragraphStyle) {
            return false
        }
        return this.spanStyle == other.spanStyle
    }

    /**
     * A null style counts as 0, so an instance with both styles null hashes to 0.
     */
    override fun hashCode(): Int {
        return (
            (this.spanStyle?.hashCode() ?: 0) * 31 +
                (this.paragraphStyle?.hashCode() ?: 0)
            )
    }

    override fun toString(): String {
        return "PlatformTextStyle(spanStyle=" + this.spanStyle + ", paragraphSyle=" + this.paragraphStyle + ")"
    }
}

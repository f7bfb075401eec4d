package com.belretec.messenger.support

import com.mapbox.bindgen.Value

/**
 * Value of the `text-writing-mode` property:
 *
 * - `horizontal`: Horizontal text.
 * - `vertical`: Vertical text.
 */
data class TextWritingMode(
    val value: Value,
) {
    /**
     * Both constants wrap plain strings; equality compares the wrapped Value, since this is a data
     * class.
     */
    companion object {

        /**
         * Horizontal text.
         */
        val HORIZONTAL = TextWritingMode(Value("horizontal"))

        /**
         * Vertical text.
         */
        val VERTICAL = TextWritingMode(Value("vertical"))

    }
}

/*
 * Holds an annotated text together with a selection packed in a Long and an optional composition
 * range. Both ranges pass through coerceRange with the text length on every construction,
 * including copy. It also provides equality, a hash and a Saver for state restoration.
 */
package com.belretec.messenger.support

import androidx.compose.ui.text.TextRange

class TextFieldValue(
    val text: AnnotatedText,
    selection: Long = TextRange.Zero,
    composition: TextRange? = null
) {
    /**
     * The adjustment is made against the current text length, so it depends on the text given to
     * this instance.
     */
    val selection: Long = MessengerHelpers2.coerceRange(text.text.length, selection)
    val composition: TextRange? = composition?.let {
        TextRange(MessengerHelpers2.coerceRange(text.text.length, it.packedValue))
    }

    /**
     * Wraps a plain String in AnnotatedText before delegating.
     */
    constructor(text: String = "", selection: Long = TextRange.Zero, composition: TextRange? = null):
        this(AnnotatedText(text), selection, composition)

    fun copy(
        text: AnnotatedText = this.text,
        selection: Long = this.selection,
        composition: TextRange? = this.composition
    ): TextFieldValue {
        // Going through the constructor makes copied ranges pass through coerceRange again against
        // the new text.
        return TextFieldValue(text, selection, composition)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue) return false
        return this.selection == other.selection && this.composition == other.composition && this.text == other.text
    }

    override fun hashCode(): Int {
        val result = text.hashCode()
        var result2 = result * 31
        // Folds the 64-bit selection into an Int as high xor low, so a selection of 0 adds 0.
        val r10 = (result2 + (selection xor (selection ushr 32)).toInt()) * 31
        val composition1 = this.composition
        // A null composition adds 0, and otherwise its packed value is folded the same way.
        result2 = (if (composition1 != null) {
            (composition1.packedValue ushr 32) xor composition1.packedValue
        } else {
            0L
        }).toInt()
        return r10 + result2
    }

    override fun toString(): String {
        return "TextFieldValue(text='$text', selection=${TextRange.describe(selection)}, composition=$composition)"
    }

    companion object Companion {
        init {
            // Reading Savers.defaultSaver here forces it to be initialized when the companion is
            // first loaded.
            Savers.defaultSaver
        }

        val Saver: StateSaver = StateSaver(16, SaveLambdas.textFieldValueSave, RestoreLambdas.textFieldValueRestore)
    }
}

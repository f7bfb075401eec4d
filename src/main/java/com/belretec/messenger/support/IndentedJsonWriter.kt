/*
 * Adds line breaks and indentation to a delegated JSON writer, taking the indent string from the
 * encoder's configuration. It also adds a space when asked for one. The inherited needsSeparator
 * flag lets one separator skip the newline after each indent increase.
 */
package com.belretec.messenger.support

import kotlinx.serialization.json.JsonEncoder

/**
 * JsonWriter with added ability to pretty-print JSON.
 */
public class IndentedJsonWriter(writer: JsonWriter, private val json: JsonEncoder) : JsonWriterDelegate(writer) {
    private var indentLevel = 0

    override fun increaseIndent() {
        needsSeparator = true
        indentLevel++
    }

    override fun decreaseIndent() {
        indentLevel--
    }

    override fun writeSeparator() {
        // A set flag is cleared without writing anything. Only later separators write a newline
        // and indent.
        if (needsSeparator) needsSeparator = false else newlineAndIndent()
    }

    override fun newlineAndIndent() {
        needsSeparator = false
        write("\n")
        // The indent string is repeated once per level, so level 2 writes it twice after the
        // newline.
        repeat(indentLevel) { write(json.configuration.prettyPrintIndent) }
    }

    override fun writeSpace() {
        writeChar(' ')
    }
}

/*
 * Declares the write calls only; where the text goes, and any buffering or escaping, is up to each
 * implementation.
 */
package com.belretec.messenger.ofs

/** The text sink a JSON encoder writes to: numbers, chars, raw text and quoted strings. */
public interface JsonWriter {
    public fun writeLong(value: Long)

    public fun writeChar(char: Char)

    public fun write(text: String)

    public fun writeString(text: String)
}

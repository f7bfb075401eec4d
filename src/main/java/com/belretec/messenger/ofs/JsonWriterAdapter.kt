/*
 * Forwards JSON values to a wrapped JsonWriter, widening byte, short and int to Long through
 * writeLong. The atStart flag is set to true by reset and to false after any name or value. Close
 * and flush do nothing here and are open for subclasses to override.
 */
package com.belretec.messenger.ofs

public open class JsonWriterAdapter(@JvmField public val writer: JsonWriter) {
    /**
     * It is true only until the first name or value after construction or reset.
     */
    @JvmField
    public var atStart: Boolean = true

    public open fun reset() {
        atStart = true
    }

    public open fun afterName() {
        atStart = false
    }

    public open fun afterValue() {
        atStart = false
    }

    public open fun close() {
    }

    public open fun flush() {
    }

    public open fun writeByte(value: Byte) {
        writer.writeLong(value.toLong())
    }

    public fun writeChar(value: Char) {
        writer.writeChar(value)
    }

    public open fun writeInt(value: Int) {
        writer.writeLong(value.toLong())
    }

    public open fun writeLong(value: Long) {
        writer.writeLong(value)
    }

    public fun writeName(name: String) {
        writer.write(name)
    }

    public open fun writeShort(value: Short) {
        writer.writeLong(value.toLong())
    }

    public open fun writeString(value: String) {
        writer.writeString(value)
    }
}

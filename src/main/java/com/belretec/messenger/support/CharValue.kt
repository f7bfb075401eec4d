/*
 * Wraps a Char as a constant value whose type is the built-in char primitive. Its text form shows
 * the code point in hex together with a readable form of the character.
 */
package com.belretec.messenger.support

class CharValue(value: Char) : WrappedValue<Char>(value) {
    override fun getType(module: ModuleInfo): TypeRef {
        return module.builtIns.getPrimitiveType(BuiltInPrimitive.CHAR)
    }

    override fun toString(): String {
        val code = value.toInt()
        val name = when (value) {
            '\n' -> "\\n"
            '\r' -> "\\r"
            '\t' -> "\\t"
            '\u000C' -> "\\f"
            '\b' -> "\\b"
            // characters of non-printable categories are shown as '?'
            else -> when (Character.getType(value).toByte()) {
                Character.UNASSIGNED,
                Character.LINE_SEPARATOR,
                Character.PARAGRAPH_SEPARATOR,
                Character.CONTROL,
                Character.FORMAT,
                Character.PRIVATE_USE,
                Character.SURROGATE -> "?"
                else -> value.toString()
            }
        }
        return "\\u%04X ('%s')".format(code, name)
    }
}

package com.belretec.messenger.support

// Picks the element reader from the kind of the next token.
public suspend fun ElementTreeReader.readElement(
    scope: RecursionScope,
): TreeElement {
    // The token kinds used here are 0 and 1 for primitives (the flag passed is true only for kind
    // 1), 6 for an object and 8 for an array; any other kind fails.
    return when (lexer.peekToken().toInt()) {
        1 -> readPrimitive(true)
        0 -> readPrimitive(false)
        // Only objects take the recursion scope, since only they nest through it here.
        6 -> ElementTreeReader.readObject(this, scope)
        8 -> readArray()
        else -> lexer.fail("Can't begin reading element, unexpected token")
    }
}

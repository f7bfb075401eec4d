/*
 * Top-level helpers, compiled into the Java class TypeNames, that print type names and reject
 * primitive classes.
 */
@file:JvmName("TypeNames")

package com.belretec.messenger.support

import java.lang.reflect.Type

/** A type's name as Moshi prints it: a class by its name, any other type by its toString(). */
fun typeToString(type: Type): String = if (type is Class<*>) type.name else type.toString()

/** A type's name, as [typeToString] gives it. */
fun formatTypeName(type: Type): String = typeToString(type)

/** Rejects a primitive class as a type argument, which must be given boxed. */
fun checkNotPrimitive(type: Type) {
    // Given int.class this throws IllegalArgumentException; Integer.class and any Type that is not
    // a Class pass.
    require(!(type is Class<*> && type.isPrimitive)) { "Unexpected primitive $type. Use the boxed type." }
}

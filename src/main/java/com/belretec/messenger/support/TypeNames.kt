package com.belretec.messenger.support

import java.lang.reflect.Type

/** A type's name as Moshi prints it: a class by its name, any other type by its toString(). */
internal fun typeToString(type: Type): String = if (type is Class<*>) type.name else type.toString()

/** A type's name, as [typeToString] gives it. */
internal fun formatTypeName(type: Type): String = typeToString(type)

/*
 * Builds KI identifiers by pairing one of the tc2 scope values with a name that fk1.e makes from a
 * string or from text derived from another identifier.
 */
package com.belretec.messenger.support

object ClassIds {

    init {
        Zr0("java.lang").c(fk1.e("annotation"))
    }

    fun kotlinClassId(name: String): KI {
        return KI(tc2.a, fk1.e(name))
    }

    fun javaClassId(name: String): KI {
        return KI(tc2.c, fk1.e(name))
    }

    fun invertMap(map: LinkedHashMap<*, *>) {
        map.entries.associate { it.value to it.key }
    }

    fun arrayClassId(arrayType: fk1): KI {
        val scope = tc2.h.g()
        // The array name is the element's c() text followed by the c() text of tc2.h.i(), and the
        // result is scoped by tc2.h.g().
        val arrayClassFileNameWithoutScope = arrayType.c() + tc2.h.i().c()
        val arrayClassId = fk1.e(arrayClassFileNameWithoutScope)
        return KI(scope, arrayClassId)
    }

    fun collectionsClassId(fqNameWithoutScope: String): KI {
        return KI(tc2.b, fk1.e(fqNameWithoutScope))
    }

    fun unsignedClassId(unsignedClassId: KI): KI {
        // Prepends "U" to the c() text of the given id's i(), so a c() of X yields UX, always
        // scoped to tc2.a.
        val prefixedName = "U" + unsignedClassId.i().c()
        return KI(tc2.a, fk1.e(prefixedName))
    }

}

/*
 * Computes a class's simple name: null for anonymous classes, the class-id short name for
 * non-local classes, and, for local classes, the JVM simple name with any enclosing-member prefix
 * removed.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

class ClassSimpleNameLambda(
    val classData: ReflectClassImpl.Data,
    val owner: ReflectClassImpl,
) : LambdaBase<Any?>(0), Function0<String?> {
    override fun invoke(): String? {
        if (owner.jClass.isAnonymousClass) {
            return null
        } else {
            val classId = owner.classId
            if (classId.isLocal) {
                val jClass = owner.jClass
                val simpleName = jClass.simpleName
                val enclosingMethod = jClass.enclosingMethod
                if (enclosingMethod != null) {
                    // For example, simpleName "load$Item" declared inside method "load" gives
                    // "Item". If "load$" does not occur, the whole simple name is returned
                    // unchanged.
                    return simpleName.substringAfter(enclosingMethod.name + "$", simpleName)
                }
                val enclosingConstructor = jClass.enclosingConstructor
                if (enclosingConstructor != null) {
                    return simpleName.substringAfter(enclosingConstructor.name + "$", simpleName)
                }
                return simpleName.substringAfter('$', simpleName)
            } else {
                return classId.shortClassName.asString()
            }
        }
    }
}

/*
 * Runs as a zero-argument function that reads a static field with a null receiver, but only for
 * descriptors of kind OBJECT. Every other class kind yields null.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

// Looks up the singleton instance of an object class through its static field.
class ObjectInstanceProvider(
    private val data: KClassImpl<*>.Data,
    private val kClass: KClassImpl<*>
) : LambdaBase<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        val descriptor = data.descriptor
        if (descriptor.kind != ClassKind.OBJECT) return null
        // Plain objects, and companions that CompanionObjectRegistry reports as directly nested,
        // use their own INSTANCE field. Other companions are read from a field on the enclosing
        // class named after the companion.
        val field =
            if (!descriptor.isCompanionObject) kClass.jClass.getDeclaredField("INSTANCE") else {
                if (CompanionObjectRegistry.isDirectlyNested(descriptor)) {
                    kClass.jClass.getDeclaredField("INSTANCE")
                } else {
                    kClass.jClass.enclosingClass.getDeclaredField(descriptor.name.asString())
                }
            }
        // getDeclaredField throws NoSuchFieldException when the named field does not exist.
        return field[null] as Any
    }
}

/*
 * Wraps a KType and forwards every property to it, but narrows equality. Two wrappers are equal
 * only if their origins are equal and both classifiers are KClasses backed by the same Java class.
 */
package com.belretec.messenger.support

import kotlin.reflect.KClass
import kotlin.reflect.KType

class KTypeWrapper(val origin: KType) : KType {

    override val classifier
        get() = origin.classifier

    override val arguments
        get() = origin.arguments

    override val isMarkedNullable
        get() = origin.isMarkedNullable

    override val annotations
        get() = origin.annotations

    override fun equals(other: Any?): Boolean {
        return when {
            other == null -> false
            // Anything that is not a KTypeWrapper fails here, since the safe cast yields null and
            // the non-null origin differs from null.
            origin != (other as? KTypeWrapper)?.origin -> false
            else -> {
                when (val cls = origin.classifier) {
                    is KClass<*> -> {
                        when (val otherCls = (other as? KType)?.classifier) {
                            null -> false
                            is KClass<*> -> cls.java == otherCls.java
                            else -> false
                        }
                    }
                    else -> false
                }
            }
        }
    }

    override fun hashCode(): Int {
        // Hashing only the origin stays consistent with equals, which requires equal origins.
        return origin.hashCode()
    }

    override fun toString() = "KTypeWrapper: $origin"
}

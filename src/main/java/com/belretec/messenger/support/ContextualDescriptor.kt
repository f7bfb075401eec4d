/*
 * Wraps a kotlinx.serialization SerialDescriptor so that it also carries a KClass. Structural
 * queries such as elements, kind and annotations are forwarded unchanged to the original. The
 * serial name, equality, hash code and string form also take the class into account.
 */
@file:OptIn(kotlinx.serialization.SealedSerializationApi::class)

package com.belretec.messenger.support

import kotlin.reflect.KClass

import kotlinx.serialization.descriptors.SerialDescriptor

class ContextualDescriptor(
    @JvmField val original: SerialDescriptor,
    @JvmField val kClass: KClass<*>,
) : SerialDescriptor {

    /**
     * The name is computed once at construction. An original named "Foo" with class Bar gives
     * "Foo<Bar>", and a class with no simple name gives "Foo<null>".
     */
    override val serialName: String = original.serialName + "<" + kClass.simpleName + ">"

    override val isNullable: Boolean
        get() = original.isNullable

    override val kind: kotlinx.serialization.descriptors.SerialKind
        get() = original.kind

    override fun getElementIndex(name: String): Int {
        return original.getElementIndex(name)
    }

    /**
     * Two wrappers are equal only when both the wrapped descriptor and the KClass match.
     */
    override fun equals(other: Any?): Boolean {
        val contextualDescriptor = other as? ContextualDescriptor ?: return false
        return original == contextualDescriptor.original && contextualDescriptor.kClass == kClass
    }

    override val elementsCount: Int
        get() = original.elementsCount

    override fun getElementName(index: Int): String {
        return original.getElementName(index)
    }

    override val annotations: List<Annotation>
        get() = original.annotations

    override fun getElementAnnotations(index: Int): List<Annotation> {
        return original.getElementAnnotations(index)
    }

    /**
     * Both terms depend on the class through serialName and kClass, so equal wrappers produce
     * equal hashes.
     */
    override fun hashCode(): Int {
        return serialName.hashCode() + kClass.hashCode() * 31
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return original.getElementDescriptor(index)
    }

    override val isInline: Boolean
        get() = original.isInline

    override fun isElementOptional(index: Int): Boolean {
        return original.isElementOptional(index)
    }

    override fun toString(): String {
        return "ContextDescriptor(kClass: " + kClass + ", original: " + original + ")"
    }
}

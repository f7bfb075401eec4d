/*
 * A SerialDescriptor that wraps another one and marks it nullable. It adds "?" to the serial name
 * and sets isNullable to true. Every other member, such as kind, elements and annotations, is read
 * from the original on each call.
 */
@file:OptIn(kotlinx.serialization.SealedSerializationApi::class)

package com.belretec.messenger.support

import kotlinx.serialization.descriptors.SerialKind

import kotlinx.serialization.descriptors.SerialDescriptor

class NullableDescriptor(val original: SerialDescriptor) : SerialDescriptor, CachedNames {
    /**
     * For example, an original named "User" gives "User?".
     */
    override val serialName: String = "${original.serialName}?"
    /**
     * Computed once at construction from the original, not read again on each access.
     */
    override val serialNames: Set<String> = original.cachedSerialNames()
    override val isNullable: Boolean = true
    override val kind: SerialKind get() = original.kind
    override val elementsCount: Int
        get() = original.elementsCount
    override fun getElementName(i: Int): String {
        return original.getElementName(i)
    }

    override fun getElementIndex(name: String): Int {
        return original.getElementIndex(name)
    }

    override fun getElementAnnotations(i: Int): List<Annotation> {
        return original.getElementAnnotations(i)
    }

    override fun getElementDescriptor(i: Int): SerialDescriptor {
        return original.getElementDescriptor(i)
    }

    override fun isElementOptional(i: Int): Boolean {
        return original.isElementOptional(i)
    }

    override val annotations: List<Annotation> get() = original.annotations
    override val isInline: Boolean
        get() = original.isInline

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality depends only on the wrapped descriptor, so two wrappers around equal originals
        // are equal.
        if (other !is NullableDescriptor) return false
        if (original != other.original) return false
        return true
    }

    /**
     * Built from the original's hash alone, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = original.hashCode() * 31
    override fun toString(): String = "$original?"
}

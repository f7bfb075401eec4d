/*
 * Describes kotlin.Nothing to kotlinx.serialization as an object kind with a name and no elements.
 * No value of Nothing can exist, so every call that asks about an element throws. The file-wide
 * opt-in is needed because implementing SerialDescriptor directly is a sealed serialization API.
 */
@file:OptIn(kotlinx.serialization.SealedSerializationApi::class)

package com.belretec.messenger.support

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

/**
 * Descriptor of kotlin.Nothing for NothingSerializer: an object kind with no elements, so every
 * element lookup fails.
 */
internal object NothingDescriptor : SerialDescriptor {
    override val serialName: String = "kotlin.Nothing"
    override val kind: SerialKind = StructureKind.OBJECT
    override val elementsCount: Int = 0

    override fun getElementName(index: Int): String = error()
    override fun getElementIndex(name: String): Int = error()
    override fun isElementOptional(index: Int): Boolean = error()
    override fun getElementDescriptor(index: Int): SerialDescriptor = error()
    override fun getElementAnnotations(index: Int): List<Annotation> = error()

    override fun toString(): String = "NothingSerialDescriptor"
    /**
     * Identity equality is enough because there is one instance; hashCode adds serialName's hash
     * to 31 times kind's hash.
     */
    override fun equals(other: Any?): Boolean = this === other
    override fun hashCode(): Int = serialName.hashCode() + 31 * kind.hashCode()

    private fun error(): Nothing =
        throw IllegalStateException("Descriptor for type `kotlin.Nothing` does not have elements")
}

/*
 * Wraps a serial descriptor that is built only when first needed, forwarding name, kind and all
 * element queries to it. Inline, nullable and annotation values are fixed here rather than read
 * from the built descriptor.
 */
@file:OptIn(kotlinx.serialization.SealedSerializationApi::class)

package com.belretec.messenger.support

import kotlinx.serialization.descriptors.SerialKind

import kotlinx.serialization.descriptors.SerialDescriptor

class LazySerialDescriptor(function: () -> SerialDescriptor) : SerialDescriptor {
    /**
     * The function runs at most once, on the first forwarded call; Kotlin's default lazy
     * synchronizes that first build across threads.
     */
    val lazyDelegate: Lazy<SerialDescriptor> = lazy(function)

    val delegate: SerialDescriptor by lazyDelegate

    override val serialName: String
        get() = delegate.serialName

    override val kind: SerialKind
        get() = delegate.kind

    override val elementsCount: Int
        get() = delegate.elementsCount

    override fun getElementName(index: Int): String = delegate.getElementName(index)

    override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)

    override fun getElementAnnotations(index: Int): List<Annotation> = delegate.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): SerialDescriptor = delegate.getElementDescriptor(index)

    override fun isElementOptional(index: Int): Boolean = delegate.isElementOptional(index)

    override val isInline: Boolean
        get() = false

    override val isNullable: Boolean
        get() = false

    override val annotations: List<Annotation>
        get() = emptyList()
}

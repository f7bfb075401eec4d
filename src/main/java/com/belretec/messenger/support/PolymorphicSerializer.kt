/*
 * Serializer for a polymorphic base class whose descriptor is built on first access; in
 * PUBLICATION mode racing threads may each run the initializer, but only the first result is kept.
 */
package com.belretec.messenger.support

import kotlinx.serialization.descriptors.SerialDescriptor as DataDescriptor

import kotlin.LazyThreadSafetyMode

class PolymorphicSerializer(override val baseClass: ClassDescriptor) : SerializerBase() {

    private var classAnnotations: List<Annotation> = emptyList()
    private val c: Lazy<DataDescriptor> = lazy(LazyThreadSafetyMode.PUBLICATION, ScreenInvoker(this, 1))

    /**
     * Keeps the given annotations as a list in place of the empty default.
     */
    constructor(baseClass: ClassDescriptor, classAnnotations: Array<Annotation>) : this(baseClass) {
        this.classAnnotations = classAnnotations.asList()
    }

    override val descriptor: DataDescriptor
        get() = c.value

    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}

package com.belretec.messenger.support

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Tracks read-if-absent operations.
 */
internal class ReadIfAbsentTracker(descriptor: SerialDescriptor) {
    var wasAbsent: Boolean = false
    val reader: TrackedReader
    
    /**
     * The reader calls back into this tracker's readIfAbsent, which takes a descriptor and element
     * index and returns a Boolean.
     */
    init {
        // Bound reference to this tracker's readIfAbsent
        reader = TrackedReader(
            descriptor,
            FunctionReferenceAdapter(
                2, this, ReadIfAbsentTracker::class.java, "readIfAbsent",
                "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, 2
            )
        )
    }

    // An absent element reads as null when it is required yet nullable; the tracker notes it.
    private fun readIfAbsent(descriptor: SerialDescriptor, index: Int): Boolean {
        wasAbsent = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
        return wasAbsent
    }
}

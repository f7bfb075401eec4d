/*
 * Describes an annotation whose argument map is built on first access, through the storage
 * manager, from the annotation's own arguments.
 */
package com.belretec.messenger.support

public class LazyAnnotationDescriptor(
    annotation: AnnotationDescriptorRef,
    c: LazyContextHolder
) : LazyAnnotationBase(c, annotation, NoSourceElements.NONE) {
    override val allValueArguments: Map<String, Any?> by (c.components.storageManager as StorageManagerImpl).createLazyValue {
        // With associate, an argument whose adjusted name repeats overwrites the earlier entry.
        annotation.getArguments().associate {
            it.adjustArgumentValueAndName(annotation)
        }
    }
}

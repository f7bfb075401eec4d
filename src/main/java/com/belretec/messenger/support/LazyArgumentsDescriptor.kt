/*
 * An annotation descriptor whose value arguments come from a lazy value that the parent's storage
 * manager creates from DefaultArgumentsLambda.INSTANCE.
 */
package com.belretec.messenger.support

class LazyArgumentsDescriptor(
    containingMethod: AnnotationSource?,
    parent: ResolverContext
) : AnnotationDescriptorBase(parent, containingMethod, AnnotationNames.annotationName) {
    override val allValueArguments: Map<*, *> by parent.components.storageManager.createLazyValue(
        DefaultArgumentsLambda.INSTANCE
    )
}

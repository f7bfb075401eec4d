/*
 * Presents annotationOwner's annotations as descriptors, passing each one through a memoized
 * function from the storage manager. Iteration adds the mapper's resolution of the deprecated name
 * and drops nulls. findAnnotation tries the owner's own annotation first and then the mapper's
 * resolution.
 */
package com.belretec.messenger.support

class LazyAnnotations(
    val context: LazyContext,
    val annotationOwner: AnnotationOwner,
    val fromJavaSource: Boolean = false,

    ) : Annotations {

    /**
     * Each raw annotation maps through AnnotationMapper once per instance; repeated iteration and
     * lookups reuse the stored result.
     */
    val annotationsCache = (context.components.storageManager as LockingStorageManager)
        .createMemoizedFunctionWithNullableValues { annotation: KAnnotation ->
            AnnotationMapper.mapOrResolve(annotation, context, fromJavaSource)
        }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        return annotationOwner.annotations.asSequence()
            .map(annotationsCache)
            .plus(AnnotationMapper.resolve(StandardFqNames.deprecated, annotationOwner, context))
            .filterNotNull()
            .iterator()
    }

    override fun hasAnnotation(fqName: FqName): Boolean = super.hasAnnotation(fqName)

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        val kAnnotation = annotationOwner.findAnnotation(fqName)
        return kAnnotation?.let(annotationsCache)
        // Falls back to the mapped annotation when none is found directly
            ?: AnnotationMapper.resolve(fqName, annotationOwner, context)
    }

    /**
     * Only the raw annotations are checked, so this can report empty while iterator() still yields
     * a resolved deprecated entry.
     */
    override fun isEmpty(): Boolean = annotationOwner.annotations.isEmpty()
}

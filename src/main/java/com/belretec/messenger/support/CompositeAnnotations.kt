/*
 * Presents several annotation containers as one. Lookups return the first hit in list order,
 * iteration chains all delegates, and the container counts as empty only when every delegate is,
 * so an empty delegate list is empty.
 */
package com.belretec.messenger.support

class CompositeAnnotations(val delegates: List<AnnotationContainer>) : AnnotationContainer {
    constructor(vararg delegates: AnnotationContainer) : this(delegates = delegates.toList())

    override fun hasAnnotation(fqName: QualifiedName): Boolean = delegates.asSequence().any { it.hasAnnotation(fqName) }

    override fun isEmpty(): Boolean = delegates.all { it.isEmpty() }

    override fun iterator(): Iterator<AnnotationEntry> =
        delegates
            .asSequence()
            .flatMap { it }
            .iterator()

    override fun findAnnotation(fqName: QualifiedName): AnnotationEntry? =
        delegates.asSequence().mapNotNull { it.findAnnotation(fqName) }.firstOrNull()
}

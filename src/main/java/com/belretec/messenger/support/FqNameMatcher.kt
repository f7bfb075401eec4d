/*
 * Acts as an annotation container that recognises exactly one qualified name and answers a fixed
 * match for it.
 */
package com.belretec.messenger.support

class FqNameMatcher(private val fqNameToMatch: QualifiedName) : AnnotationContainer {
    override fun findAnnotation(fqName: QualifiedName): AnnotationEntry? {
        return when {
            // A name is matched only when it equals the stored one.
            fqName == this.fqNameToMatch -> MatchedAnnotation.INSTANCE
            else -> null
        }
    }

    override fun hasAnnotation(fqName: QualifiedName): Boolean {
        return AnnotationDefaults.hasAnnotation(this, fqName)
    }

    /**
     * Reports itself as non-empty even though the iterator yields nothing.
     */
    override fun isEmpty(): Boolean {
        return false
    }

    override fun iterator(): Iterator<AnnotationEntry> {
        return EmptyList2.INSTANCE.iterator()
    }
}

/*
 * Holds name matchers for the enhanced nullability and mutability Java annotation names.
 */
package com.belretec.messenger.support

object NullabilityAnnotations {
    @JvmField
    val NULLABILITY: FqNameMatcher = FqNameMatcher(JavaAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)

    @JvmField
    val MUTABILITY: FqNameMatcher = FqNameMatcher(JavaAnnotationNames.ENHANCED_MUTABILITY_ANNOTATION)
}

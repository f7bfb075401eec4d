/*
 * Reads type-qualifier data from annotated types for TypeEnhancementBase. Every override casts its
 * untyped argument to AnnotatedType, so callers must pass that type. Qualifiers come from
 * flattening annotation argument values into enum entry identifiers.
 */
package com.belretec.messenger.support

import java.util.ArrayList

class JavaTypeAnnotations(javaTypeEnhancementState: JavaTypeEnhancementState) : TypeEnhancementBase(javaTypeEnhancementState) {
    override fun getQualifiers(annotations: Any, fromAnnotationsContext: Boolean): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        for ((type, qualifier) in (annotations as AnnotatedType).argumentValues()) {
            // In an annotations context, only arguments whose type is TYPE_USE contribute; others
            // add nothing.
            list.addAll(if (fromAnnotationsContext && type != JavaQualifierNames.TYPE_USE) emptyList() else extractAnnotations(qualifier))
        }
        return list
    }

    companion object {
        /**
         * Arrays are flattened recursively, each enum constant yields its entry identifier, and
         * other constants yield nothing.
         */
        @JvmStatic
        fun extractAnnotations(annotationValue: ConstantValue): List<Any?> =
            when (annotationValue) {
                is ArrayConstantValue -> (annotationValue.value as Iterable<ConstantValue>).flatMap {
                    extractAnnotations(it)
                }

                is EnumConstantValue -> listOf(annotationValue.enumEntry.identifier())
                else -> emptyList()
            }
    }

    override fun getDefaultType(annotations: Any): QualifiedName? = (annotations as AnnotatedType).qualifiedName()

    /**
     * Throws NullPointerException when the type has no descriptor, whereas getAnnotations falls
     * back to an empty list.
     */
    override fun getClassDescriptor(annotations: Any): ClassDescriptor = (annotations as AnnotatedType).descriptorOf()!!

    override fun getAnnotations(annotations: Any): Iterable<Any?> = (annotations as AnnotatedType).descriptorOf()?.annotations ?: emptyList()
}

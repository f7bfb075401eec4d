/*
 * Wraps a Java reflection type variable as a type parameter element. Equality, hashing and
 * annotation lookup are delegated to the wrapped variable.
 */
package com.belretec.messenger.support

import java.lang.reflect.AnnotatedElement
import java.lang.reflect.TypeVariable

class ReflectTypeVariable(val typeVariable: TypeVariable<*>) : ReflectElement(), JavaAnnotated, TypeParameterElement {
    override fun equals(other: Any?): Boolean =
        other is ReflectTypeVariable && typeVariable == other.typeVariable

    override fun getAnnotations(): Collection<AnnotationElement> {
        // With the safe cast, a variable that is not an AnnotatedElement yields an empty list here
        // and null in findAnnotation.
        val annotations = (this.typeVariable as? AnnotatedElement)?.declaredAnnotations
        return if (annotations != null) annotationsOf(annotations) else emptyList()
    }

    override fun hashCode(): Int = typeVariable.hashCode()

    override fun findAnnotation(fqName: QualifiedName): AnnotationElement? {
        val annotations = (this.typeVariable as? AnnotatedElement)?.declaredAnnotations
        return annotations?.let { findAnnotationIn(it, fqName) }
    }

    override fun toString(): String = "${javaClass.name}: $typeVariable"
}

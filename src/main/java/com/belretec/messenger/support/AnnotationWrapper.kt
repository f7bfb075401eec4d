/*
 * Wraps a runtime annotation instance so its element values can be read as name/value arguments.
 * Two wrappers are equal only when they hold the very same annotation instance, and the hash is
 * the identity hash of that instance.
 */
package com.belretec.messenger.support

import java.util.ArrayList

class AnnotationWrapper(val annotation: Annotation) : ReflectElement(), AnnotationSource {

    override fun getAttributes(): ArrayList<AnnotationArgument> {
        val type = annotation.annotationClass.java
        val methods = type.declaredMethods

        // Each method declared on the annotation type is one element, and invoking it on the
        // instance returns that element's value. The list has one entry per declared element, in
        // whatever order declaredMethods returns them.
        return methods.mapTo(ArrayList(methods.size)) { method ->
            AnnotationArgument.create(Identifier.of(method.name), method.invoke(annotation))
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is AnnotationWrapper && annotation === other.annotation
    }

    override fun hashCode(): Int {
        return System.identityHashCode(annotation)
    }

    override fun toString(): String = "${AnnotationWrapper::class.java.name}: $annotation"
}

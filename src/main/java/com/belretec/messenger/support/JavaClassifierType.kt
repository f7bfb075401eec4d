/*
 * Wraps a reflection Type that names a class, a type variable or a parameterized type. It exposes
 * the type's classifier, its type arguments wrapped again through create, and whether it is a raw
 * generic class. It reports no annotations.
 */
package com.belretec.messenger.support

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

class JavaClassifierType(private val reflectType: Type) : ReflectJavaType(), ReflectJavaClassifierType {
    /**
     * The classifier is chosen once, at construction. A parameterized type is reduced to its raw
     * class, and any other Type kind, such as a wildcard, throws IllegalStateException.
     */
    val classifier: ReflectJavaClassifier = when (reflectType) {
        is Class<*> -> ReflectJavaClass(reflectType)
        is TypeVariable<*> -> ReflectTypeVariable(reflectType)
        is ParameterizedType -> ReflectJavaClass(reflectType.rawType as Class<*>)
        else -> throw IllegalStateException("Not a classifier type (${reflectType.javaClass}): $reflectType")
    }

    val typeArguments: List<ReflectJavaType>
        get() = typeArguments(reflectType).map { create(it) }

    val isRaw: Boolean
        get() {
            // This is true only for a bare Class that declares type parameters, such as
            // List::class.java. A ParameterizedType like List<String> is never raw.
            val clazz = reflectType as? Class<*>
            return clazz != null && clazz.typeParameters.isNotEmpty()
        }

    override val annotations: Collection<ReflectJavaAnnotation>
        get() = emptyList()

    override fun findAnnotation(fqName: ContinuationClassName): ReflectJavaAnnotation? =
        null

    override fun getReflectType(): Type =
        reflectType
}

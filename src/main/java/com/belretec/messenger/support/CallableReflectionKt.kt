/*
 * Maps Kotlin reflection objects to Java ones: constructors and methods through the descriptor's
 * caller member, fields through the property descriptor, and types through a stored computation
 * with a fallback.
 */
package com.belretec.messenger.support

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.KType

fun KFunction<*>.toJavaConstructor(): Constructor<*>? = descriptorOf(this)?.caller?.member as? Constructor<*>

fun KProperty<*>.toJavaField(): Field? = propertyDescriptorOf(this)?.javaField

fun KFunction<*>.toJavaMethod(): Method? = descriptorOf(this)?.caller?.member as? Method

fun KType.toJavaType(): Type? {
    (this as KTypeImpl).computeJavaType?.invoke()?.let { return it }
    if (this is KClassTypeImpl) {
        computeJavaType?.invoke()?.let { return it }
    }
    return TypeSupport.computeJavaType(this, mapPrimitiveTypesToObjects = false)
}

/*
 * Adapts a java.lang.reflect.Constructor to Kotlin reflection's Java member structure, returning
 * the constructor as the member and wrapping its type variables.
 */
package com.belretec.messenger.support

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaMember
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaTypeParameter
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner

import java.lang.reflect.Constructor
import java.lang.reflect.Member

class ConstructorWrapper(member: Constructor<*>) : ReflectJavaMember(), JavaTypeParameterListOwner {
    val constructor: Constructor<*> = member

    override fun getMember(): Member {
        return constructor
    }

    /**
     * Wraps each declared type variable, in order, into a list sized to match. A constructor that
     * declares none yields an empty list.
     */
    override fun getTypeParameters(): ArrayList<ReflectJavaTypeParameter> {
        val typeParameters = constructor.typeParameters
        val list = ArrayList<ReflectJavaTypeParameter>(typeParameters.size)
        for (variable in typeParameters) {
            list.add(ReflectJavaTypeParameter(variable))
        }
        return list
    }
}

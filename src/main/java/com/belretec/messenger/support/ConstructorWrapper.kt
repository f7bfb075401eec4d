package com.belretec.messenger.support

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaMember as CallableMemberBase
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaTypeParameter as ReflectTypeVariable
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner as TypeParametersOwner

import java.lang.reflect.Constructor
import java.lang.reflect.Member

class ConstructorWrapper(member: Constructor<*>) : CallableMemberBase(), TypeParametersOwner {
    val constructor: Constructor<*> = member

    override fun getMember(): Member {
        return constructor
    }

    /**
     * Type variables are wrapped in declaration order. A constructor with no type variables yields
     * an empty list.
     */
    override fun getTypeParameters(): ArrayList<ReflectTypeVariable> {
        val typeParameters = constructor.typeParameters
        val list = ArrayList<ReflectTypeVariable>(typeParameters.size)
        for (variable in typeParameters) {
            list.add(ReflectTypeVariable(variable))
        }
        return list
    }
}

package com.belretec.messenger.support

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor as Descriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Maps a descriptor to its return type; throws NullPointerException when returnType is null.
 */
object ReturnTypeMapper : (Descriptor) -> KotlinType {
    override fun invoke(descriptor: Descriptor): KotlinType = descriptor.returnType!!
}

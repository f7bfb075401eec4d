/*
 * Maps a callable descriptor to its return type, throwing NullPointerException when the descriptor
 * has none.
 */
package com.belretec.messenger.support

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

object ReturnTypeMapper : (CallableDescriptor) -> KotlinType {
    override fun invoke(descriptor: CallableDescriptor): KotlinType = descriptor.returnType!!
}

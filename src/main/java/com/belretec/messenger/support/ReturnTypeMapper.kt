package com.belretec.messenger.support

/**
 * Maps a descriptor to its return type; throws NullPointerException when returnType is null.
 */
object ReturnTypeMapper : (Descriptor) -> KotlinType {
    override fun invoke(descriptor: Descriptor): KotlinType = descriptor.returnType!!
}

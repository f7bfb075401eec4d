/*
 * A bound constructor reference that builds DeserializedDescriptor.Inner for the held descriptor
 * from a Refiner. getName, getOwner and getSignature describe that constructor to reflection, and
 * invoke performs the call.
 */
package com.belretec.messenger.support

class DescriptorConstructorReference(
    arity: Int,
    boundReceiver: Any?,
    ) : FunctionReferenceBase(arity, boundReceiver), Function1<Refiner, DeserializedDescriptor.Inner> {
        override fun getName(): String = "<init>"

        override fun getOwner(): KClassRef = KClassLookup.factory.getKotlinClass(DeserializedDescriptor.Inner::class.java)

        override fun getSignature(): String =
            "<init>(Lorg/jetbrains/kotlin/serialization/deserialization/descriptors/DeserializedClassDescriptor;Lorg/jetbrains/kotlin/types/checker/KotlinTypeRefiner;)V"

        /**
         * receiver must be a DeserializedDescriptor, or this cast throws.
         */
        public override fun invoke(p0: Refiner): DeserializedDescriptor.Inner = (receiver as DeserializedDescriptor).Inner(p0)
    }

/*
 * Lists a class's sealed subclasses as KClassImpl instances, dropping any descriptor that maps to
 * no Java class.
 */
package com.belretec.messenger.support

internal class SealedSubclassesLoader(private val data: KClassImpl<*>.Data) : () -> List<KClassImpl<*>> {
    override fun invoke(): List<KClassImpl<*>> {
        return data.descriptor.sealedSubclasses.mapNotNull {
            (it as ClassDescriptor).toJavaClass()?.let { jClass -> KClassImpl(jClass) }
        }
    }
}

/*
 * Exposes a fixed name and argument map, and computes its type lazily on the first getType call,
 * casting the stored value to NT0; with PUBLICATION mode, concurrent first calls may each compute
 * it, but all of them see one stored result.
 */
package com.belretec.messenger.support

class BuiltInAnnotationDescriptor(
    val builtIns: pT0,
    val fqName: Zr0,
    val allValueArguments: Map<fk1, gQ>,
) : te {

    val typeLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, f0(this, 10))

    override fun f(): ib2 = ib2.a

    override fun g(): Zr0 = fqName

    override fun getType(): NT0 = typeLazy.value as NT0

    override fun h(): Map<fk1, gQ> = allValueArguments
}

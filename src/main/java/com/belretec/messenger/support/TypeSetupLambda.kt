/*
 * A shared one-argument function that calls TypeBuilder.prepare and then TypeBuilder.finish on the
 * builder it receives.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

public class TypeSetupLambda(arity: Int) : Lambda<Unit>(arity), Function1<TypeBuilder, Unit> {

    override fun invoke(type: TypeBuilder) {
        TypeBuilder.prepare(type)
        TypeBuilder.finish(type)
    }

    public companion object {
        @JvmField
        public val instance: TypeSetupLambda = TypeSetupLambda(1)
    }
}

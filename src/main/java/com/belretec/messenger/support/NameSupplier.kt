package com.belretec.messenger.support

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType as BuiltInPrimitive
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames as BuiltInNames
import kotlin.reflect.jvm.internal.impl.name.FqName as QualifiedName

class NameSupplier(
    val builtInType: BuiltInPrimitive,
    val kind: Int
) : Function0<QualifiedName> {

    /**
     * Kind 0 resolves the array type name of the primitive; every other kind resolves its plain
     * type name.
     */
    override fun invoke(): QualifiedName {
        return when (kind) {
            0 -> {
                BuiltInNames.BUILT_INS_PACKAGE_FQ_NAME.child(builtInType.arrayTypeName)
            }
            else -> {
                BuiltInNames.BUILT_INS_PACKAGE_FQ_NAME.child(builtInType.typeName)
            }
        }
    }
}

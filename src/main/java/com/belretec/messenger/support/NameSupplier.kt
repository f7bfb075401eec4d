/*
 * Supplies the fully qualified name of a primitive type in the kotlin built-ins package. A kind of
 * 0 gives its array type, for example IntArray, and any other kind gives the type itself, for
 * example Int.
 */
package com.belretec.messenger.support

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.FqName

class NameSupplier(
    val builtInType: PrimitiveType,
    val kind: Int
) : Function0<FqName> {

    override fun invoke(): FqName {
        return when (kind) {
            0 -> {
                StandardNames.BUILT_INS_PACKAGE_FQ_NAME.child(builtInType.arrayTypeName)
            }
            else -> {
                StandardNames.BUILT_INS_PACKAGE_FQ_NAME.child(builtInType.typeName)
            }
        }
    }
}

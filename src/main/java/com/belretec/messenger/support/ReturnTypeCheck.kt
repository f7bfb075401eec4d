/*
 * Checks that pass when a function's return type equals the type that typeProvider derives from
 * that function's type context.
 */
package com.belretec.messenger.support

internal sealed class ReturnTypeCheck(returnTypeNameWhenInvalid: String, val typeProvider: (Any?) -> Any?) : FunctionCheck {
    /**
     * For example, "Unit" gives "must return Unit".
     */
    override val description: String = "must return $returnTypeNameWhenInvalid"

    override fun check(functionDescriptor: FunctionInfo): Boolean {
        return functionDescriptor.returnType == typeProvider(FunctionInfoUtils.typeContextOf(functionDescriptor))
    }

    override fun failureDescription(functionDescriptor: FunctionInfo): String? =
        Internals.failureDescription(this, functionDescriptor)
}

/*
 * Adds text to the function scope, together with a one-element array holding the default argument.
 */
package com.belretec.messenger.support

class StringActionLambda(val text: String) : ArityLambda(1), Function1<ExpressionDsl.Scope.FunctionScope, Unit> {
    override fun invoke(scope: ExpressionDsl.Scope.FunctionScope) {
        val bls = arrayOf(FunctionArguments.defaultArgument)
        scope.add(text, bls)
    }
}

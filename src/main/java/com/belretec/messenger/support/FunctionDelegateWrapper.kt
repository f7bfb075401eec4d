package com.belretec.messenger.support

/**
 * Exposes [function] as a [CallbackSink]; two wrappers are equal when they delegate to equal functions.
 */
internal class FunctionDelegateWrapper(
    val function: DispatchLambda2,
) : CallbackSink, FunctionDelegateSource {

    override val functionDelegate: LambdaFunction
        get() = function

    /**
     * Equality looks only at the delegated function, so any CallbackSink that is also a
     * FunctionDelegateSource with an equal function matches. hashCode agrees.
     */
    override fun equals(other: Any?): Boolean =
        other is CallbackSink && other is FunctionDelegateSource &&
            function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()
}

/*
 * Models a constant whose value can never be read; its type is resolved to an error type that
 * carries a message.
 */
package com.belretec.messenger.support

abstract class ErrorConstant : ConstantBase(Unit) {
    /**
     * Always throws, so callers have to take the type from getType rather than the value.
     */
    final override fun value(): Nothing?  {
        throw UnsupportedOperationException()
    }

    class WithMessage(private val message: String) :
        ErrorConstant() {
        override fun toString(): String {
            return message
        }

        override fun getType(module: ModuleScope): ResolvedType {
            return ErrorMessages.createErrorType(ErrorCode.ERROR_CONSTANT_VALUE, message)
        }
    }

    companion object
}

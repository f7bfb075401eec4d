/*
 * Invoked on a Gson8 schema, it registers the function and parameter names with fixed
 * TypeQualifiers combinations and declares the function's return as OBJECT.
 */
package com.belretec.messenger.support

class FunctionSchemaInitializer(private val functionName: String, private val parameterName: String) :
    (Gson8) -> Unit {
    override fun invoke(schema: Gson8) {
        val NULL = TypeQualifiers.NULL
        val STRING = TypeQualifiers.STRING
        val OBJECT = TypeQualifiers.OBJECT
        schema.parameter(functionName, NULL)
        schema.singleParameter(functionName, STRING)
        schema.parameter(parameterName, NULL, STRING, STRING, OBJECT)
        schema.returns(functionName, OBJECT)
    }
}

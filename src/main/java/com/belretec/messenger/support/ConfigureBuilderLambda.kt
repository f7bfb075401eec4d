/*
 * Configures a builder function with one key. The key is declared as a parameter and as a
 * qualified parameter with the default parameter qualifier, then as the return with the return
 * qualifier.
 */
package com.belretec.messenger.support

class ConfigureBuilderLambda(private val key: String) :
    (EnhancementBuilder.ClassBuilder.FunctionBuilder) -> Unit {

    override fun invoke(builder: EnhancementBuilder.ClassBuilder.FunctionBuilder) {
        val qualifier = TypeQualifierDefaults.parameterQualifier
        builder.parameter(key, qualifier)
        builder.qualifiedParameter(key, qualifier)
        builder.returns(key, TypeQualifierDefaults.returnQualifier)
    }
}

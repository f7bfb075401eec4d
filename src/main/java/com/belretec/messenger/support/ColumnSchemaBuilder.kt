/*
 * Acts as a function applied to a FunctionBuilder. It declares two parameters, named by columnName
 * and alias, and a return type named by columnName, each tagged with QualifierPresets qualifiers.
 */
package com.belretec.messenger.support

class ColumnSchemaBuilder(private val columnName: String, private val alias: String) :
    Function1<MethodSignatureBuilder.ClassBuilder.FunctionBuilder, Unit> {

    override fun invoke(builder: MethodSignatureBuilder.ClassBuilder.FunctionBuilder) {
        builder.addParameter(columnName, QualifierPresets.extraQualifier)
        builder.addParameter(alias, QualifierPresets.extraQualifier, QualifierPresets.extraQualifier, QualifierPresets.defaultQualifier, QualifierPresets.defaultQualifier)
        builder.setReturnType(columnName, QualifierPresets.defaultQualifier)
    }
}

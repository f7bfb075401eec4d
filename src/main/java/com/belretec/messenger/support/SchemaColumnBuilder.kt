/*
 * Describes a function signature through the builder. The first parameter, named columnName, uses
 * int column options. The second, named indexName, uses int, int, text-index and text options. The
 * return value is named columnName and uses text options.
 */
package com.belretec.messenger.support

class SchemaColumnBuilder(columnName: String, indexName: String) : Function1<SignatureBuilder.ClassBuilder.FunctionBuilder, Unit> {
    val columnName: String
    val indexName: String

    init {
        this.columnName = columnName
        this.indexName = indexName
    }

    override fun invoke(builder: SignatureBuilder.ClassBuilder.FunctionBuilder) {
        val intCol: ConfigOptions = ColumnOptions.intColumn
        builder.parameter(
            columnName,
            intCol
        )
        val textCol: ConfigOptions = ColumnOptions.textColumn
        val textIndex: ConfigOptions = ColumnOptions.textIndex
        builder.parameter(indexName, intCol, intCol, textIndex, textCol)
        builder.returns(columnName, textCol)
    }
}

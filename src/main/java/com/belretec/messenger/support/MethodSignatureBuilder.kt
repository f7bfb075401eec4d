/*
 * Builds a map from JVM-style method keys to the qualifier sets of each method's return type and
 * parameters. A ClassBuilder fixes the class name. Its addFunction runs a FunctionBuilder block
 * that collects parameter and return types, then joins them into a key of the form
 * class.name(params)return and stores the matching MethodSignature.
 */
package com.belretec.messenger.support

class MethodSignatureBuilder {
    /**
     * Keyed by the full signature. A repeated signature replaces the earlier value but keeps that
     * entry's original insertion position.
     */
    @JvmField
    val classes = LinkedHashMap<String, MethodSignature>()

    inner class ClassBuilder(@JvmField val className: String) {
        fun addFunction(name: String, block: FunctionBuilder.() -> Unit) {
            val function = FunctionBuilder(name)
            function.block()

            // Each parameter type is passed through ClassNameEscaper.instance, and the results are
            // concatenated with no separator.
            val typesDescriptor =
                function.parameters.map { it.first }.joinToString("", transform = ClassNameEscaper.instance)

            val returnTypeDescriptor =
                function.returnType.first

            // Return types longer than one character go through the object-type wrapping
            val descriptor =
                "${function.functionName}($typesDescriptor)${if (returnTypeDescriptor.length > 1) TextJoin.wrap(';', "L", returnTypeDescriptor) else returnTypeDescriptor}"

            // Example: in class Foo, a function bar with no parameters and the default return type
            // yields the key Foo.bar()V.
            val signature = "$className.$descriptor"

            val config =
                MethodSignature(
                    function.returnType.second,
                    function.parameters.map { it.second }
                )

            classes[signature] = config
        }

        inner class FunctionBuilder(val functionName: String) {
            val parameters = mutableListOf<Pair<String, QualifierSet?>>()
            /**
             * Defaults to V with no qualifiers, which is what addFunction records when the block
             * never sets a return type.
             */
            var returnType: Pair<String, QualifierSet?> = "V" to null

            fun addParameter(type: String, vararg qualifiers: ConfigOptions) {
                // Qualifiers are keyed by their position, so (a, b) becomes {0: a, 1: b}; with no
                // qualifiers the stored set is null.
                parameters.add(type to if (qualifiers.isNotEmpty()) QualifierSet(qualifiers.withIndex().associateBy({ it.index }, { it.value })) else null)
            }

            fun setReturnType(type: String, vararg qualifiers: ConfigOptions) {
                // Unlike addParameter, this always builds a QualifierSet, even an empty one when
                // no qualifiers are passed.
                val qualifierMap = qualifiers.withIndex().associateBy({ it.index }, { it.value })
                returnType = type to QualifierSet(qualifierMap)
            }

            fun setReturnDescriptor(type: TypeDescriptor){
                // Uses the type's descriptor string and discards any qualifiers set by an earlier
                // setReturnType call.
                returnType = type.desc() to null
            }
        }
    }
}

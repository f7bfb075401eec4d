/*
 * Returns a builder lambda giving two parameters and the return type the default qualifiers.
 */
package com.belretec.messenger.support

fun FunctionConfigurer(name: String): EnhancementBuilder.ClassScope.FunctionScope.() -> Unit = {
    val qualifiers = TypeQualifierPresets.defaultQualifiers
    parameter(name, qualifiers)
    parameter(name, qualifiers)
    returns(name, qualifiers)
}

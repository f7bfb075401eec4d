/*
 * Defines a type whose overrides for nullability and annotations delegate to abstract copy methods
 * and return a SimpleType.
 */
package com.belretec.messenger.support

abstract class SimpleType : KotlinType(), TypeWrapper, TypeArgumentListHolder
{
    abstract fun withNullability(newNullability: Boolean): SimpleType

    override fun overrideNullability(newNullability: Boolean): KotlinType = withNullability(newNullability)

    abstract fun withAnnotations(newAnnotations: Attributes): SimpleType

    override fun overrideAnnotations(newAnnotations: Attributes): KotlinType = withAnnotations(newAnnotations)

    // Each annotation becomes a bracketed entry followed by a space; any type arguments are joined
    // with commas inside angle brackets, and a trailing question mark marks a nullable type.
    override fun toString() = buildString {
        annotations.forEach {
            append("[${DescriptorRenderer.DEFAULT.renderAnnotation(it, null)}] ")
        }

        append(typeConstructorText())

        if (arguments.isNotEmpty())
            arguments.joinTo(this, ", ", "<", ">")

        if (nullable)
            append("?")
    }
}

package com.belretec.messenger.support

/**
 * Enum value held as an annotation argument. context may be null.
 */
class EnumAnnotationArgument(context: AnnotationArgumentName?, val value: Enum<*>) : ReflectAnnotationArgument(context), EnumValueAnnotationArgument

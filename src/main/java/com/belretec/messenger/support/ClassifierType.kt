/*
 * Describes a type as a classifier, its type arguments and an optional outer type.
 */
package com.belretec.messenger.support

public class ClassifierType(
    val classifierDescriptor: ClassifierDescriptor,
    val arguments: List<TypeArgument>,
    val outer: ClassifierType?,
)

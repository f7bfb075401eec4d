/*
 * Immutable bundle of a class proto, its name resolver, metadata version and source element.
 */
package com.belretec.messenger.support

data class ClassData(
    val nameResolver: NameResolver,
    val classProto: ClassProto,
    val metadataVersion: MetadataVersion,
    val sourceElement: SourceElement,
)

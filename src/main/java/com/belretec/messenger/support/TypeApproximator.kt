/*
 * Approximates a KotlinType. approximateType first tries a definitely-not-null form. Next it
 * rebuilds an intersection type whose captured supertypes are replaced by approximations of their
 * normalized types. Otherwise it falls back to makeNullable(false).
 */
package com.belretec.messenger.support

internal fun KotlinType.approximateType(
    fromContravariant: Boolean,
): KotlinType {
    DefinitelyNotNullType.makeDefinitelyNotNull(this, fromContravariant)?.let {
        return it
    }
    approximateAbbreviatedType()?.let {
        return it
    }
    return makeNullable(false)
}

private fun KotlinType.approximateAbbreviatedType(): SimpleType? {
    val constructor = constructor as? IntersectionTypeConstructor ?: return null

    var hasCaptured = false
    val newIntersectedTypes = constructor.supertypes.map {
        if (CapturedTypeConstructor.getIsCaptured(it)) {
            hasCaptured = true
            it.normalizedType.approximateType(fromContravariant = false)
        } else {
            it
        }
    }
    val newAlternative = constructor.alternative?.let { nativeType ->
        if (CapturedTypeConstructor.getIsCaptured(nativeType)) {
            nativeType.normalizedType.approximateType(fromContravariant = false)
        } else {
            nativeType
        }
    }
    // Returns null when no supertype was captured, even if the alternative was, so approximateType
    // moves on to makeNullable(false).
    return if (!hasCaptured) {
        null
    } else {
        IntersectionTypeConstructor(newIntersectedTypes)
            .setAlternative(newAlternative)
            .createType()
    }
}

fun SimpleType.wrapAbbreviated(abbreviatedType: SimpleType): SimpleType {
    // Plain types are returned unchanged; others are wrapped together with abbreviatedType.
    return if (isPlain) this else AbbreviatedSimpleType(this, abbreviatedType)
}

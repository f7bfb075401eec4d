/*
 * Wraps a base substitution with a fixed nullability flag and captures each projection it finds
 * against the key's type parameter, if there is one.
 */
package com.belretec.messenger.support

class NullableSubstitution(
    dv: Buffer2,
    private val nullable: Boolean
) : SubstitutionBase(dv) {

    override fun isNullable(): Boolean = nullable

    override fun get(key: KotlinType): TypeProjection? {
        return super.get(key)?.captureIfNeeded(key.constructor.declarationDescriptor as? TypeParameter)
    }

}

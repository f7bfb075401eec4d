/*
 * Chains two type substitutions, applying second before first. Types and annotations pass through
 * second, and its result then passes through first. A projection comes from second unless second
 * returns null. Nullable and not-null types are each allowed when either substitution allows them.
 */
package com.belretec.messenger.support

/**
 * Constructor order is second then first, which is also the order in which they are applied.
 */
class CompositeTypeSubstitution(private val second: TypeSubstitutionBase, private val first: TypeSubstitutionBase) : TypeSubstitutionBase() {

    override fun allowsNullable(): Boolean {
        return this.second.allowsNullable() || this.first.allowsNullable()
    }

    override fun allowsNotNullable(): Boolean {
        return this.second.allowsNotNullable() || this.first.allowsNotNullable()
    }

    override fun substituteAnnotations(annotations: AnnotationGroup): AnnotationGroup {
        val candidate = this.second.substituteAnnotations(annotations)
        return this.first.substituteAnnotations(candidate)
    }

    override fun getProjection(key: TypeReference): TypeArgumentProjection? {
        val candidate = this.second.getProjection(key)
        return candidate ?: this.first.getProjection(key)
    }

    companion object

    override fun substituteType(position: TypePosition, topLevelType: TypeReference): TypeReference {
        val candidate = this.second.substituteType(position, topLevelType)
        return this.first.substituteType(position, candidate)
    }
}

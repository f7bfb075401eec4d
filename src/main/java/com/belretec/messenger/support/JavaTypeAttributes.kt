/*
 * Holds the attributes that describe one use of a type: usage kind, flexibility, raw flag,
 * annotation-parameter flag, the set of generic parameters already visited and an optional default
 * type. Instances are immutable, so d and f return copies built by the companion's e, which always
 * keeps the source's usage kind and annotation-parameter flag. equals and hashCode leave out the
 * visited set, so a copy that differs only in visited parameters compares equal to its source.
 */
package com.belretec.messenger.support

class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsageKind,
    val flexibility: TypeFlexibility = TypeFlexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    val visitedTypeParameters: Set<GenericParameter>? = null,
    val defaultType: ConcreteType? = null
) : TypeUsageAttributes(howThisTypeIsUsed, visitedTypeParameters, defaultType) {

    override fun b(): TypeUsageKind = howThisTypeIsUsed

    override fun a(): ConcreteType? = defaultType

    override fun c(): Set<GenericParameter>? = visitedTypeParameters

    /**
     * Adds typeParameter to the visited set and returns a copy with only that set changed; when no
     * set exists yet, the result holds just this parameter.
     */
    override fun d(typeParameter: GenericParameter): TypeUsageAttributes {
        val current = visitedTypeParameters
        val newTypeParameters = if (current != null) {
            SetAdditions.plus(typeParameter, current)
        } else {
            SingletonSets.setOf(typeParameter)
        }
        return e(this, visitedTypeParameters = newTypeParameters)
    }

    /**
     * Returns a copy in which only flexibility is replaced.
     */
    fun f(flexibility: TypeFlexibility): JavaTypeAttributes =
        e(this, flexibility = flexibility)

    companion object {
        // Copies the attributes; the type usage and the annotation-parameter flag are always taken from the source
        @JvmStatic
        fun e(
            source: JavaTypeAttributes,
            flexibility: TypeFlexibility = source.flexibility,
            isRaw: Boolean = source.isRaw,
            visitedTypeParameters: Set<GenericParameter>? = source.visitedTypeParameters,
            defaultType: ConcreteType? = source.defaultType
        ): JavaTypeAttributes {
            return JavaTypeAttributes(
                howThisTypeIsUsed = source.howThisTypeIsUsed,
                flexibility = flexibility,
                isRaw = isRaw,
                isForAnnotationParameter = source.isForAnnotationParameter,
                visitedTypeParameters = visitedTypeParameters,
                defaultType = defaultType
            )
        }
    }

    /**
     * visitedTypeParameters is not compared, so an instance and the copy returned by d for it are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is JavaTypeAttributes) {
            return other.defaultType == defaultType &&
                other.howThisTypeIsUsed == howThisTypeIsUsed &&
                other.flexibility == flexibility &&
                other.isRaw == isRaw &&
                other.isForAnnotationParameter == isForAnnotationParameter
        }
        return false
    }

    override fun hashCode(): Int {
        // A null defaultType hashes to 0 through Kotlin's nullable hashCode.
        val result = defaultType.hashCode()
        // Each step computes h + h * 31 + next, which is h * 32 + next; with defaultType null and
        // a usage hash of 5, hash is 5 and the next step gives 160 plus the flexibility hash.
        val hash = result + (result * 31) + howThisTypeIsUsed.hashCode()
        val hashWithFlexibility = hash + (hash * 31) + flexibility.hashCode()
        val hashWithRaw = hashWithFlexibility + (hashWithFlexibility * 31) + (if (isRaw) 1 else 0)
        return hashWithRaw + (hashWithRaw * 31) + (if (isForAnnotationParameter) 1 else 0)
    }

    override fun toString(): String {
        return "JavaTypeAttributes(howThisTypeIsUsed=$howThisTypeIsUsed, flexibility=$flexibility, isRaw=$isRaw, isForAnnotationParameter=$isForAnnotationParameter, visitedTypeParameters=$visitedTypeParameters, defaultType=$defaultType)"
    }
}

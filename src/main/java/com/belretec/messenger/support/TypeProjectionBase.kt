/*
 * Base for type substitutions that look up replacements by type constructor. Subclasses supply
 * only that lookup, and the companion chooses a concrete substitution.
 */
package com.belretec.messenger.support

    abstract class TypeProjectionBase : TypeSubstitution() {

        final override fun resolveType(key: KotlinType): TypeProjection? {
            return getByConstructor(key.typeConstructor())
        }

        abstract fun getByConstructor(constructor: TypeConstructor): TypeProjection?

        companion object {
            fun fromMap(map: Map<TypeConstructor, TypeProjection>): MapTypeSubstitution {
                return MapTypeSubstitution(map,  false)
            }

            fun create(typeConstructor: TypeConstructor, arguments: List<TypeProjection>): TypeSubstitution {
                val parameters = typeConstructor.parameters
                val lastParameter = parameters.lastOrNull()
                // When the last parameter is captured from an outer declaration, parameters are
                // keyed by constructor in a map. zip drops unmatched extras, so three parameters
                // with two arguments map only the first two.
                if (lastParameter != null && lastParameter.isCapturedFromOuter()) {
                    val parameterConstructors = typeConstructor.parameters.map { it.parameterConstructor() }
                    return fromMap(parameterConstructors.zip(arguments).toMap())
                }
                return IndexedTypeSubstitution(parameters, arguments)
            }
        }
    }

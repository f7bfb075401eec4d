/*
 * Tests whether a type's classifier is a type alias or a type parameter.
 */
package com.belretec.messenger.support

    object IsTypeParameterPredicate : Function1<UnwrappedType, Boolean> {
        override fun invoke(it: UnwrappedType): Boolean = it.typeConstructor().classifier().let { it is TypeAliasDescriptor || it is TypeParameterDescriptor }
    }

package com.belretec.messenger.support

/**
 * Returns true only when the type's declaration is a type parameter whose containing declaration
 * is a ContentMarker; a null declaration gives false.
 */
object ItemTypePredicate : (UnwrappedType) -> Boolean {
    override fun invoke(type: UnwrappedType) =
        type.getMemberScope().declaration()?.let {
            it is TypeParameter && it.containingDeclaration() is ContentMarker
        } == true
}

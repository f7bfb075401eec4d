/*
 * Calls applyTypes on the given scope with InsetTypeBlock and flags true, false.
 */
package com.belretec.messenger.support

object ApplyInsetsAction : (InsetterScope) -> Unit {

    override fun invoke(scope: InsetterScope) {
        scope.applyTypes(true, false, block = InsetTypeBlock)
    }
}

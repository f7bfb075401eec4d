/*
 * Invokes InsetterScope.type on the given scope with fixed arguments and InsetsPaddingLambda.
 */
package com.belretec.messenger.ofs

object ApplyInsetterLambda : (InsetterScope) -> Unit {
    override fun invoke(applyInsetter: InsetterScope) {
        InsetterScope.type(applyInsetter, false, true, InsetsPaddingLambda.INSTANCE, 249)
    }
}

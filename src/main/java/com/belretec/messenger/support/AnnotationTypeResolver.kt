/*
 * Resolves an annotation for the given module and returns its type, or an unmapped-target type
 * when none is found.
 */
package com.belretec.messenger.support

object AnnotationTypeResolver : Function1<Sg1, Any> {
    override fun invoke(module: Sg1): Any {
        val annotation = X63.u(uK0.b, module.k().i(Fc2.t))
        return annotation?.getType() ?: bf0.c(af0.UNMAPPED_ANNOTATION_TARGET_TYPE)
    }
}

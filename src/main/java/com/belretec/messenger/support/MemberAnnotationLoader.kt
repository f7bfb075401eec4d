/*
 * Collects annotations for one parameter of a member. The signature is extended with the parameter
 * index, its list is created once in the shared context map, and the loader appends to it.
 */
package com.belretec.messenger.support

internal class MemberAnnotationLoader(
    private val context: AnnotationVisitorContext,
    signature: MemberSignatureKey,
) : MemberVisitorBase(context, signature) {
    fun loadAnnotations(
        i: Int,
        classId: ClassIdentifier,
        source: SourceElementRef,
    ): AnnotationArgumentVisitor {
        val callableSignature = MemberSignatureKey.withParameterIndex(signature, i)
        val list = context.memberAnnotations.getOrPut(callableSignature) { ArrayList() }
        return context.loader.loadAnnotation(classId, source, list)
    }
}

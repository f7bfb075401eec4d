package com.belretec.messenger.support

class LazyClassData(
    val descriptor: LazyLoadedClassDescriptor,
    val kind: Int,
) : Function0<Any?> {
    // Kind 0 resolves the class's type parameters; any other kind looks up module annotations, null without a class id
    override fun invoke(): Any? = when (kind) {
        // Any unresolved type parameter throws AssertionError, as every parameter belongs to this
        // class.
        0 -> descriptor.sourceClass.typeParameters.map { parameter ->
            descriptor.resolutionContext.typeParameterResolver.resolveTypeParameter(parameter)
                ?: throw AssertionError(
                    "Parameter " + parameter + " surely belongs to class " + descriptor.sourceClass +
                        ", so it must be resolved"
                )
        }
        else -> {
            // Without a class id no annotations are looked up and null is yielded.
            val classId = DescriptorHelpers.classIdOf(descriptor)
            if (classId != null) {
                (descriptor.outerContext.components.moduleResolver as DefaultModuleResolver)
                    .annotationsForModuleOwner(classId)
            } else null
        }
    }
}

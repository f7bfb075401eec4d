/*
 * Gives a class's scope one generated function named clone. The function is declared on the
 * containing class, has no source element, returns the built-in Any type, and is open and
 * protected. The descriptor is created and then initialized in place inside apply, so the returned
 * list holds a fully set-up function.
 */
package com.belretec.messenger.support

/**
 * 포함하는 클래스에 `clone()` 함수를 선언하는 범위입니다.
 */
class CloneFunctionDescriptor(storageManager: StorageManager, containingClass: ClassDescriptor) :
    GivenFunctionsScope(storageManager, containingClass) {

    override fun createFunctions() =
        listOf(
            SimpleFunctionDescriptorImpl.create(
                containingClass,
                cloneName,
                CallableMemberKind.DECLARATION,
                SourceElements.NO_SOURCE,
            ).apply {
                // The containing class is passed as the dispatch receiver, so clone is a member
                // called on an instance; the null leaves it without an extension receiver.
                initialize(
                    null,
                    containingClass.thisAsReceiverParameter(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    DescriptorUtils.builtIns(containingClass).anyType(),
                    Modality.OPEN,
                    DescriptorVisibilities.PROTECTED,
                )
            },
        )

    companion object {
        private val cloneName = Name.identifier("clone")
    }
}

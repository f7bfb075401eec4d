/*
 * A member scope for a class whose subclasses supply the whole descriptor list. Function and
 * variable lookups scan that list by kind and name. The bulk query returns the list only when the
 * kind filter accepts callables.
 */
package com.belretec.messenger.support

// All descriptors are computed once, lazily, and then filtered per lookup.
public abstract class ScopeWithDescriptors(storageManager: StorageManager, protected val containingClass: ClassInfo) :
    MemberScopeBase() {

    private val allDescriptors: List<DeclarationDescriptor> by storageManager.createLazyValue { computeDescriptors() }

    protected abstract fun computeDescriptors(): List<DeclarationDescriptor>

    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (Name) -> Boolean
    ): Collection<DeclarationDescriptor> =
        if (!kindFilter.acceptsKinds(DescriptorKindFilter.Masks.callables)) emptyList() else allDescriptors

    override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<SimpleFunctionDescriptor> {
        // Matches keep the order of the computed list; a name with no match yields an empty
        // collection.
        val result = CompactList<SimpleFunctionDescriptor>()
        for (descriptor in allDescriptors) {
            if (descriptor is SimpleFunctionDescriptor && descriptor.name == name) {
                result.add(descriptor)
            }
        }
        return result
    }

    override fun getContributedVariables(name: Name, location: LookupLocation): Collection<VariableDescriptor> {
        // Works like the function lookup but keeps only variable descriptors with the given name.
        val result = CompactList<VariableDescriptor>()
        for (descriptor in allDescriptors) {
            if (descriptor is VariableDescriptor && descriptor.name == name) {
                result.add(descriptor)
            }
        }
        return result
    }
}

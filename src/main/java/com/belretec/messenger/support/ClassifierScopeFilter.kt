/*
 * Wraps another member scope and exposes only its classifiers. Single-name lookups keep a result
 * only when it is a class or a type alias. Bulk queries first narrow the kind filter to classifier
 * kinds, then keep only results that are classifiers with type parameters. Name sets are passed
 * through from the wrapped scope unchanged.
 */
package com.belretec.messenger.support

internal class ClassifierScopeFilter(
        private val workerScope: MemberScope
) : ChainedMemberScope() {

    override fun getContributedClassifier(name: Name, location: LookupLocation): ClassifierDescriptor? =
            workerScope.getContributedClassifier(name, location)?.takeIf {
                it is ClassDescriptor || it is TypeAliasDescriptor
            }

    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (Name) -> Boolean
    ): Collection<DeclarationDescriptor> {
        // When intersecting with the classifier mask leaves no kinds, withKinds yields null and
        // the wrapped scope is never queried.
        val filterWithoutValues = kindFilter.withKinds(DescriptorKindFilter.CLASSIFIERS_MASK)
        return if (filterWithoutValues == null)
            emptyList<DeclarationDescriptor>()
        else
            workerScope.getContributedDescriptors(filterWithoutValues, nameFilter)
                    .filterIsInstance<ClassifierDescriptorWithTypeParameters>()
    }

    override fun getFunctionNames(): Set<Name> = workerScope.getFunctionNames()

    override fun getVariableNames(): Set<Name> = workerScope.getVariableNames()

    override fun getClassifierNames() = workerScope.getClassifierNames()

    override fun toString(): String {
        return "Classes from $workerScope"
    }
}

/*
 * Walks the classifiers that a descriptor scope contributes and adds to result each class that has
 * the given class among its direct supertypes. When recursive is set, it also descends into each
 * class's inner-class scope. An expect class is replaced by the classifier that the scope resolves
 * under the same name, and a type alias is followed to its class.
 */
package com.belretec.messenger.support

object InnerClassCollector : DescendantCollector() {
    @JvmStatic
    fun collectInnerClasses(descendantClass: ClassDescriptor, result: LinkedHashSet<ClassDescriptor>, scope: DescriptorScope, recursive: Boolean) {
        for (value2 in ModifierResolver.getContributedDescriptors(scope, DescriptorFilters.CLASSIFIERS)) {
            if (value2 !is ClassDescriptor) {
                continue
            }
            var klass: ClassDescriptor? = value2
            if (value2.isExpect) {
                val name = value2.name
                klass = when (val clazz = scope.getContributedClassifier(name, LookupLocation.WHEN_GET_ALL_DESCRIPTORS)) {
                    is ClassDescriptor -> clazz
                    is TypeAliasDescriptor -> (clazz as AbstractTypeAliasDescriptor).classDescriptor
                    else -> null
                }
            }
            // Skipped when an expect class resolves to neither a class nor a type alias.
            val innerClass = klass ?: continue

            // A class is collected when one of its supertypes is the given class
            for (supertype in innerClass.typeConstructor.supertypes) {
                if (DescriptorUtils.isSameClass(supertype, descendantClass.original)) {
                    result.add(innerClass)
                    break
                }
            }

            // Descends into every resolved class, matched or not, so subclasses nested in
            // unrelated classes are still found. Because result is a LinkedHashSet, duplicates are
            // dropped and discovery order is kept.
            if (recursive) {
                collectInnerClasses(descendantClass, result, innerClass.unsubstitutedInnerClassesScope, recursive)
            }
        }
    }
}

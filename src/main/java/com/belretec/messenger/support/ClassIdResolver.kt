/*
 * Resolves a ClassId to a compiled class by asking each lazy package fragment of its package, and
 * returns the first non-null hit.
 */
package com.belretec.messenger.support

class ClassIdResolver(val packageFragmentProvider: DataSource2) : ClassLookup {
    override fun resolve(classId: ClassId): ClassResult? {
        val packageFqName = classId.packageFqName
        val packageFragments = getPackageFragments(packageFragmentProvider, packageFqName)

        for (packageFragment in packageFragments) {
            // Fragments of other kinds are skipped, and the result is null when no fragment finds
            // the class.
            if (packageFragment is LazyPackageFragment) {
                val classResult = packageFragment.bytecodeClassFinder.findKotlinClass(classId)

                if (classResult != null) {
                    return classResult
                }
            }
        }

        return null
    }
}

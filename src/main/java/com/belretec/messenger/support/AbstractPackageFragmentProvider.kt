/*
 * Base for providers that look up package fragments by name and remember the results through a
 * memoized function built from the given storage manager. Subclasses supply createPackage. load
 * and collect go only through packagesLazy, so repeated calls for the same name share whatever
 * that function produced, while accepts reads its cache first. query ignores its arguments and
 * returns an empty set.
 */
package com.belretec.messenger.support

abstract class AbstractPackageFragmentProvider(storageManager: StorageManager, finder: PackageFinder, moduleDescriptor: ModuleDescriptor) : ItemCollector2 {
    @JvmField
    var packageFragmentsCache: PackageCache? = null
    @JvmField
    val storageManager: StorageManager
    @JvmField
    val finder: PackageFinder
    @JvmField
    val moduleDescriptor: ModuleDescriptor
    @JvmField
    val packagesLazy: LockingStorageManager.MemoizedFunction

    init {
        this.storageManager = storageManager
        this.finder = finder
        this.moduleDescriptor = moduleDescriptor
        // The cast requires the storage manager to be a LockingStorageManager; any other
        // implementation fails here with a ClassCastException while the object is being
        // constructed.
        this.packagesLazy = (storageManager as LockingStorageManager).createMemoizedFunction(ProviderLambda(this, 1))
    }

    /**
     * Returns the fragment for a name, or null when there is none; accepts relies on that null to
     * answer true.
     */
    abstract fun createPackage(fqName: ContinuationClassName): PackageFragment?

    // Uses the cached package when already computed, otherwise looks it up directly; true when there is none.
    override fun accepts(fqName: ContinuationClassName): Boolean {
        // A missing entry or the COMPUTING sentinel sends accepts straight to createPackage, so
        // that path never fills the cache.
        val storageComputable = packagesLazy.cache[fqName]
        val packageFragment =
                if (storageComputable != null && storageComputable !== StorageSentinels.COMPUTING) {
                    // The memoized value has to be a BasePackageFragment or null, or this cast
                    // throws.
                    packagesLazy.invoke(fqName) as BasePackageFragment?
                } else {
                    createPackage(fqName)
                }
        return packageFragment == null
    }

    override fun load(fqName: ContinuationClassName): List<Any?> {
        // A null result gives an empty list; otherwise the list holds the one fragment.
        return ListHelpers.singletonOrEmpty(packagesLazy.invoke(fqName))
    }

    override fun collect(fqName: ContinuationClassName, packageFragments: ArrayList<Any?>) {
        // A null result adds nothing to the caller's list.
        CollectionHelpers.addNonNull(packageFragments, packagesLazy.invoke(fqName))
    }

    override fun query(fqName: ContinuationClassName, nameFilter: (Any?) -> Boolean): Collection<Any?> { return EmptySets.EMPTY }
}

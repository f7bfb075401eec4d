/*
 * Creates package fragments for qualified names and caches them per name, so load, collect and
 * query all reach the same fragment through createPackageFragment. The cache is a
 * NotNullValuesCache over a ConcurrentHashMap, built on the components' storage manager. accepts
 * always answers false.
 */
package com.belretec.messenger.support

import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.functions.Function1

class LazyPackageFragmentProvider(components: ResolverComponents) : ItemCollector2 {
    val components: ResolverContext
    val cache: NotNullValuesCache

    init {
        this.components = ResolverContext(components, ComponentFactory.factoryVariant4, InitializedLazy(null))
        val storageManager = this.components.components.storageManager as LockedStorageManager
        // Map arguments are initial capacity 3, load factor 1.0 and concurrency level 2; the
        // storage manager must be a LockedStorageManager or the cast throws.
        cache = NotNullValuesCache(storageManager, ConcurrentHashMap(3, 1.0f, 2))
    }

    override fun accepts(fqName: ContinuationClassName): Boolean {
        components.components.finder as ClassFinder
        JavaPackage(fqName)
        return false
    }

    override fun load(fqName: ContinuationClassName): List<PackageFragment> =
        CollectionIndexKt.listOfNotNull(createPackageFragment(fqName))

    override fun collect(fqName: ContinuationClassName, packageFragments: ArrayList<PackageFragment>) {
        ColorUtils.addIfNotNull(packageFragments, createPackageFragment(fqName))
    }

    fun createPackageFragment(fqName: ContinuationClassName): PackageFragment {
        components.components.finder as ClassFinder
        val javaPackage = JavaPackage(fqName)
        val computation = DispatchLambda3(4, this, javaPackage)
        val result = cache.invoke(LockedStorageManager.KeyWithComputation(fqName, computation))
        // A null cache result is reported with code 3 and then thrown as a NullPointerException,
        // so callers never receive null.
        if (result == null) {
            NotNullValuesCache.reportNull(3)
            throw NullPointerException()
        }
        return result as PackageFragment
    }

    /**
     * A null subPackages result yields EmptyList2.instance instead.
     */
    override fun query(
        fqName: ContinuationClassName,
        nameFilter: Function1<ErrorUtils2, Boolean>
    ): Collection<ContinuationClassName> =
        (createPackageFragment(fqName).subPackages.invoke() as List<ContinuationClassName>?) ?: EmptyList2.instance

    override fun toString(): String = "LazyJavaPackageFragmentProvider of module " + components.components.module
}

/*
 * Resolves the provider registry from a scope, reads its providers through KoinHolder using the
 * registry's first property, and keeps only ModuleProvider items.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

// Picks the only registered ModuleProvider of the module, or null.
object SingleProviderSelector : LambdaBase<Any?>(1), Function1<Scope, ModuleProvider?> {
    override fun invoke(module: Scope): ModuleProvider? {
        val iterable = KoinHolder.getValue(
            (module.resolve(ProviderKeys.provider) as ProviderRegistry).providers,
            ProviderRegistry.properties[0]
        ) as List<*>
        val list = ArrayList<ModuleProvider>()

        for (item in iterable) {
            if (item is ModuleProvider) {
                list.add(item)
            }
        }

        // Zero matches and more than one match both give null.
        return list.singleOrNull()
    }
}

/*
 * Registers the knowledge-base classes with a FactoryRegistry. Each binding is described by a
 * DefinitionSpec holding the root qualifier, the bound class, a definition object and either
 * Singleton or Factory kind. Five classes become singletons: the three network services, the store
 * and the cache. Eight become factories: three repositories and five use cases. Only singletons
 * are also passed to addFactory, and only when the registry is strict.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Reflection

import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseService
import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsService
import com.belretec.knowledgebase.native_.data.network.NativeKnowledgeBaseService

object KnowledgeBaseModule :Function1<FactoryRegistry, Unit>{
      override fun invoke(registry: FactoryRegistry) {
        val d = KnowledgeBaseServiceDefinition.INSTANCE

        // This single Singleton kind is shared by all five singleton specs in this method.
        val ps = DefinitionKind.Singleton

        // No extra secondary types are bound; each spec carries an empty list.
        val instanceFactory = DefinitionSpec(
            ScopeDefaults.rootQualifier,
            Reflection.getOrCreateKotlinClass(KnowledgeBaseService::class.java),
            null,
            d,
            ps,
            EmptyList2.INSTANCE
        )

        val saveCallback = ModuleDefinitions.createSingle(instanceFactory, registry)
        // Read once here, so all five singleton registrations follow the value the registry had
        // when invoke started.
        val strict = registry.strict
        // Singletons are also handed to addFactory when the registry is strict, whereas the
        // factory definitions further down never are.
        if (strict) registry.addFactory(saveCallback)
        // The handle is built and then dropped; nothing in this method reads it.
        DefinitionHandle(registry, saveCallback)

        val d2 = KnowledgeBaseSettingsServiceDefinition.INSTANCE

        val instanceFactory2 = DefinitionSpec(
            ScopeDefaults.rootQualifier,
            Reflection.getOrCreateKotlinClass(KnowledgeBaseSettingsService::class.java),
            null,
            d2,
            ps,
            EmptyList2.INSTANCE
        )
        val saveCallback2 = ModuleDefinitions.createSingle(instanceFactory2, registry)
        if (strict) registry.addFactory(saveCallback2)
        DefinitionHandle(registry, saveCallback2)

        val d3 = NativeKnowledgeBaseServiceDefinition.INSTANCE

        val instanceFactory3 = DefinitionSpec(
            ScopeDefaults.rootQualifier,
            Reflection.getOrCreateKotlinClass(NativeKnowledgeBaseService::class.java),
            null,
            d3,
            ps,
            EmptyList2.INSTANCE
        )
        val saveCallback3 = ModuleDefinitions.createSingle(instanceFactory3, registry)
        if (strict) registry.addFactory(saveCallback3)
        DefinitionHandle(registry, saveCallback3)

        // Repositories and use cases use the Factory kind, so they are registered through
        // LayerMath.createFactory instead of createSingle.
        val factory = DefinitionSpec(
            ScopeDefaults.rootQualifier,
            Reflection.getOrCreateKotlinClass(KnowledgeBaseRepository::class.java),
            null,
            KnowledgeBaseRepositoryDefinition.INSTANCE,
            DefinitionKind.Factory,
            EmptyList2.INSTANCE
        )
        val saveCallback7 = LayerMath.createFactory(factory, registry)
        DefinitionHandle(registry, saveCallback7)

        val factory2 = DefinitionSpec(
            ScopeDefaults.rootQualifier,
            Reflection.getOrCreateKotlinClass(KnowledgeBaseSettingsRepository::class.java),
            null,
            KnowledgeBaseSettingsRepositoryDefinition.INSTANCE,
            DefinitionKind.Factory,
            EmptyList2.INSTANCE
        )
        val saveCallback8 = LayerMath.createFactory(factory2, registry)
        DefinitionHandle(registry, saveCallback8)

        val factory3 = DefinitionSpec(
            ScopeDefaults.rootQualifier,
            Reflection.getOrCreateKotlinClass(NativeKnowledgeBaseRepository::class.java),
            null,
            NativeKnowledgeBaseRepositoryDefinition.INSTANCE,
            DefinitionKind.Factory,
            EmptyList2.INSTANCE
        )
        val saveCallback9 = LayerMath.createFactory(factory3, registry)
        DefinitionHandle(registry, saveCallback9)

        // The five use cases that follow repeat this same Factory pattern, each with its own
        // definition object.
        val factory4 = DefinitionSpec(
            ScopeDefaults.rootQualifier,
            Reflection.getOrCreateKotlinClass(ArticlesUseCase::class.java),
            null,
            ArticlesUseCaseDefinition.INSTANCE,
            DefinitionKind.Factory,
            EmptyList2.INSTANCE
        )
        val saveCallback10 = LayerMath.createFactory(factory4, registry)
        DefinitionHandle(registry, saveCallback10)

        val factory5 = DefinitionSpec(
            ScopeDefaults.rootQualifier,
            Reflection.getOrCreateKotlinClass(CategoriesUseCase::class.java),
            null,
            CategoriesUseCaseDefinition.INSTANCE,
            DefinitionKind.Factory,
            EmptyList2.INSTANCE
        )
        val saveCallback11 = LayerMath.createFactory(factory5, registry)
        DefinitionHandle(registry, saveCallback11)

        val factory6 = DefinitionSpec(
            ScopeDefaults.rootQualifier,
            Reflection.getOrCreateKotlinClass(SearchUseCase::class.java),
            null,
            SearchUseCaseDefinition.INSTANCE,
            DefinitionKind.Factory,
            EmptyList2.INSTANCE
        )
        val saveCallback12 = LayerMath.createFactory(factory6, registry)
        DefinitionHandle(registry, saveCallback12)

        val factory7 = DefinitionSpec(
            ScopeDefaults.rootQualifier,
            Reflection.getOrCreateKotlinClass(ArticleDetailsUseCase::class.java),
            null,
            ArticleDetailsUseCaseDefinition.INSTANCE,
            DefinitionKind.Factory,
            EmptyList2.INSTANCE
        )
        val saveCallback13 = LayerMath.createFactory(factory7, registry)
        DefinitionHandle(registry, saveCallback13)

        val factory8 = DefinitionSpec(
            ScopeDefaults.rootQualifier,
            Reflection.getOrCreateKotlinClass(SettingsUseCase::class.java),
            null,
            SettingsUseCaseDefinition.INSTANCE,
            DefinitionKind.Factory,
            EmptyList2.INSTANCE
        )
        val saveCallback14 = LayerMath.createFactory(factory8, registry)
        DefinitionHandle(registry, saveCallback14)

        // Store and cache go back to the singleton path, again gated on the strict flag read
        // earlier.
        val d4 = KnowledgeBaseStoreDefinition.INSTANCE
        val instanceFactory4 = DefinitionSpec(
            ScopeDefaults.rootQualifier,
            Reflection.getOrCreateKotlinClass(KnowledgeBaseStore::class.java),
            null,
            d4,
            ps,
            EmptyList2.INSTANCE
        )
        val saveCallback15 = ModuleDefinitions.createSingle(instanceFactory4, registry)
        if (strict) registry.addFactory(saveCallback15)
        DefinitionHandle(registry, saveCallback15)

        val d5 = KnowledgeBaseCacheDefinition.INSTANCE
        val instanceFactory5 = DefinitionSpec(
            ScopeDefaults.rootQualifier,
            Reflection.getOrCreateKotlinClass(KnowledgeBaseCache::class.java),
            null,
            d5,
            ps,
            EmptyList2.INSTANCE
        )
        val saveCallback16 = ModuleDefinitions.createSingle(instanceFactory5, registry)
        if (strict) registry.addFactory(saveCallback16)
        DefinitionHandle(registry, saveCallback16)

    }
}

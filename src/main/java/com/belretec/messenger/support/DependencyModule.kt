/*
 * Registers four singleton definitions into the module passed to invoke: CoroutineDispatchers,
 * LifecycleBinder, CoroutineScope and ContextService, each built by its own factory object. Every
 * definition uses the root scope qualifier, the Singleton kind and an empty list, and it is
 * indexed into the module through indexSingle. The factory is also added directly only when the
 * module is strict. The four registrations follow the same steps in the order shown, and the call
 * always returns Unit.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope
import org.koin.core.definition.BeanDefinition

class DependencyModule(arity: Int) : Lambda(arity), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val module = p1 as FactoryRegistry
        val defaultModule = ServiceFactory.INSTANCE
        val mainModule = ScopeRegistry.rootScopeQualifier
        val mainModule2 = DefinitionKind.Singleton
        val instances = EmptyList.INSTANCE
        val recordModule = ReflectionSupport.factory
        val beanDefinition = BeanDefinition(
            mainModule,
            recordModule.getOrCreateKotlinClass(CoroutineDispatchers::class.java),
            null,
            defaultModule,
            mainModule2,
            instances
        )
        val singleInstanceFactory = SharedHelpers.indexSingle(beanDefinition, module)
        // Strict modules also get the factory added. Otherwise only the indexing just above is
        // done.
        if (module.strict) {
            module.addFactory(singleInstanceFactory)
        }
        KoinDefinition(module, singleInstanceFactory)

        val lifecycleBinderModule = LifecycleBinderFactory.INSTANCE
        val beanDefinition2 = BeanDefinition(
            mainModule,
            recordModule.getOrCreateKotlinClass(LifecycleBinder::class.java),
            null,
            lifecycleBinderModule,
            mainModule2,
            instances
        )
        val singleInstanceFactory2 = SharedHelpers.indexSingle(beanDefinition2, module)
        if (module.strict) {
            module.addFactory(singleInstanceFactory2)
        }
        KoinDefinition(module, singleInstanceFactory2)

        val coroutineScopeFactory = CoroutineScopeFactory.INSTANCE
        val beanDefinition3 = BeanDefinition(
            mainModule,
            recordModule.getOrCreateKotlinClass(CoroutineScope::class.java),
            null,
            coroutineScopeFactory,
            mainModule2,
            instances
        )
        val singleInstanceFactory3 = SharedHelpers.indexSingle(beanDefinition3, module)
        if (module.strict) {
            module.addFactory(singleInstanceFactory3)
        }
        KoinDefinition(module, singleInstanceFactory3)

        val contextServiceFactory = ContextServiceFactory.INSTANCE
        val beanDefinition4 = BeanDefinition(
            mainModule,
            recordModule.getOrCreateKotlinClass(ContextService::class.java),
            null,
            contextServiceFactory,
            mainModule2,
            instances
        )
        val singleInstanceFactory4 = SharedHelpers.indexSingle(beanDefinition4, module)
        if (module.strict) {
            module.addFactory(singleInstanceFactory4)
        }
        KoinDefinition(module, singleInstanceFactory4)
        return Unit
    }

    companion object {
        /**
         * Shared instance with arity 1, matching the single module argument that invoke expects.
         */
        @JvmField
        val INSTANCE = DependencyModule(1)
    }
}

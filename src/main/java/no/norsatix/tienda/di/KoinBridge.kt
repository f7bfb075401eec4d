/*
 * Adapts the Koin calls viewModelModule makes to Koin's own API. BeanDefinition wraps a definition
 * that takes the scope as an argument into Koin's receiver-style lambda. elementAt swaps its
 * arguments into Koin's index-first order. ModuleRegistration wraps a definition in a factory and
 * indexes it in the module, and QualifierCatalog supplies the root scope qualifier.
 */
package no.norsatix.tienda.di

import kotlin.reflect.KClass

import org.koin.core.definition.BeanDefinition as KoinBeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/*
 * The Koin calls of viewModelModule under the names it gives them, where the call shape differs
 * from Koin 3.5.6's own (the definition lambda takes the scope as a parameter, not a receiver;
 * parameters are read by type first).
 */

fun <T> BeanDefinition(
    scopeQualifier: Qualifier,
    primaryType: KClass<*>,
    qualifier: Qualifier?,
    definition: (Scope, ParametersHolder) -> T,
    kind: Kind,
    secondaryTypes: List<KClass<*>>
): KoinBeanDefinition<T> =
    KoinBeanDefinition(scopeQualifier, primaryType, qualifier, { definition(this, it) }, kind, secondaryTypes)

/**
 * Only reorders the arguments: class then index here becomes index then class in Koin's own
 * elementAt.
 */
fun <T> ParametersHolder.elementAt(clazz: KClass<*>, index: Int): T = elementAt(index, clazz)

/**
 * registerFactory does what Module.factory does once it has its definition.
 */
object ModuleRegistration {
    /** What Module.factory does once it has its definition. */
    @OptIn(KoinInternalApi::class)
    fun <T> registerFactory(definition: KoinBeanDefinition<T>, module: Module): FactoryInstanceFactory<T> {
        val factory = FactoryInstanceFactory(definition)
        // Indexing makes the factory findable by its primary type and qualifier; without this step
        // the factory exists, but get() cannot resolve it.
        module.indexPrimaryType(factory)
        return factory
    }
}

object QualifierCatalog {
    /** Equal to Koin's ScopeRegistry.rootScopeQualifier (internal there). */
    val rootScopeQualifier: Qualifier = StringQualifier("_root_")

    /**
     * Returns the object itself.
     */
    val companion get() = this

    /**
     * The getter of the rootScopeQualifier property would compile to the same name, so this
     * function gets its own JVM name.
     */
    @JvmName("rootScopeQualifierOf")
    fun getRootScopeQualifier(): Qualifier = rootScopeQualifier
}

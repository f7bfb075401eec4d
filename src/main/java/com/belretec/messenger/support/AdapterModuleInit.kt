/*
 * Fills a Koin module with fourteen singleton definitions. The first seven share the primary type
 * TypeAdapterFactory and are told apart only by string qualifiers. The other seven bind Moshi,
 * ClientFactory, ServiceClient, ServiceB, NetworkConnection, PingComponent and SocketComponent
 * with no qualifier, so each is keyed by its type alone. Every definition goes through the same
 * steps in the same order. A BeanDefinition is built with the root scope qualifier, Singleton kind
 * and an empty secondary-type list, then registered through DefinitionRegistrar. It is queued for
 * eager creation when the module creates at start, and finally wrapped in a ModuleBinding.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import com.squareup.moshi.Moshi
import org.koin.core.definition.BeanDefinition

/**
 * The arity goes straight to Lambda; the shared INSTANCE passes 1 to match the single parameter of
 * invoke.
 */
class AdapterModuleInit(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    /**
     * The argument must be a FactoryRegistry, or the cast throws before anything is registered.
     */
    override fun invoke(obj: Any?): Any? {
        val factoryRegistry = obj as FactoryRegistry

        // Because all seven adapter factories have the same primary type, each qualifier string
        // must stay distinct, or two definitions would share one key.
        val named = NamedQualifier("adapter_ws_event")
        val eventsDefinition = WsEventsAdapterProvider.INSTANCE
        // The scope qualifier, kind, empty secondary-type list and reflection factory are read
        // once and reused for all fourteen definitions.
        val rootQualifier = QualifierRegistry.rootQualifier
        val scopeKind = ScopeKind.Singleton
        val emptyList = EmptyList.INSTANCE
        val reflectionFactory = Reflection.factory
        val factory = DefinitionRegistrar.register(BeanDefinition(rootQualifier, reflectionFactory.getOrCreateKotlinClass(TypeAdapterFactory::class.java), named, eventsDefinition, scopeKind, emptyList), factoryRegistry)
        // The flag is read once. When it is true, every registered factory is also handed to
        // prepareForCreationAtStart, so it is instantiated when the module loads rather than on
        // first lookup.
        val createdAtStart = factoryRegistry.createdAtStart
        if (createdAtStart) {
            factoryRegistry.prepareForCreationAtStart(factory)
        }
        // The binding object is built but not kept.
        ModuleBinding(factoryRegistry, factory)

        val named1 = NamedQualifier("adapter_ws_message_payload")
        val factory1 = DefinitionRegistrar.register(BeanDefinition(rootQualifier, reflectionFactory.getOrCreateKotlinClass(TypeAdapterFactory::class.java), named1, WsMessagePayloadDefinition.INSTANCE, scopeKind, emptyList), factoryRegistry)
        if (createdAtStart) {
            factoryRegistry.prepareForCreationAtStart(factory1)
        }
        ModuleBinding(factoryRegistry, factory1)

        val named2 = NamedQualifier("adapter_ws_message_sender")
        val factory2 = DefinitionRegistrar.register(BeanDefinition(rootQualifier, reflectionFactory.getOrCreateKotlinClass(TypeAdapterFactory::class.java), named2, WsMessageSenderDefinition.INSTANCE, scopeKind, emptyList), factoryRegistry)
        if (createdAtStart) {
            factoryRegistry.prepareForCreationAtStart(factory2)
        }
        ModuleBinding(factoryRegistry, factory2)

        val named3 = NamedQualifier("outgoing_messages")
        val factory3 = DefinitionRegistrar.register(BeanDefinition(rootQualifier, reflectionFactory.getOrCreateKotlinClass(TypeAdapterFactory::class.java), named3, OutgoingAdapterDefinition.INSTANCE, scopeKind, emptyList), factoryRegistry)
        if (createdAtStart) {
            factoryRegistry.prepareForCreationAtStart(factory3)
        }
        ModuleBinding(factoryRegistry, factory3)

        val named4 = NamedQualifier("adapter_form_field")
        val factory4 = DefinitionRegistrar.register(BeanDefinition(rootQualifier, reflectionFactory.getOrCreateKotlinClass(TypeAdapterFactory::class.java), named4, FormFieldAdapterDefinition.INSTANCE, scopeKind, emptyList), factoryRegistry)
        if (createdAtStart) {
            factoryRegistry.prepareForCreationAtStart(factory4)
        }
        ModuleBinding(factoryRegistry, factory4)

        val named5 = NamedQualifier("adapter_form_validation")
        val factory5 = DefinitionRegistrar.register(BeanDefinition(rootQualifier, reflectionFactory.getOrCreateKotlinClass(TypeAdapterFactory::class.java), named5, FormValidationAdapterDefinition.INSTANCE, scopeKind, emptyList), factoryRegistry)
        if (createdAtStart) {
            factoryRegistry.prepareForCreationAtStart(factory5)
        }
        ModuleBinding(factoryRegistry, factory5)

        val named6 = NamedQualifier("adapter_widget_mode")
        val factory6 = DefinitionRegistrar.register(BeanDefinition(rootQualifier, reflectionFactory.getOrCreateKotlinClass(TypeAdapterFactory::class.java), named6, WidgetModeAdapterDefinition.INSTANCE, scopeKind, emptyList), factoryRegistry)
        if (createdAtStart) {
            factoryRegistry.prepareForCreationAtStart(factory6)
        }
        ModuleBinding(factoryRegistry, factory6)

        // From here the qualifier is null, so a lookup by class alone resolves these definitions.
        val factory7 = DefinitionRegistrar.register(BeanDefinition(rootQualifier, reflectionFactory.getOrCreateKotlinClass(Moshi::class.java), null, MoshiDefinition.INSTANCE, scopeKind, emptyList), factoryRegistry)
        if (createdAtStart) {
            factoryRegistry.prepareForCreationAtStart(factory7)
        }
        ModuleBinding(factoryRegistry, factory7)

        val factory8 = DefinitionRegistrar.register(BeanDefinition(rootQualifier, reflectionFactory.getOrCreateKotlinClass(ClientFactory::class.java), null, HttpClientFactory.INSTANCE, scopeKind, emptyList), factoryRegistry)
        if (createdAtStart) {
            factoryRegistry.prepareForCreationAtStart(factory8)
        }
        ModuleBinding(factoryRegistry, factory8)

        val factory9 = DefinitionRegistrar.register(BeanDefinition(rootQualifier, reflectionFactory.getOrCreateKotlinClass(ServiceClient::class.java), null, EdgeClientDefinition.INSTANCE, scopeKind, emptyList), factoryRegistry)
        if (createdAtStart) {
            factoryRegistry.prepareForCreationAtStart(factory9)
        }
        ModuleBinding(factoryRegistry, factory9)

        val factory10 = DefinitionRegistrar.register(BeanDefinition(rootQualifier, reflectionFactory.getOrCreateKotlinClass(ServiceB::class.java), null, ServiceBDefinition.INSTANCE, scopeKind, emptyList), factoryRegistry)
        if (createdAtStart) {
            factoryRegistry.prepareForCreationAtStart(factory10)
        }
        ModuleBinding(factoryRegistry, factory10)

        val factory11 = DefinitionRegistrar.register(BeanDefinition(rootQualifier, reflectionFactory.getOrCreateKotlinClass(NetworkConnection::class.java), null, NetworkConnectionDefinition.INSTANCE, scopeKind, emptyList), factoryRegistry)
        if (createdAtStart) {
            factoryRegistry.prepareForCreationAtStart(factory11)
        }
        ModuleBinding(factoryRegistry, factory11)

        // PingComponent and SocketComponent are produced by ServiceWrapperFactory and
        // DependencyFactory rather than by definitions named after their types.
        val factory12 = DefinitionRegistrar.register(BeanDefinition(rootQualifier, reflectionFactory.getOrCreateKotlinClass(PingComponent::class.java), null, ServiceWrapperFactory.INSTANCE, scopeKind, emptyList), factoryRegistry)
        if (createdAtStart) {
            factoryRegistry.prepareForCreationAtStart(factory12)
        }
        ModuleBinding(factoryRegistry, factory12)

        val factory13 = DefinitionRegistrar.register(BeanDefinition(rootQualifier, reflectionFactory.getOrCreateKotlinClass(SocketComponent::class.java), null, DependencyFactory.INSTANCE, scopeKind, emptyList), factoryRegistry)
        if (createdAtStart) {
            factoryRegistry.prepareForCreationAtStart(factory13)
        }
        ModuleBinding(factoryRegistry, factory13)

        return Unit
    }

    /**
     * One shared instance with arity 1 serves as the module's definition block.
     */
    companion object {
        @JvmField
        val INSTANCE = AdapterModuleInit(1)
    }
}

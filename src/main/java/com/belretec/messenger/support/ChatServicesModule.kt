/*
 * Registers nine definitions into the given FactoryRegistry each time it is invoked. The two chat
 * view models get the Factory kind, and seven stores and services get the Singleton kind. Each
 * definition is a DefinitionSpec built from the root qualifier, the Kotlin class, a null third
 * argument, the definition's INSTANCE and an empty secondary type list, then registered through
 * DefinitionRegistration or SingletonRegistration. Singletons are also queued on the registry when
 * its eagerStart flag is set; factories are never queued. The companion's MODULE instance carries
 * this logic as a one-argument function.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import com.belretec.messenger.chat.data.network.ChatService
import com.belretec.messenger.chat.data.network.FileUploadService

/** Registers the chat view models, stores and network services. */
class ChatServicesModule(arity: Int) : Lambda<Any?>(arity), Function1<FactoryRegistry, Unit> {

    override fun invoke(module: FactoryRegistry) {
        val chatViewModelDefinition = ChatViewModelDefinition.INSTANCE
        val rootQualifier = RootScopes.rootQualifier
        val factoryKind = DefinitionKind.Factory
        val noSecondaryTypes = EmptyTypeList.INSTANCE
        val classFactory = ClassLookup.factory
        // A Factory-kind entry goes through DefinitionRegistration.createFactory and is never
        // passed to scheduleEagerCreation, whatever eagerStart holds.
        val chatViewModelEntry = DefinitionRegistration.createFactory(
            DefinitionSpec(rootQualifier, classFactory.kotlinClassOf(ChatViewModel::class.java), null, chatViewModelDefinition, factoryKind, noSecondaryTypes),
            module,
        )
        DefinitionHandle(module, chatViewModelEntry)
        val conversationViewModelDefinition = ConversationViewModelDefinition.INSTANCE
        // Same pattern as the chat view model, reusing the Factory kind and shared values.
        val conversationViewModelEntry = DefinitionRegistration.createFactory(
            DefinitionSpec(rootQualifier, classFactory.kotlinClassOf(ConversationViewModel::class.java), null, conversationViewModelDefinition, factoryKind, noSecondaryTypes),
            module,
        )
        DefinitionHandle(module, conversationViewModelEntry)
        val chatSessionStoreDefinition = ChatSessionStoreDefinition.INSTANCE
        // From here on every definition uses the Singleton kind and
        // SingletonRegistration.createSingle, and each one is followed by the same eagerStart
        // check.
        val singletonKind = DefinitionKind.Singleton
        val chatSessionStoreEntry = SingletonRegistration.createSingle(
            DefinitionSpec(rootQualifier, classFactory.kotlinClassOf(ChatSessionStore::class.java), null, chatSessionStoreDefinition, singletonKind, noSecondaryTypes),
            module,
        )
        // Read once, after both factories are registered, and reused for all seven singletons, so
        // the flag must already be set on the registry when invoke runs.
        val eagerStart = module.eagerStart
        if (eagerStart) {
            // Queues this singleton entry on the registry; when eagerStart is false, nothing is
            // queued for any of the seven.
            module.scheduleEagerCreation(chatSessionStoreEntry)
        }
        DefinitionHandle(module, chatSessionStoreEntry)
        val chatRepositoryDefinition = ChatRepositoryDefinition.INSTANCE
        val chatRepositoryEntry = SingletonRegistration.createSingle(
            DefinitionSpec(rootQualifier, classFactory.kotlinClassOf(ChatRepository::class.java), null, chatRepositoryDefinition, singletonKind, noSecondaryTypes),
            module,
        )
        if (eagerStart) {
            module.scheduleEagerCreation(chatRepositoryEntry)
        }
        DefinitionHandle(module, chatRepositoryEntry)
        val messageStoreDefinition = MessageStoreDefinition.INSTANCE
        val messageStoreEntry = SingletonRegistration.createSingle(
            DefinitionSpec(rootQualifier, classFactory.kotlinClassOf(MessageStore::class.java), null, messageStoreDefinition, singletonKind, noSecondaryTypes),
            module,
        )
        if (eagerStart) {
            module.scheduleEagerCreation(messageStoreEntry)
        }
        DefinitionHandle(module, messageStoreEntry)
        val attachmentStoreDefinition = AttachmentStoreDefinition.INSTANCE
        val attachmentStoreEntry = SingletonRegistration.createSingle(
            DefinitionSpec(rootQualifier, classFactory.kotlinClassOf(AttachmentStore::class.java), null, attachmentStoreDefinition, singletonKind, noSecondaryTypes),
            module,
        )
        if (eagerStart) {
            module.scheduleEagerCreation(attachmentStoreEntry)
        }
        DefinitionHandle(module, attachmentStoreEntry)
        val chatConnectionDefinition = ChatConnectionDefinition.INSTANCE
        val chatConnectionEntry = SingletonRegistration.createSingle(
            DefinitionSpec(rootQualifier, classFactory.kotlinClassOf(ChatConnection::class.java), null, chatConnectionDefinition, singletonKind, noSecondaryTypes),
            module,
        )
        if (eagerStart) {
            module.scheduleEagerCreation(chatConnectionEntry)
        }
        DefinitionHandle(module, chatConnectionEntry)
        val fileUploadServiceDefinition = FileUploadServiceDefinition.INSTANCE
        val fileUploadServiceEntry = SingletonRegistration.createSingle(
            DefinitionSpec(rootQualifier, classFactory.kotlinClassOf(FileUploadService::class.java), null, fileUploadServiceDefinition, singletonKind, noSecondaryTypes),
            module,
        )
        if (eagerStart) {
            module.scheduleEagerCreation(fileUploadServiceEntry)
        }
        DefinitionHandle(module, fileUploadServiceEntry)
        val chatServiceDefinition = ChatServiceDefinition.INSTANCE
        val chatServiceEntry = SingletonRegistration.createSingle(
            DefinitionSpec(rootQualifier, classFactory.kotlinClassOf(ChatService::class.java), null, chatServiceDefinition, singletonKind, noSecondaryTypes),
            module,
        )
        if (eagerStart) {
            module.scheduleEagerCreation(chatServiceEntry)
        }
        DefinitionHandle(module, chatServiceEntry)
    }

    companion object {
        /**
         * Built with arity 1 to match its Function1 interface.
         */
        @JvmField
        val MODULE = ChatServicesModule(1)
    }
}

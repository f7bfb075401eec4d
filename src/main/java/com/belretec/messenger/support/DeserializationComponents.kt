/*
 * Builds one DeserializationComponentSet from the caller's services plus fixed defaults and
 * exposes it as components once construction ends. The module's builtIns decide two parts: when
 * they are CustomizableBuiltIns, their customizer supplies both the class-parts provider and the
 * declaration filter; otherwise the DefaultComponents fallbacks are used. ComponentsAndResolver in
 * the companion pairs a built instance with a DescriptorResolver.
 */
package com.belretec.messenger.support

class DeserializationComponents(
    storageManager: StorageManager,
    moduleDescriptor: ModuleHandle,
    configuration: MarkerInterface6,
    classDataFinder: ClassDataFinder,
    annotationAndConstantLoader: AnnotationAndConstantLoader,
    packageFragmentProvider: LazyPackageFragmentProvider,
    notFoundClasses: ClassResolver,
    errorReporter: ErrorReporter,
    lookupTracker: LookupTracker,
    contractDeserializer: ContractDeserializer,
    kotlinTypeChecker: KotlinTypeChecker,
    typeAttributeTranslators: TranslatorContainer
) {
    val components: DeserializationComponentSet

    init {
        val builtIns = moduleDescriptor.getBuiltIns()
        // The safe cast gives null for any other builtIns type, which sends both lookups below to
        // their defaults.
        val customizableBuiltIns = builtIns as? CustomizableBuiltIns
        val deserializationConfiguration = ClassifierSettings.CONVERTER_16
        val flexibleTypeDeserializer = DefaultComponents.DEFAULT
        // The same typeDeserializer instance goes into the set and into the SamConversionResolver.
        val typeDeserializer = EmptyList2.INSTANCE
        val lookupTracker2: ClassPartsProvider =
            customizableBuiltIns?.getCustomizer() ?: DefaultComponents.DEFAULT_CLASS_PARTS
        val enumEntriesDeserializationSupport: DeclarationFilter =
            customizableBuiltIns?.getCustomizer() ?: DefaultComponents.DEFAULT_DECLARATION_FILTER
        val extensionRegistryLite2 = ExtensionRegistries.DEFAULT
        // Arguments are positional, so their order must match the DeserializationComponentSet
        // constructor; the translator container is unwrapped to its translators list.
        this.components = DeserializationComponentSet(
            storageManager,
            moduleDescriptor,
            configuration,
            classDataFinder,
            annotationAndConstantLoader,
            packageFragmentProvider,
            deserializationConfiguration,
            errorReporter,
            lookupTracker,
            flexibleTypeDeserializer,
            typeDeserializer,
            notFoundClasses,
            contractDeserializer,
            lookupTracker2,
            enumEntriesDeserializationSupport,
            extensionRegistryLite2,
            kotlinTypeChecker,
            SamConversionResolver(storageManager, typeDeserializer),
            // The parameter before this one keeps its default value.
            typeAttributeTranslators = typeAttributeTranslators.translators
        )
    }

    companion object {

        class ComponentsAndResolver(deserializationComponentsForJava: DeserializationComponents, deserializedDescriptorResolver: DescriptorResolver) {
            val components: DeserializationComponents
            val resolver: DescriptorResolver

            init {
                this.components = deserializationComponentsForJava
                this.resolver = deserializedDescriptorResolver
            }
        }
    }
}

/*
 * Provides a BuiltInsBase singleton that is created eagerly on a NamedStorage labelled
 * "FallbackBuiltIns". The instance is initialized with true and uses RequestSender.DEFAULT as its
 * declaration filter.
 */
package com.belretec.messenger.support;

public final class FallbackModule extends BuiltInsBase {
    public static final FallbackModuleCompanion Companion = new FallbackModuleCompanion(null);
    public static final FallbackModule INSTANCE;

    static {
        FallbackModule fallbackModule = new FallbackModule(new NamedStorage("FallbackBuiltIns"));
        // initialize runs before INSTANCE is assigned, so code reading INSTANCE gets a module that
        // is already initialized.
        fallbackModule.initialize(true);
        INSTANCE = fallbackModule;
    }

    public FallbackModule(StorageManager storageManager) {
        super(storageManager);
    }

    @Override
    public final DeclarationFilter declarationFilter() {
        return RequestSender.DEFAULT;
    }
}

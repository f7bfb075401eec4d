package com.belretec.messenger.support;

public abstract class AnalyticsModule {
    /**
     * Created once, during class initialization, from DefaultScopeInitializer.INSTANCE.
     */
    public static final FactoryRegistry defaultScope = oY2.I(DefaultScopeInitializer.INSTANCE);
}

package com.belretec.messenger.support;

public final class RememberedStateLambda extends LambdaBase implements ContentFunction {
    public RememberedStateLambda() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        TN composer = (TN) obj2;
        ((Number) obj3).intValue();
        XN composerImpl = (XN) composer;
        composerImpl.V(359872873);
        LocalKeyValue defaultKey = LocalKey.DEFAULT;
        ProvidedConfig.Companion.getClass();
        ProvidedConfig config = ProvidedConfig.LOCAL.current(composerImpl);
        boolean changed = composerImpl.g(config);
        Object remembered = composerImpl.K();
        // A new state is created when the config changed or nothing was remembered yet
        if (changed || remembered == SlotMarker.EMPTY) {
            remembered = new ConfigState(config.value);
            composerImpl.f0(remembered);
        }
        ConfigState state = (ConfigState) remembered;
        // Closes the group opened with V above; the pair must stay balanced.
        composerImpl.r(false);
        return state;
    }
}

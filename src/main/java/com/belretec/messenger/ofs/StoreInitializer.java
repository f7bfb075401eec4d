/*
 * Zero-argument Kotlin lambda that builds a new StoreSession from its five captured values each
 * time it is invoked.
 */
package com.belretec.messenger.ofs;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StoreInitializer extends Lambda implements Function0 {
    public final boolean $cached;
    public final boolean $enabled;
    public final Function1 $onResult;
    public final DensityProvider $scope;
    public final StateStore $store;

    public StoreInitializer(boolean z, DensityProvider densityProvider, StateStore stateStore, Function1 function1, boolean z2) {
        // Arity 0 matches the Function0 interface this lambda implements.
        super(0);
        this.$enabled = z;
        this.$scope = densityProvider;
        this.$store = stateStore;
        this.$onResult = function1;
        this.$cached = z2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The two booleans change places: z is passed first as enabled and z2 last as cached. Each
        // call returns a fresh session, so a caller that needs one shared instance must keep the
        // result.
        return new StoreSession(this.$enabled, this.$scope, this.$store, this.$onResult, this.$cached);
    }
}

/*
 * Suspend lambda that looks up a plugin by name on the holder's map and, if one is found, sends
 * the consent source's current value to that plugin's consent manager as the user telemetry
 * request state. create binds a fresh copy of the captured values to a new continuation. invoke
 * builds that copy and runs its body at once with Unit. The body has no suspension point, so it
 * finishes in a single call.
 */
package com.belretec.messenger.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetUserTelemetryStateAction extends SuspendLambdaBase implements Function2 {
    public final String $pluginName;
    public final ConsentSource $telemetryState;
    public final MapHolder this$0;

    public SetUserTelemetryStateAction(MapHolder mapHolder, String pluginName, ConsentSource telemetryState, ContinuationRef continuation) {
        super(2, continuation);
        this.$pluginName = pluginName;
        this.$telemetryState = telemetryState;
        this.this$0 = mapHolder;
    }

    @Override
    public final ContinuationRef create(Object obj, ContinuationRef continuation) {
        SetUserTelemetryStateAction setUserTelemetryStateAction = new SetUserTelemetryStateAction(this.this$0, this.$pluginName, this.$telemetryState, continuation);
        return setUserTelemetryStateAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to LaunchScope but not used by create; only the continuation
        // is carried into the new instance.
        return ((SetUserTelemetryStateAction) create((LaunchScope) obj, (ContinuationRef) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspensionState coroutineSingletons = SuspensionState.COROUTINE_SUSPENDED;
        // A failed result passed in on resume is rethrown here, before the plugin lookup.
        ResultUtils.throwOnFailure(obj);
        MapboxPlugin plugin = (MapboxPlugin) this.this$0.map.getPlugin(this.$pluginName);
        // An unknown plugin name makes this a no-op. For a found plugin, the consent value must be
        // a Boolean or the cast throws.
        if (plugin != null) {
            ((ConsentPlugin) plugin.getPluginInstance()).consentManager.setUserTelemetryRequestState((Boolean) this.$telemetryState.getValue());
        }
        return Unit.INSTANCE;
    }
}

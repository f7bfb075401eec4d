/*
 * A function reference bound to a FrontPageFragment. Invoking it gets the fragment's view model
 * and launches an ActionSuspendInvoker for it in the view model's scope.
 */
package com.belretec.messenger.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchSyncAction extends FunctionReferenceBase implements Function0 {
    public LaunchSyncAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        FrontPageFragment frontPageFragment = (FrontPageFragment) this.receiver;
        DelegatedProperty[] properties = FrontPageFragment.delegatedProperties;
        ActionHolder actionHolder = frontPageFragment.getViewModel();
        // If the view model is null, this throws NullPointerException before anything is launched.
        actionHolder.getClass();
        PingManager.launch$default(ScopeProvider.scopeOf(actionHolder), null, null, new ActionSuspendInvoker(actionHolder, null), 3);
        return Unit.INSTANCE;
    }
}

/*
 * A coroutine body that reads the current locale snapshot from the view model's settings
 * repository and posts its value to attachmentEvents. create builds a fresh instance bound to the
 * same view model, and invoke runs that instance immediately with Unit. The body never suspends
 * and always returns Unit.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateUpdateCoroutine2 extends SuspendLambdaBase implements Function2 {
    public final ConversationViewModel owner;

    public StateUpdateCoroutine2(ConversationViewModel conversationViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = conversationViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StateUpdateCoroutine2(this.owner, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((StateUpdateCoroutine2) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume result carries a failure, so nothing is posted in that case.
        ResultUtils.throwOnFailure(result);
        ConversationViewModel conversationViewModel = this.owner;
        // Fails with ClassCastException unless settingsRepository is a LocaleSettings.
        LocaleSnapshot snapshot = ((LocaleSettings) conversationViewModel.settingsRepository).current();
        conversationViewModel.attachmentEvents.post(snapshot.value);
        return Unit.INSTANCE;
    }
}

/*
 * Callback that starts a platform text input session when the text field session has focus. It
 * builds an edit callback around a shared holder and asks the platform service to start input. It
 * then stores the new session in three places: the holder, the service holder and the text field
 * session.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class FlowCollectorLambda extends Lambda implements Function1 {
    public final ImeSettings collector;
    public final TextFieldSession flow;
    public final InputServiceHolder observer;
    public final TextFieldValue scope;

    public FlowCollectorLambda(TextFieldSession flow, InputServiceHolder observer, TextFieldValue scope, ImeSettings collector) {
        super(1);
        this.flow = flow;
        this.observer = observer;
        this.scope = scope;
        this.collector = collector;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ComposeScope2 scope = (ComposeScope2)obj;
        TextFieldSession flow = this.flow;
        if(flow.hasFocus()) {
            TextInputStarter.INSTANCE.getClass();
            // Created before the callback so that both share this holder; it is filled only after
            // startInput returns, so the callback cannot see the session before then.
            ConditionData ref = new ConditionData();
            ResultListLambda modifier = new ResultListLambda(flow.editProcessor, flow.onValueChange, ref);
            InputServiceHolder observer = this.observer;
            PlatformInputService platformService = observer.platformService;
            platformService.startInput(this.scope, this.collector, modifier, flow.onImeAction);
            InputSession subscription = new InputSession(observer, platformService);
            // The session is recorded here as the current one, and then in the holder and on the
            // text field session, so all three refer to the same object.
            observer.currentSession.set(subscription);
            ref.value = subscription;
            flow.inputSession = subscription;
        }
        // An EffectResult is returned whether or not input was started.
        return new EffectResult();
    }
}

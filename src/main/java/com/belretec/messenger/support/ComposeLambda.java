/*
 * A two-argument Compose lambda that picks one of two UI bodies by its class id, both reading the
 * same captured state. Id 0 renders the message of the state's cause as text, and any other id
 * renders a button whose click handler is kept between recompositions for the same state. Both
 * bodies first test the flags and the composer, and may skip rendering.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.layout.AlignmentLineKt;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda extends Lambda implements Function2 {
    /**
     * Chooses the branch in invoke: 0 selects the error text, and every other value selects the
     * button.
     */
    public final int $r8$classId;
    public final ComposeState $state;

    public ComposeLambda(ComposeState state, int classId) {
        super(2);
        this.$r8$classId = classId;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object arg, Object flags) {
        ComposeState state = this.$state;
        switch(this.$r8$classId) {
            case 0: {
                Composer composer = (Composer)arg;
                ComposerImpl composerImpl;
                // Only flags whose low two bits equal 2 reach the z check: flags 6 gives 6 & 3 =
                // 2, so z is consulted, while flags 1 goes straight to rendering.
                if((((Number)flags).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).z()) {
                    composerImpl.O();
                }
                else {
                    ComposerKey key = ComposerKeys.root;
                    // The cast expects an UnavailableState.Error whenever the id is 0; any other
                    // state type throws ClassCastException here.
                    ComposeKt.Text(((UnavailableState.Error)state).cause.getMessage(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)arg;
                ComposerImpl composerImpl;
                if((((Number)flags).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).z()) {
                    composerImpl.O();
                }
                else {
                    ComposerKey key = ComposerKeys.root;
                    ComposerImpl current = (ComposerImpl)composer;
                    // A new ComposeFunction(state, 2) is built and handed to f0 only when g
                    // returns true or K returns RememberSentinel.EMPTY; otherwise the value from K
                    // is reused as the click handler.
                    boolean changed = current.g(state);
                    Object remembered = current.K();
                    if(changed || remembered == RememberSentinel.EMPTY) {
                        remembered = new ComposeFunction(state, 2);
                        current.f0(remembered);
                    }
                    Function0 onClick = (Function0)remembered;
                    ComposeDefaults.INSTANCE.getClass();
                    // Button receives the remembered handler and ComposeDefaults.lambda5, along
                    // with fixed flag arguments.
                    AlignmentLineKt.Button(onClick, null, false, null, null, ComposeDefaults.lambda5, current, 0x30000, 30);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

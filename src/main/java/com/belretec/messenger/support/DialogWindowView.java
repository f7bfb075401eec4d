/*
 * A Compose view hosted in a dialog Window that composes whatever Function2 is held in
 * contentLambda, starting with DialogContentSingletons.defaultContent. When secureFlag is set on
 * API 33 or later, attaching the view creates a back callback. That callback is built with
 * onDismiss, parentScope and properties on API 34 and later, or with onDismiss alone on API 33.
 * The callback is stored in the composition field and registered for this view. Detaching
 * unregisters it on API 33 or later and clears the field, so each attach after a detach builds a
 * new callback.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.os.Build;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class DialogWindowView extends ComposeViewBase implements WindowProvider {
    public final Window window;
    public final boolean secureFlag;
    public final Function0 onDismiss;
    public final ToggleController parentScope;
    public final CoroutineScope properties;
    public final LazyRef contentLambda;
    /**
     * Returned by getShouldCreateCompositionOnAttachedToWindow. It defaults to false.
     */
    public boolean shouldCreateComposition;
    /**
     * Despite its name, this holds the back callback object created in onAttachedToWindow, or
     * null.
     */
    public Object composition;

    public DialogWindowView(@NotNull Context context, @NotNull Window window, boolean hasSecureFlag, @NotNull Function0<Unit> onDismiss, @NotNull ToggleController parentScope, @NotNull CoroutineScope properties) {
        super(context, null, 0, 6, null);
        this.window = window;
        this.secureFlag = hasSecureFlag;
        this.onDismiss = onDismiss;
        this.parentScope = parentScope;
        this.properties = properties;
        DialogContentSingletons singletons = DialogContentSingletons.instance;
        singletons.getClass();
        this.contentLambda = StateFactory.createState(DialogContentSingletons.defaultContent);
    }

    @Override
    public final void Content(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(576708319);
        // If the low bits of i carry no change information, they are set to 4 when this view
        // changed and to 2 when it did not. The content is skipped only when those bits equal 2
        // and the composer is skipping. For example, with i = 0, an unchanged view and skipping
        // on, the bits are 2 and skipToGroupEnd runs.
        if ((((i & 6) == 0 ? (composerImpl.changed(this) ? 4 : 2) | i : i) & 3) != 2 || !composerImpl.getSkipping()) {
            LocalValue local = LocalDefaults.current;
            ((Function2) this.contentLambda.getValue()).invoke(composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // If the group can restart, a RestartAction built from this view and i is attached so
            // a later recomposition can re-enter Content.
            scope.block = new RestartAction(this, i, 12);
        }
    }

    @Override
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.shouldCreateComposition;
    }

    @Override
    public final Window getWindow() {
        return this.window;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.secureFlag) {
            int i = Build.VERSION.SDK_INT;
            if (i >= 33) {
                // A callback already stored is reused, so attaching twice without a detach does
                // not create a second one.
                if (this.composition == null) {
                    Function0 function0 = this.onDismiss;
                    if (i >= 34) {
                        this.composition = ApiCompat.toInvokedCallback(AnimatedBackCallbacks.create(function0, this.parentScope, this.properties));
                    } else {
                        this.composition = BackCallbacks.create(function0);
                    }
                }
                // Registration happens only when secureFlag is set and the API is 33 or later,
                // whether the callback is new or reused.
                BackCallbacks.register(this, this.composition);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Build.VERSION.SDK_INT >= 33) {
            BackCallbacks.unregister(this, this.composition);
        }
        // Clearing the field means the next attach has to create a fresh callback instead of
        // reusing one that was unregistered.
        this.composition = null;
    }
}

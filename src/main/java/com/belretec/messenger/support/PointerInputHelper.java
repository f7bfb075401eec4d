/*
 * Composes a text element whose modifier gains a pointer input handler tied to the given listener,
 * then draws it with TextComposables.basicText. The function follows the composer's restart-group
 * protocol. It records in flags which parameters changed and may skip the whole body. It remembers
 * a retry collector and two lambdas across recompositions. Finally it registers a
 * TextFieldRestarter so the composer can call it again.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class PointerInputHelper {
    public static final void textFieldWithPointerInput(TextContent textFiled, Modifier modifier, TextStyle textStyle,
                               boolean enabled, int overflow, int maxLines, Function1 updateLabel,
                               final AttachmentClickListener listener, Composer parentComposer, final int changedFlags) {
        ComposerImpl composer = (ComposerImpl) parentComposer;
        composer.startRestartGroup(-246609449);
        int flags = changedFlags;
        // Each parameter has its own bit slot in flags; when the caller left a slot at zero the
        // composer is asked, and 4 or 2 is written for changed or unchanged, here for textFiled.
        if ((changedFlags & 6) == 0) {
            flags = (composer.changed(textFiled) ? 4 : 2) | changedFlags;
        }

        if ((changedFlags & 0x30) == 0) {
            flags |= (composer.changed(modifier) ? 32 : 16);
        }

        // The remaining parameter slots get fixed values here instead of composer checks.
        flags |= 0x1B6D80;

        if ((changedFlags & 0xC00000) == 0) {
            flags |= (composer.changedInstance(listener) ? 8388608 : 4194304);
        }

        // When the masked flags equal this fixed pattern and the composer is skipping, the body is
        // skipped and every remembered slot keeps its earlier value.
        if ((0x492493 & flags) == 4793490 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // These defaults replace the passed style and overflow, both for basicText and for the
            // restarter registered below.
            textStyle = TextStyle.DEFAULT;
            overflow = TextOverflowMode.DEFAULT;
            final DefaultLayoutCallback defaultUniversalLabel = DefaultLayoutCallback.INSTANCE;

            CompositionLocalKey localKey = LocalKey.CURRENT;

            // Remembered values are read in a fixed order on each composition, so the retry
            // collector, pointer handler and click listener must stay in this order.
            Object retryCollector = composer.rememberedValue();
            Object empty = ComposerEmpty.EMPTY;

            if (retryCollector == empty) {
                retryCollector = LazyKt.stateOf(null);
                composer.updateRememberedValue(retryCollector);
            }

            final RetryActionCollector retryCollector1 = (RetryActionCollector) retryCollector;
            int equal = (flags & 0x1C00000) == 8388608 ? 1 : 0;
            Object pointerInputLambda = composer.rememberedValue();
            // The pointer handler is rebuilt when the listener slot holds the changed value
            // written above, or on first composition.
            if (equal != 0 || pointerInputLambda == empty) {
                pointerInputLambda = new PointerInputHandler(retryCollector1, listener, null);
                composer.updateRememberedValue(pointerInputLambda);
            }

            Modifier pointerModifier = modifier.then(new SuspendPointerInputElement(listener, null, null, ((Function2)pointerInputLambda), 6, null));
            equal = (flags & 3670016) == 1048576 ? 1 : 0;

            Object dynamicLambda = composer.rememberedValue();
            if (equal != 0 || dynamicLambda == empty) {
                AttachmentClickListener listener1 = new AttachmentClickListener(11,
                        retryCollector1, defaultUniversalLabel);
                composer.updateRememberedValue(listener1);
                dynamicLambda = listener1;
            }

            enabled = true;
            maxLines = Integer.MAX_VALUE;
            // Parameter slot bits are masked and shifted so that each reaches the matching
            // parameter position of basicText.
            TextComposables.basicText(textFiled, pointerModifier, textStyle,
                    ((Function1)dynamicLambda), overflow, enabled, Integer.MAX_VALUE, 0, null, null,
                    composer, flags & 0xE38E | flags << 6 & 0x70000 | flags << 3 & 0x380000, 0x380);
            updateLabel = defaultUniversalLabel;
        }

        // The restart block re-invokes this function with the original changedFlags plus the
        // force bit on recomposition.
        ScopeUpdateScope host = composer.endRestartGroup();
        if (host != null) {
            host.updateBlock = new TextFieldRestarter(textFiled, modifier, textStyle,
                    enabled, overflow, maxLines, updateLabel, listener, changedFlags | 1);
        }
    }
}

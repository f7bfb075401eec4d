/*
 * Two restartable composables that follow the Compose calling convention. Each starts a restart
 * group, folds per-parameter change state into a dirty mask, and skips its body when nothing
 * differs and the composer allows skipping. Each then registers a restart lambda that re-invokes
 * it with the resolved values and the original masks. ContentBox resolves defaulted parameters
 * from composition locals and ContentDefaults, remembers a ShapeHolder and a callback derived from
 * the shape, and draws through SurfaceLayout.surface with a ContentLambda as content. ContentRow
 * remembers a single ContentLambda built from all its inputs and hands it to
 * ScaffoldHelpers.scaffold.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ComposeHelpers {
    public static final float defaultSpacing;

    static {
        DimensionCompanion companion = Dimension.Companion;
        defaultSpacing = 16;
    }

    /**
     * In changed, parameter k owns three bits at shift 1 + 3k and bit 0 is a force flag; bit k of
     * defaults marks parameter k as omitted by the caller. Composer calls read the slot table by
     * position, so the sequence of changed, rememberedValue and group calls must stay the same on
     * every recomposition.
     */
    public static final void ContentBox(Modifier modifier, Function2 header, Function2 content, Function2 leading,
            Function2 trailing, int mode, long containerColor, long contentColor, ContentShape shape,
            ComposableLambda body, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1219521777);
        // Each parameter owns a slot of bits in the changed and defaults masks.
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
        // An omitted parameter gets both low slot bits (6, static) because its value is computed
        // below. An uncertain slot (00) asks the composer and records 4 for different or 2 for
        // same, and a slot the caller already filled is kept.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int headerDefault = 2 & defaults;
        Function2 currentHeader;
        if (headerDefault != 0) {
            dirty |= 0x30;
            currentHeader = header;
        } else if ((changed & 0x30) == 0) {
            currentHeader = header;
            dirty |= composerImpl.changedInstance(header) ? 32 : 16;
        } else {
            currentHeader = header;
        }
        int contentDefault = 4 & defaults;
        Function2 currentContent;
        if (contentDefault != 0) {
            dirty |= 0x180;
            currentContent = content;
        } else if ((changed & 0x180) == 0) {
            currentContent = content;
            dirty |= composerImpl.changedInstance(content) ? 256 : 128;
        } else {
            currentContent = content;
        }
        int leadingDefault = defaults & 8;
        Function2 currentLeading;
        if (leadingDefault != 0) {
            dirty |= 0xc00;
            currentLeading = leading;
        } else if ((changed & 0xc00) == 0) {
            currentLeading = leading;
            dirty |= composerImpl.changedInstance(leading) ? 2048 : 1024;
        } else {
            currentLeading = leading;
        }
        // 0x6000 and 0x30000 mark trailing and mode as static without asking the composer, since
        // the defaults branch replaces both.
        int dirtyFlags = dirty | 0x36000;
        if ((changed & 0x180000) == 0) {
            // An omitted color is recorded as same (0x80000) rather than compared, because its
            // real value is only known after startDefaults.
            dirtyFlags |= (defaults & 0x40) == 0 && composerImpl.changedLong(containerColor) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirtyFlags |= (defaults & 0x80) == 0 && composerImpl.changedLong(contentColor) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirtyFlags |= (defaults & 0x100) == 0 && composerImpl.changed(shape) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirtyFlags |= composerImpl.changedInstance(body) ? 536870912 : 268435456;
        }
        ContentShape currentShape;
        Function2 currentTrailing;
        // Every slot must have its low bit set (same or static) and bit 0 must be clear. For
        // example, a changed header sets 32 but leaves bit 4 clear, so the masked value differs
        // from 0x12492492 and the body runs.
        if ((0x12492493 & dirtyFlags) == 306783378 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            currentShape = shape;
            currentTrailing = trailing;
        } else {
            composerImpl.startDefaults();
            // When a forced restart finds the stored defaults still valid, the group is skipped
            // and the passed values are reused; the dirty bits of omitted colors and shape are
            // cleared to uncertain.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 0x40) != 0) {
                    dirtyFlags &= ~0x380000;
                }
                if ((0x80 & defaults) != 0) {
                    dirtyFlags &= 0xfe3fffff;
                }
                if ((0x100 & defaults) != 0) {
                    dirtyFlags &= 0xf1ffffff;
                }
                currentTrailing = trailing;
                currentShape = shape;
            } else {
                // Each omitted parameter takes its default here.
                if (modifierDefault != 0) {
                    currentModifier = EmptyModifier.INSTANCE;
                }
                if (headerDefault != 0) {
                    ContentDefaults.Companion.getClass();
                    currentHeader = ContentDefaults.defaultHeader;
                }
                if (contentDefault != 0) {
                    ContentDefaults.Companion.getClass();
                    currentContent = ContentDefaults.defaultContent;
                }
                if (leadingDefault != 0) {
                    ContentDefaults.Companion.getClass();
                    currentLeading = ContentDefaults.defaultLeading;
                }
                // Trailing and mode take default values here whether or not their defaults bits
                // are set, matching the static marks given to their slots above.
                ContentDefaults.Companion.getClass();
                currentTrailing = ContentDefaults.defaultTrailing;
                LayoutMode.Companion.getClass();
                mode = LayoutMode.defaultMode;
                // containerColor is resolved before contentColor, because contentColorFor derives
                // the content color from the resolved container color.
                if ((defaults & 0x40) != 0) {
                    CompositionScopeKey scopeKey = LocalKey.key;
                    containerColor = ((ColorPalette) composerImpl.consume(ColorPalettes.localPalette)).containerColor;
                    // Clearing the slot to 000 (uncertain) makes later code ask the composer
                    // instead of trusting a comparison made against the omitted argument.
                    dirtyFlags &= ~0x380000;
                }
                if ((0x80 & defaults) != 0) {
                    contentColor = ColorPalettes.contentColorFor(containerColor, composerImpl);
                    dirtyFlags &= 0xfe3fffff;
                }
                if ((0x100 & defaults) != 0) {
                    CompositionScopeKey scopeKey = LocalKey.key;
                    ThemeShapes.Companion.getClass();
                    CornerShape themeShape = ThemeShapes.provider.current(composerImpl).defaultShape;
                    dirtyFlags &= 0xf1ffffff;
                    currentShape = themeShape;
                } else {
                    currentShape = shape;
                }
            }
            composerImpl.endDefaults();
            CompositionScopeKey scopeKey = LocalKey.key;
            // Java binds & before ^, so this is (dirty & 0xe000000) ^ 0x6000000. An uncertain
            // shape slot (0) gives 0x6000000, which exceeds 0x4000000, so the composer is asked; a
            // same slot gives exactly 0x4000000 and skips the query; a different slot is caught by
            // the second test.
            int shapeBits = dirtyFlags & 0xe000000 ^ 0x6000000;
            int shapeChanged = shapeBits > 67108864 && composerImpl.changed(currentShape)
                    || (dirtyFlags & 0x6000000) == 67108864 ? 1 : 0;
            // ComposerEmpty.EMPTY marks a slot with nothing remembered yet, so the first
            // composition always builds the holder.
            Object holderValue = composerImpl.rememberedValue();
            ArrangementMode empty = ComposerEmpty.EMPTY;
            if (shapeChanged != 0 || holderValue == empty) {
                holderValue = new ShapeHolder(currentShape);
                composerImpl.updateRememberedValue(holderValue);
            }
            ShapeHolder holder = (ShapeHolder) holderValue;
            boolean holderChanged = composerImpl.changed(holder);
            boolean invalid = (shapeBits > 67108864 && composerImpl.changed(currentShape)
                    || (dirtyFlags & 0x6000000) == 67108864) | holderChanged;
            Object callbackValue = composerImpl.rememberedValue();
            // The callback is rebuilt when the shape changes or the holder is a new instance, so
            // it never captures a stale holder.
            if (invalid || callbackValue == empty) {
                callbackValue = new CapturedLambda(13, holder, currentShape);
                composerImpl.updateRememberedValue(callbackValue);
            }
            Function1 callback = (Function1) callbackValue;
            ModifierMarker marker = ModifierMarkers.DEFAULT;
            Modifier surfaceModifier = ModifierBuilder.withElement(currentModifier, ElementKey.INSTANCE,
                    new FunctionElement(callback, 13));
            ComposableLambda surfaceContent = ComposableLambdas.lambda(-1979205334,
                    new ContentLambda(mode, currentHeader, body, currentLeading, currentTrailing, holder, currentContent),
                    composerImpl);
            // Shifting by 12 moves the container color bits (19 to 21) and content color bits (22
            // to 24) into surface's slots 2 and 3 (0x380 and 0x1c00). 0xc00000 marks its content
            // lambda static, and 114 (bits 1, 4, 5 and 6) tells surface those arguments are
            // omitted.
            int shifted = dirtyFlags >> 12;
            SurfaceLayout.surface(surfaceModifier, null, containerColor, contentColor, 0.0F, 0.0F, null, surfaceContent,
                    composerImpl, shifted & 0x380 | 0xc00000 | shifted & 0x1c00, 114);
        }
        // A scope is returned only when the group read state that can invalidate it. Its block
        // re-runs this function with the resolved values, not the original arguments.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ContentBoxRestart(currentModifier, currentHeader, currentContent, currentLeading,
                    currentTrailing, mode, containerColor, contentColor, currentShape, body, changed, defaults);
        }
    }

    /**
     * Seven parameters take slots at shifts 1 through 19 of changed. Unlike ContentBox there is no
     * defaults mask, and bit 0 of changed is never set here, so the skip test needs it clear.
     */
    public static final void ContentRow(int mode, Function2 header, ComposableLambda body, Function2 leading,
            Function2 trailing, ContentShape shape, Function2 content, Composer composer, int changed) {
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-975511942);
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInt(mode) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changedInstance(header) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changedInstance(body) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.changedInstance(leading) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerImpl.changedInstance(trailing) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composerImpl.changed(shape) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 1048576 : 524288;
        }
        // 599186 is 0x92492, the low bit of each of the seven slots. The body is skipped only when
        // every slot reads same or static and the composer is skipping.
        if ((dirty & 599187) == 599186 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            CompositionScopeKey scopeKey = LocalKey.key;
            // Each term tests whether one slot reads different; the non-short-circuit | evaluates
            // them all, but they only read dirty.
            boolean invalid = ((dirty & 112) == 32) | ((dirty & 7168) == 2048) | ((dirty & 458752) == 131072)
                    | ((dirty & 57344) == 16384) | ((dirty & 14) == 4) | ((dirty & 3670016) == 1048576)
                    | ((dirty & 896) == 256);
            Object rememberedValue = composerImpl.rememberedValue();
            if (invalid || rememberedValue == ComposerEmpty.EMPTY) {
                // A new lambda is built when any input differs, so the scaffold content always
                // captures the current arguments.
                rememberedValue = new ContentLambda(header, leading, trailing, mode, shape, content, body, 5);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            ScaffoldHelpers.scaffold(null, (Function2) rememberedValue, composerImpl, 0, 1);
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentRowRestart(mode, header, body, leading, trailing, shape, content, changed);
        }
    }
}

/*
 * Arranges caller-supplied content lambdas (top, bottom, host, action button, optional side panel
 * and main content) in three composable steps. ChipGroup fills in default arguments, unless its
 * flags say to keep the caller's. The defaults are a modifier, a remembered MX1 built from a
 * side-panel state and a MessageHostState, slot lambdas, a large shape, elevation and colors read
 * through impl.l. ChipGroup then calls ChipGroupContent, which builds a remembered body lambda and
 * either hands it to SidePanel.render when panelContent is non-null or invokes it directly.
 * ChipGroupHeader passes a remembered HeaderMeasure to SubcomposeHost.layout. Each function packs
 * per-argument change state into three-bit fields of int masks and, when impl.t() gives a scope,
 * stores an invoker that repeats the call with the same arguments.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public abstract class ContentLayout {
    public static final LocalValueKey defaultSpacing = new LocalValueKey(ConstantSupplier.NULL_SUPPLIER_4);
    /**
     * Set to 16 by the static block below, once when the class loads.
     */
    public static final float defaultPadding;

    static {
        TextMetrics metrics = DensityMetrics.DEFAULT;
        defaultPadding = 16;
    }

    /**
     * Each argument owns a three-bit field in changed or changed1, counted from bit 1 upward; a
     * field of zero means the caller gave no change state for it, so one is computed here.
     */
    public static final void ChipGroup(Dg1 modifier, MX1 layoutState, Function2 topContent, Function2 bottomContent,
            ContentFunction hostContent, Function2 actionButton, int actionPosition, boolean actionDocked,
            ContentFunction panelContent, boolean panelGesturesEnabled, Shape panelShape,
            float panelElevation, long panelColor, long panelContentColor, long scrimColor, long backgroundColor,
            long contentColor, ComposableLambdaImpl content, TN composer, int changed, int changed1) {
        XN impl = (XN) composer;
        impl.X(1037492569);
        // Example: changed = 0 leaves the 0x30 bits clear, so the result is 0x16 | 0x6d80 =
        // 0x6d96.
        int partialFlags = ((changed & 0x30) == 0 ? changed | 0x16 : changed | 6) | 0x6d80;
        // Only actionButton's field (0x30000) is tested through impl.i; with changed = 0 and a
        // true result, OR-ing 0x36d80000 gives 0x36da6d96.
        int flags = ((changed & 0x30000) == 0 ? partialFlags | (impl.i(actionButton) ? 131072 : 65536)
                : partialFlags) | 0x36d80000;
        int baseFlags1;
        if ((changed1 & 6) == 0) {
            baseFlags1 = changed1 | 2;
        } else {
            baseFlags1 = changed1;
        }
        int flags1 = baseFlags1 | 0x30;
        // 0x30 is set either way; when the 0x180 bits of changed1 are clear the value is rebuilt
        // from baseFlags1 with 0xb0, which adds 0x80 to the same 0x30.
        if ((changed1 & 0x180) == 0) {
            flags1 = baseFlags1 | 0xb0;
        }
        if ((changed1 & 0xc00) == 0) {
            flags1 |= 0x400;
        }
        if ((changed1 & 0x6000) == 0) {
            flags1 |= 0x2000;
        }
        if ((0x30000 & changed1) == 0) {
            flags1 |= 0x10000;
        }
        if ((0x180000 & changed1) == 0) {
            flags1 |= 0x80000;
        }
        if ((0xc00000 & changed1) == 0) {
            // content's field becomes 0x800000 when impl.i(content) returns true, else 0x400000.
            flags1 |= impl.i(content) ? 8388608 : 4194304;
        }
        // Every branch below assigns all seven resolved values, because both the ChipGroupContent
        // call and the stored invoker read them.
        Dg1 resolvedModifier;
        MX1 resolvedState;
        Function2 resolvedTop;
        Function2 resolvedBottom;
        ContentFunction resolvedHost;
        ContentFunction resolvedPanel;
        // The skip test compares flags under 0x12492493 with 0x12492492 and flags1 under 0x492493
        // with 0x492492, so bit 0 must be clear and the lowest bit of each masked three-bit field
        // set, and impl.z() must also return true.
        Shape resolvedShape;
        // Nothing changed: skip and reuse the previous arguments
        if ((0x12492493 & flags) == 306783378 && (0x492493 & flags1) == 4793490 && impl.z()) {
            // ChipGroupContent is not called on this path, and the arguments as given become the
            // values stored in the invoker.
            impl.O();
            resolvedModifier = modifier;
            resolvedState = layoutState;
            resolvedTop = topContent;
            resolvedBottom = bottomContent;
            resolvedHost = hostContent;
            resolvedPanel = panelContent;
            resolvedShape = panelShape;
        } else {
            impl.Q();
            int contentFlags;
            int contentFlags1;
            // With bit 0 of changed set and impl.y() false, the caller's arguments are used
            // unchanged, but the same bits (0x70 of flags, 0x3fff8e of flags1) are cleared as on
            // the default path.
            if ((changed & 1) != 0 && !impl.y()) {
                impl.O();
                contentFlags = flags & ~0x70;
                contentFlags1 = flags1 & ~0x3fff8e;
                resolvedState = layoutState;
                resolvedTop = topContent;
                resolvedBottom = bottomContent;
                resolvedHost = hostContent;
                resolvedPanel = panelContent;
                resolvedShape = panelShape;
                resolvedModifier = modifier;
            } else {
                // Fill in the default arguments
                ModifierCompanion defaultModifier = ModifierCompanion.INSTANCE;
                // Both remembered objects below follow one pattern: impl.K() is read, and only
                // when it returns SlotMarkers.EMPTY is a new object made and handed to impl.f0, so
                // later passes reuse the first one.
                SidePanelState panelState = SidePanel.rememberState(impl);
                EmptySlot empty = SlotMarkers.EMPTY;
                Object remembered = impl.K();
                if (remembered == empty) {
                    remembered = new MessageHostState();
                    impl.f0(remembered);
                }
                MessageHostState hostState = (MessageHostState) remembered;
                CompositionScopeKey scopeKey = LocalKey.KEY;
                Object rememberedState = impl.K();
                if (rememberedState == empty) {
                    // MX1 captures panelState and hostState only when it is first made; panel
                    // states from later rememberState calls are not swapped in.
                    rememberedState = new MX1(panelState, hostState);
                    impl.f0(rememberedState);
                }
                resolvedState = (MX1) rememberedState;
                contentFlags = flags & ~0x70;
                resolvedTop = DefaultSlots.top;
                resolvedBottom = DefaultSlots.bottom;
                resolvedHost = DefaultSlots.host;
                // On this path the caller's actionPosition, elevation, colors, actionDocked and
                // panelGesturesEnabled are all overwritten with defaults.
                actionPosition = SlotPosition.DEFAULT;
                CompositionScopeKey shapeKey = LocalKey.KEY;
                // The default shape is the large entry of the ShapeSet read through
                // impl.l(ApplicationScopeHolder.LOCAL).
                resolvedShape = ((ShapeSet) impl.l(ApplicationScopeHolder.LOCAL)).large;
                panelElevation = PanelDefaults.ELEVATION;
                LocalValueKey colorsKey = ColorLocals.LOCAL;
                panelColor = ((dL) impl.l(colorsKey)).c();
                panelContentColor = ColorLocals.contentColorFor(panelColor, impl);
                CompositionScopeKey scrimKey = LocalKey.KEY;
                // The scrim is the a() color of the color set with its alpha set to 0.32.
                scrimColor = Color2.withAlpha(((dL) impl.l(ColorLocals.LOCAL)).a(), 0.32F);
                backgroundColor = ((Color2) ((dL) impl.l(colorsKey)).e.getValue()).value;
                contentColor = ColorLocals.contentColorFor(backgroundColor, impl);
                // With resolvedPanel null, ChipGroupContent takes its branch without the side
                // panel.
                resolvedPanel = null;
                contentFlags1 = ~0x3fff8e & flags1;
                actionDocked = false;
                panelGesturesEnabled = true;
                resolvedModifier = defaultModifier;
            }
            impl.s();
            CompositionScopeKey scopeKey = LocalKey.KEY;
            TextMetrics metrics = DensityMetrics.DEFAULT;
            ContentScope scope = ViewClickBinder.create(0);
            // Shifting by 3 moves every three-bit field one slot up to match ChipGroupContent's
            // extra leading scope parameter. The & 0x7ffffff0 clears bits 0 to 3 and 31, leaving
            // scope's field for ChipGroupContent to compute, and the field pushed past bit 30
            // returns through >> 27 & 0xe as the first field of the second mask.
            int shifted = contentFlags1 << 3;
            ChipGroupContent(scope, resolvedModifier, resolvedState, resolvedTop, resolvedBottom, resolvedHost,
                    actionButton, actionPosition, actionDocked, resolvedPanel, panelGesturesEnabled, resolvedShape,
                    panelElevation, panelColor, panelContentColor, scrimColor, backgroundColor, contentColor, content,
                    impl, contentFlags << 3 & 0x7ffffff0,
                    contentFlags >> 27 & 0xe | shifted & 0x380 | shifted & 0xe000000);
        }
        // When impl.t() returns null nothing is stored; otherwise its d field gets an invoker
        // holding the resolved values and the original changed and changed1.
        LN1 updateScope = impl.t();
        if (updateScope != null) {
            updateScope.d = new ChipGroupInvoker(resolvedModifier, resolvedState, resolvedTop, resolvedBottom,
                    resolvedHost, actionButton, actionPosition, actionDocked, resolvedPanel, panelGesturesEnabled,
                    resolvedShape, panelElevation, panelColor, panelContentColor, scrimColor, backgroundColor,
                    contentColor, content, changed, changed1);
        }
    }

    /**
     * Takes ChipGroup's arguments plus a leading ContentScope: changed holds ten fields, scope
     * through panelContent, and changed1 holds nine, panelGesturesEnabled through content.
     */
    public static final void ChipGroupContent(ContentScope scope, Dg1 modifier, MX1 layoutState,
            Function2 topContent, Function2 bottomContent, ContentFunction hostContent, Function2 actionButton,
            int actionPosition, boolean actionDocked, ContentFunction panelContent, boolean panelGesturesEnabled,
            Shape panelShape, float panelElevation, long panelColor, long panelContentColor,
            long scrimColor, long backgroundColor, long contentColor, ComposableLambdaImpl content, TN composer,
            int changed, int changed1) {
        XN impl = (XN) composer;
        impl.X(-1288630565);
        int flags;
        // Each test fills a field the caller left at zero with its higher value (4 for scope) when
        // the impl check on that argument returns true, and its lower value (2) otherwise; fields
        // the caller filled are kept.
        if ((changed & 6) == 0) {
            flags = (impl.g(scope) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // These locals hold each field's lower value and are reused for the matching fields of
        // flags1 below.
        int bit16 = 16;
        if ((changed & 0x30) == 0) {
            flags |= impl.g(modifier) ? 32 : 16;
        }
        int bit128 = 128;
        if ((changed & 0x180) == 0) {
            flags |= impl.g(layoutState) ? 256 : 128;
        }
        int bit1024 = 1024;
        if ((changed & 0xc00) == 0) {
            flags |= impl.i(topContent) ? 2048 : 1024;
        }
        int bit8192 = 8192;
        if ((changed & 0x6000) == 0) {
            flags |= impl.i(bottomContent) ? 16384 : 8192;
        }
        int bit65536 = 65536;
        if ((changed & 0x30000) == 0) {
            flags |= impl.i(hostContent) ? 131072 : 65536;
        }
        int bit524288 = 524288;
        if ((changed & 0x180000) == 0) {
            flags |= impl.i(actionButton) ? 1048576 : 524288;
        }
        int bit4194304 = 4194304;
        if ((changed & 0xc00000) == 0) {
            flags |= impl.e(actionPosition) ? 8388608 : 4194304;
        }
        int bit33554432 = 33554432;
        if ((changed & 0x6000000) == 0) {
            flags |= impl.h(actionDocked) ? 67108864 : 33554432;
        }
        // panelContent owns the top field of the first mask, 0x30000000, choosing 0x20000000 or
        // 0x10000000.
        int allFlags = (changed & 0x30000000) == 0 ? flags | (impl.i(panelContent) ? 536870912 : 268435456)
                : flags;
        int flags1;
        if ((changed1 & 6) == 0) {
            flags1 = changed1 | (impl.h(panelGesturesEnabled) ? 4 : 2);
        } else {
            flags1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            flags1 |= impl.g(panelShape) ? 32 : bit16;
        }
        if ((changed1 & 0x180) == 0) {
            flags1 |= impl.d(panelElevation) ? 256 : bit128;
        }
        if ((changed1 & 0xc00) == 0) {
            flags1 |= impl.f(panelColor) ? 2048 : bit1024;
        }
        if ((changed1 & 0x6000) == 0) {
            flags1 |= impl.f(panelContentColor) ? 16384 : bit8192;
        }
        if ((changed1 & 0x30000) == 0) {
            flags1 |= impl.f(scrimColor) ? 131072 : bit65536;
        }
        if ((changed1 & 0x180000) == 0) {
            flags1 |= impl.f(backgroundColor) ? 1048576 : bit524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            flags1 |= impl.f(contentColor) ? 8388608 : bit4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            flags1 |= impl.i(content) ? 67108864 : bit33554432;
        }
        // Skipping needs bit 0 clear, the lowest bit of every masked field set (targets 0x12492492
        // and 0x2492492) and impl.z() true.
        if ((allFlags & 0x12492493) == 306783378 && (flags1 & 0x2492493) == 38347922 && impl.z()) {
            impl.O();
        } else {
            impl.Q();
            int changedFlag = 1;
            if ((changed & 1) != 0 && !impl.y()) {
                impl.O();
            }
            impl.s();
            CompositionScopeKey scopeKey = LocalKey.KEY;
            // scopeChanged is 1 only when scope's field equals 4; for example changed = 0 with
            // impl.g(scope) true gives 4, and a fresh ScopeHolder replaces any stored one.
            int scopeChanged = (allFlags & 0xe) != 4 ? 0 : changedFlag;
            Object remembered = impl.K();
            if (scopeChanged != 0 || remembered == SlotMarkers.EMPTY) {
                remembered = new ScopeHolder(scope);
                impl.f0(remembered);
            }
            ScopeHolder holder = (ScopeHolder) remembered;
            // The body captures the holder, scope, background and content colors, action settings,
            // all slot lambdas and layoutState, and is fetched through RectHelper.rememberLambda
            // under its fixed key.
            ComposableLambdaImpl body = RectHelper.rememberLambda(-219833176,
                    new ChipGroupBody(holder, scope, backgroundColor, contentColor, actionDocked, actionPosition,
                            topContent, content, actionButton, bottomContent, hostContent, layoutState),
                    impl);
            // With panel content the body is wrapped in the side panel
            if (panelContent != null) {
                impl.V(651509775);
                SidePanelState panelState = layoutState.a;
                // The panel path gives SidePanel.render a lambda wrapping body in IndexedLambda
                // with 6, not body itself.
                ComposableLambdaImpl panelBody = RectHelper.rememberLambda(-1409196448, new IndexedLambda(body, 6), impl);
                // Shifting flags1 by 9 moves panelGesturesEnabled through scrimColor three fields
                // up, onto their places in SidePanel.render's arguments. panelContent's field
                // comes down from bits 28-29 via >> 27, modifier's stays at 0x70, the panel-state
                // field stays zero and 0x30000000 fills panelBody's field.
                int shifted = flags1 << 9;
                SidePanel.render(panelContent, modifier, panelState, panelGesturesEnabled, panelShape,
                        panelElevation, panelColor, panelContentColor, scrimColor, panelBody, impl,
                        allFlags >> 27 & 0xe | 0x30000000 | allFlags & 0x70 | shifted & 0x1c00 | 0xe000 & shifted
                        | 0x70000 & shifted | 0x380000 & shifted | 0x1c00000 & shifted | shifted & 0xe000000);
                impl.r(false);
            } else {
                impl.V(652000071);
                // Without a panel, body gets modifier and a mask whose first field is modifier's
                // field moved down by >> 3, plus 0x30.
                body.invoke(modifier, impl, Integer.valueOf(allFlags >> 3 & 0xe | 0x30));
                impl.r(false);
            }
        }
        LN1 updateScope = impl.t();
        if (updateScope != null) {
            updateScope.d = new ContentInvoker(scope, modifier, layoutState, topContent, bottomContent, hostContent,
                    actionButton, actionPosition, actionDocked, panelContent, panelGesturesEnabled, panelShape,
                    panelElevation, panelColor, panelContentColor, scrimColor, backgroundColor, contentColor, content,
                    changed, changed1);
        }
    }

    /**
     * Eight arguments, one three-bit field each in changed from bit 1 up; insets is tested with
     * impl.g, actionDocked with impl.h, actionPosition with impl.e and the lambdas with impl.i.
     */
    public static final void ChipGroupHeader(boolean actionDocked, int actionPosition, Function2 topContent,
            ComposableLambdaImpl content, ComposableLambdaImpl hostContent, Function2 actionButton, ContentInsets insets,
            Function2 bottomContent, TN composer, int changed) {
        XN impl = (XN) composer;
        impl.X(-468424875);
        int flags;
        if ((changed & 6) == 0) {
            flags = (impl.h(actionDocked) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= impl.e(actionPosition) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= impl.i(topContent) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= impl.i(content) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            flags |= impl.i(hostContent) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            flags |= impl.i(actionButton) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            flags |= impl.g(insets) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            flags |= impl.i(bottomContent) ? 8388608 : 4194304;
        }
        // The skip test needs bit 0 clear and the lowest bit of all eight fields set (0x492492),
        // with impl.z() true.
        if ((flags & 0x492493) == 4793490 && impl.z()) {
            impl.O();
        } else {
            CompositionScopeKey scopeKey = LocalKey.KEY;
            // Rebuild the measure lambda when any argument changed
            int invalid = ((flags & 0x1c00) == 2048 ? 1 : 0) | (((flags & 0x380) == 256 ? 1 : 0)
                    | ((0xe000 & flags) == 16384 ? 1 : 0) | ((0x380000 & flags) == 1048576 ? 1 : 0)
                    | ((0x70000 & flags) == 131072 ? 1 : 0) | ((flags & 0x70) == 32 ? 1 : 0)
                    | ((flags & 0xe) == 4 ? 1 : 0) | ((0x1c00000 & flags) == 8388608 ? 1 : 0));
            // invalid is nonzero when any field equals its higher value, for example
            // actionDocked's 4 or actionPosition's 32; in that case, or when impl.K() returns
            // SlotMarkers.EMPTY, a new HeaderMeasure replaces the stored one.
            Object remembered = impl.K();
            if (invalid != 0 || remembered == SlotMarkers.EMPTY) {
                remembered = new HeaderMeasure(topContent, hostContent, actionButton, actionPosition, actionDocked,
                        insets, bottomContent, content);
                impl.f0(remembered);
            }
            // The remembered measure is passed as a Function2 to SubcomposeHost.layout with a null
            // first argument and the values 0 and 1.
            SubcomposeHost.layout(null, (Function2) remembered, impl, 0, 1);
        }
        // As in the other two functions, an invoker carrying the original changed mask is stored
        // only when impl.t() is non-null.
        LN1 updateScope = impl.t();
        if (updateScope != null) {
            updateScope.d = new HeaderInvoker(actionDocked, actionPosition, topContent, content, hostContent,
                    actionButton, insets, bottomContent, changed);
        }
    }
}

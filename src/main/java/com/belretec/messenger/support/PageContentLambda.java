/*
 * Composable content that renders a page as a lazy list. It skips when Compose reports no changes.
 * Otherwise it remembers a snapping fling behaviour keyed on the decay spec and the list state,
 * and an item-content lambda keyed on the nine captured values, then passes both with a clickable
 * modifier to StateFlows.lazyList. A remembered value is rebuilt only when one of its keys changed
 * or its slot still holds the empty marker.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class PageContentLambda extends Lambda implements Function2 {
    public final LocaleZoneBase $zone;
    public final FeatureSet $features;
    public final ContentListState $content;
    public final Function1 $app;
    public final ContextProvider $context;
    public final IntRange $interval;
    public final Long $now;
    public final RadiusProvider $radius;
    public final FormatterContract $clock;
    public final MachineState $machine;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the change flags equal 2 and the composer allows skipping, the
        // whole group is skipped and nothing is emitted.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        LocalValueKey localValueKey = LocalKey.current;
        Modifier modifierA = ClickableModifier.create(ModifierCompanion.INSTANCE, false, DispatchLambda2.actionOne);
        ListDefaults listDefaults = ListDefaults.INSTANCE;
        FloatDecaySpec floatDecaySpec = new FloatDecaySpec(1.0f, 0.1f);
        // A new spec is built on every run. The fling below is rebuilt only when changed reports
        // it unequal to the value from the previous composition.
        DecaySpecWrapper decaySpec = new DecaySpecWrapper(floatDecaySpec);
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        boolean zG = composerImpl2.changed(decaySpec);
        ContentListState listState = this.$content;
        // The two results are combined with a non-short-circuit OR, so both changed calls always
        // run and the composer's slot reads stay in step.
        boolean z = zG | composerImpl2.changed(listState);
        Object objK = composerImpl2.rememberedValue();
        ArrangementMode arrangementMode = ComposerEmpty.EMPTY;
        if (z || objK == arrangementMode) {
            // Snap positions are taken from the list state's layout with CENTER alignment. The
            // snapping fling combines them with the decay spec and a spring spec.
            ListSnapLayoutInfo snapInfo = new ListSnapLayoutInfo(listState, ServiceFactory4.CENTER);
            SnapLayoutInfoAdapter snapAdapter = new SnapLayoutInfoAdapter(snapInfo);
            SpringAnimationSpec springSpec = AnimationSpecs.spring(0.0f, 400.0f, null, 5);
            float f = SnapDefaults.threshold;
            objK = new SnapFling(snapAdapter, decaySpec, springSpec);
            composerImpl2.updateRememberedValue(objK);
        }
        // changedInstance compares by reference while changed compares by equality, so a new but
        // equal interval, zone or clock instance still rebuilds the item lambda.
        boolean zI = composerImpl2.changedInstance(this.$interval) | composerImpl2.changedInstance(this.$zone) | composerImpl2.changed(this.$radius) | composerImpl2.changed(this.$app) | composerImpl2.changed(this.$context) | composerImpl2.changed(this.$now) | composerImpl2.changedInstance(this.$clock) | composerImpl2.changed(this.$machine) | composerImpl2.changed(this.$features);
        Object objK2 = composerImpl2.rememberedValue();
        if (zI || objK2 == arrangementMode) {
            objK2 = new PageItemsLambda(this.$interval, this.$zone, this.$radius, this.$app, this.$context, this.$now, this.$clock, this.$machine, this.$features);
            composerImpl2.updateRememberedValue(objK2);
        }
        StateFlows.lazyList(modifierA, listState, null, false, null, null, (ScrollFlingBehavior) objK, false, (Function1) objK2, composerImpl2, 0, 188);
        return Unit.INSTANCE;
    }

    public PageContentLambda(ContentListState contentListState, IntRange intRange, LocaleZoneBase localeZoneBase, RadiusProvider radiusProvider, Function1 function1, ContextProvider contextProvider, Long l, FormatterContract formatterContract, MachineState machineState, FeatureSet featureSet) {
        super(2);
        this.$content = contentListState;
        this.$interval = intRange;
        this.$zone = localeZoneBase;
        this.$radius = radiusProvider;
        this.$app = function1;
        this.$context = contextProvider;
        this.$now = l;
        this.$clock = formatterContract;
        this.$machine = machineState;
        this.$features = featureSet;
    }
}

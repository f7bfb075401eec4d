/*
 * A single Function2 class that serves several composable call sites, choosing which one to run by
 * an integer kind. Each instance captures six arguments and a changed-flags integer when it is
 * constructed. invoke receives a Composer and an Integer, casts the captured objects to the types
 * the chosen target expects, and calls that target. Kinds 0 and 1 call a Content function and
 * return Unit, while the other kinds return whatever their screen function returns.
 */
package com.belretec.messenger.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.analytics.AnalyticsHelper;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.model.UiModel;
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintItemsScreenKt;
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.DinnerBuilderScreenKt;
import no.norsatix.tienda.feature.recipe.inspiration.RecipeInspirationScreenKt;

public final class LambdaFunction2 implements Function2 {
    /**
     * Selects the branch in invoke: 0, 1, 2 and 3 have their own cases, and any other value,
     * negative ones included, runs the complaint-items branch.
     */
    public final int kind;
    /**
     * The six captured values have no fixed type; each branch casts them differently, so a kind
     * paired with the wrong objects fails with ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Kinds 0 and 1 pass these flags through SetsJVM.updateChangedFlags after setting the low bit,
     * while the other kinds forward them unchanged, with p2 as a separate argument.
     */
    public final int changed;

    public LambdaFunction2(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                // In this branch p2 is unboxed and then discarded, so it must still be a non-null
                // Integer.
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Sets the lowest bit before handing the flags on: a captured 6 becomes 7, and a
                // value that already has bit 0 set, such as 5, stays 5.
                int flags = SetsJVM.updateChangedFlags(this.changed | 1);
                FlagDefinitions.Content((CardScope) this.first, (ComposableDestination) this.second, (FilterFunction3) this.third,
                        (Subscription) this.fourth, (ColorScheme) this.fifth, (ZoomPanGestureHandler) this.sixth, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                // Same flag handling as kind 0, but this branch never reads p2.
                int flags = SetsJVM.updateChangedFlags(this.changed | 1);
                ColorScheme colorScheme = (ColorScheme) this.fifth;
                ZoomPanGestureHandler gestureHandler = (ZoomPanGestureHandler) this.sixth;
                LayerDefinitions.Content((ContentLayer) this.first, (ComposableDestination) this.second, (FilterFunction3) this.third,
                        (Subscription) this.fourth, colorScheme, gestureHandler, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int i = (Integer) p2;
                // Unlike kinds 0 and 1, the captured flags and the int from p2 go to the target as
                // separate arguments, and the target's return value is passed back to the caller.
                return DinnerBuilderScreenKt.recomposeDinnerBuilderPage(
                        (ComposeState) this.first, (UnavailableItemsState) this.second, (Function1) this.third,
                        (PageActions) this.fourth, (ResourceHelper) this.fifth, (ImageLoader) this.sixth,
                        this.changed, composer, i);
            }
            case 3: {
                Composer composer = (Composer) p1;
                int i = (Integer) p2;
                Function1 onSealingLevelPerformedAction = (Function1) this.sixth;
                int changedFlags = this.changed;
                return RecipeInspirationScreenKt.recipeInspirationContentUpdate(
                        (InspirationState) this.first, (UiModel) this.second, (ResourceHelper) this.third,
                        (ImageLoader) this.fourth, (AnalyticsHelper) this.fifth,
                        onSealingLevelPerformedAction, changedFlags, composer, i);
            }
            default: {
                Composer composer = (Composer) p1;
                int i = (Integer) p2;
                Function0 onBackClicked = (Function0) this.sixth;
                int changedFlags = this.changed;
                // Reached for every kind not matched above; here the first captured value must be
                // a String and the sixth a Function0.
                return SelectComplaintItemsScreenKt.selectProductsForComplaintListUpdate(
                        (String) this.first, (UiModel) this.second, (ImageLoader) this.third,
                        (ResourceHelper) this.fourth, (Function1) this.fifth, onBackClicked, changedFlags, composer, i);
            }
        }
    }
}

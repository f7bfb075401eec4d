/*
 * Captures every argument of a toolbar list screen so the screen can be run again later as a
 * two-argument function. invoke takes a composer and an integer and forwards them, after all
 * stored arguments, to ComposeListBaseKt.recomposeToolbarListBase. It returns whatever that call
 * returns. No state is shared between instances, and each field is final and set once in the
 * constructor.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.screen.TiendaScreenToolbar;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.feature.base.ComposeListBaseKt;

public final class ComposeListInvoker implements Function2 {
    /**
     * The three changed integers come from the original call and are passed back unchanged, in
     * this order, just before the composer.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final Function2 content;
    public final long containerColor;
    public final boolean isRefreshing;
    public final Modifier modifier;
    public final Function0 onBack;
    public final Function0 onRefresh;
    public final UiContext resourceHelper;
    public final String title;
    public final TiendaScreenToolbar toolbar;
    public final ColorScheme toolbarColor;
    public final ColorScheme colorScheme;
    public final long toolbarColorScheme;
    public final Function1 uiContext;
    public final ResourceHelper viewModel;

    /**
     * Each argument goes into the field of the same name, and recomposeToolbarListBase receives
     * them by position, so the parameter order here and the argument order in invoke must stay
     * aligned.
     */
    public ComposeListInvoker(Function0 onBack, Function1 uiContext, UiContext resourceHelper, ResourceHelper viewModel, Modifier modifier, long containerColor, TiendaScreenToolbar toolbar, long toolbarColorScheme, ColorScheme toolbarColor, ColorScheme colorScheme, Function2 content, String title, boolean isRefreshing, Function0 onRefresh, int changed, int changed1, int changed2) {
        this.onBack = onBack;
        this.uiContext = uiContext;
        this.resourceHelper = resourceHelper;
        this.viewModel = viewModel;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.toolbar = toolbar;
        this.toolbarColorScheme = toolbarColorScheme;
        this.toolbarColor = toolbarColor;
        this.colorScheme = colorScheme;
        this.content = content;
        this.title = title;
        this.isRefreshing = isRefreshing;
        this.onRefresh = onRefresh;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o, Object o1) {
        // The first argument must be the composer and the second an Integer; any other type fails
        // with ClassCastException, and a null second argument fails on unboxing.
        ComposerScope composer = (ComposerScope) o;
        int num2 = (Integer) o1;
        int i = this.changed1;
        int i2 = this.changed2;
        // Arguments follow the constructor's order, with the composer and the integer appended
        // last.
        return ComposeListBaseKt.recomposeToolbarListBase(this.onBack, this.uiContext, this.resourceHelper, this.viewModel, this.modifier, this.containerColor, this.toolbar, this.toolbarColorScheme, this.toolbarColor, this.colorScheme, this.content, this.title, this.isRefreshing, this.onRefresh, this.changed, i, i2, composer, num2);
    }
}

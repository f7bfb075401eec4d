/*
 * Captures the arguments of a list screen base render call so it can run later as a two-argument
 * function. Invoke casts its first argument to UiComposer and its second to Integer. It then
 * forwards everything to ComposeListBaseKt.recomposeToolbarViewBase in constructor order, with the
 * composer and the int last.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.screen.TiendaScreenToolbar;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.feature.base.ComposeListBaseKt;

public final class ListBaseContent implements Function2 {
    public final Function0 $onBack;
    public final UiContext $screenState;
    public final ResourceHelper $resourceHelper;
    public final Modifier $listState;
    /**
     * backgroundColor and contentColor are raw long values passed through as they are.
     */
    public final long $backgroundColor;
    public final TiendaScreenToolbar $toolbar;
    public final long $contentColor;
    public final ContentFunction $this_with;
    public final ScopeContext $contentPadding;
    public final Function2 $content;
    public final String $toolbarTitle;
    public final boolean $paginationEnabled;
    public final Function0 $onRetry;
    public final int $paginationState;
    public final int $topPadding;
    public final int $end;

    /**
     * Field names do not always match their types: $listState holds a Modifier and $this_with
     * holds a ContentFunction, so match arguments by position, not by name.
     */
    public ListBaseContent(Function0 onBack, UiContext screenState, ResourceHelper resourceHelper, Modifier listState, long backgroundColor, TiendaScreenToolbar toolbar, long contentColor, ContentFunction thisWith, ScopeContext contentPadding, Function2 content, String toolbarTitle, boolean paginationEnabled, Function0 onRetry, int paginationState, int topPadding, int end) {
        this.$onBack = onBack;
        this.$screenState = screenState;
        this.$resourceHelper = resourceHelper;
        this.$listState = listState;
        this.$backgroundColor = backgroundColor;
        this.$toolbar = toolbar;
        this.$contentColor = contentColor;
        this.$this_with = thisWith;
        this.$contentPadding = contentPadding;
        this.$content = content;
        this.$toolbarTitle = toolbarTitle;
        this.$paginationEnabled = paginationEnabled;
        this.$onRetry = onRetry;
        this.$paginationState = paginationState;
        this.$topPadding = topPadding;
        this.$end = end;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        int intValue = ((Integer) obj2).intValue();
        int topPadding = this.$topPadding;
        int end = this.$end;
        // paginationState, topPadding and end are plain ints forwarded after onRetry; swapping any
        // two of them still compiles, so their order must be checked by hand.
        return ComposeListBaseKt.recomposeToolbarViewBase(this.$onBack, this.$screenState, this.$resourceHelper, this.$listState, this.$backgroundColor, this.$toolbar, this.$contentColor, this.$this_with, this.$contentPadding, this.$content, this.$toolbarTitle, this.$paginationEnabled, this.$onRetry, this.$paginationState, topPadding, end, composer, intValue);
    }
}

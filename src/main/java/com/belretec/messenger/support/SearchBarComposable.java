/*
 * Captures every argument of a search bar call as final fields so it can run later as a
 * two-argument composable function. invoke takes the composer and its flag integer and forwards
 * the captured values, in constructor order, together with those two, to
 * TiendaSearchBarKt.searchBarBridge. It returns whatever the bridge returns, and nothing is
 * computed or altered on the way.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.compose.components.SearchBarType;
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSearchBarKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTooltipBuilder;
import no.norsatix.tienda.core.helper.ResourceHelper;

public final class SearchBarComposable implements Function2 {
    public final String query;
    public final String placeholder;
    public final Modifier modifier;
    public final String label;
    public final SearchBarType searchBarType;
    public final int titleRes;
    /**
     * The three icon and tooltip resource fields are boxed Integers, so unlike titleRes they may
     * be null.
     */
    public final Integer leadingIconRes;
    public final Integer trailingIconRes;
    public final Integer tooltipTextRes;
    public final KTooltipBuilder tooltip;
    public final float elevation;
    public final ResourceHelper resourceHelper;
    public final Function2 onTextChanged;
    public final Function0 onLeadingIconClick;
    public final Function0 onTrailingIconClick;
    public final boolean enabled;
    public final boolean expanded;
    /**
     * changed, changed1 and changed2 are passed through untouched as the three flag arguments
     * ahead of the composer.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    public SearchBarComposable(String query, String placeholder, Modifier modifier, String label, SearchBarType searchBarType, int titleRes, Integer leadingIconRes, Integer trailingIconRes, Integer tooltipTextRes, KTooltipBuilder tooltip, float elevation, ResourceHelper resourceHelper, Function2 onTextChanged, Function0 onLeadingIconClick, Function0 onTrailingIconClick, boolean enabled, boolean expanded, int changed, int changed1, int changed2) {
        this.query = query;
        this.placeholder = placeholder;
        this.modifier = modifier;
        this.label = label;
        this.searchBarType = searchBarType;
        this.titleRes = titleRes;
        this.leadingIconRes = leadingIconRes;
        this.trailingIconRes = trailingIconRes;
        this.tooltipTextRes = tooltipTextRes;
        this.tooltip = tooltip;
        this.elevation = elevation;
        this.resourceHelper = resourceHelper;
        this.onTextChanged = onTextChanged;
        this.onLeadingIconClick = onLeadingIconClick;
        this.onTrailingIconClick = onTrailingIconClick;
        this.enabled = enabled;
        this.expanded = expanded;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Casting to Integer and unboxing throws if the second argument is null or not an Integer.
        int composerFlags = (Integer) obj2;
        // flags is only a local copy of changed; the fields never change, so each invocation
        // passes the same captured values.
        int flags = this.changed;
        return TiendaSearchBarKt.searchBarBridge(this.query, this.placeholder, this.modifier, this.label, this.searchBarType, this.titleRes, this.leadingIconRes, this.trailingIconRes, this.tooltipTextRes, this.tooltip, this.elevation, this.resourceHelper, this.onTextChanged, this.onLeadingIconClick, this.onTrailingIconClick, this.enabled, this.expanded, flags, this.changed1, this.changed2, composer, composerFlags);
    }
}

/*
 * Function2 that replays a profile screen composable with arguments captured at construction,
 * taking a Composer and an Integer. A kind of 0 calls
 * ProfileScreenKt.updateProfileScreenOnRecompose, and any other kind calls updateProfileScreen.
 * Both receive the captured values in the same order, followed by the composer and the unboxed
 * int, and their result is returned as-is.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.analytics.AnalyticsHelper;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.block.compose.BlockViewModel;
import no.norsatix.tienda.feature.profile.ProfileScreenKt;
import no.norsatix.tienda.feature.profile.ProfileViewModel;

public final class ProfileScreenLambda implements Function2 {
    public final int kind;
    public final UiContext scope;
    public final ProfileState state;
    public final int changed;
    public final ProfileViewModel viewModel;
    public final BlockViewModel blockViewModel;
    public final ResourceHelper resources;
    public final ImageLoader imageLoader;
    public final AnalyticsHelper analytics;
    public final int changed1;
    public final int changed2;

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        // Only 0 selects the recompose path; every other value falls to the else branch.
        if (kind == 0) {
            Composer composer = (Composer) composerObj;
            // The second argument must be an Integer. Any other Number type throws
            // ClassCastException at this cast.
            int intValue = ((Integer) intObj).intValue();
            return ProfileScreenKt.updateProfileScreenOnRecompose(scope, state, changed, viewModel, blockViewModel, resources, imageLoader, analytics, changed1, changed2, composer, intValue);
        } else {
            Composer composer2 = (Composer) composerObj;
            int intValue2 = ((Integer) intObj).intValue();
            return ProfileScreenKt.updateProfileScreen(scope, state, changed, viewModel, blockViewModel, resources, imageLoader, analytics, changed1, changed2, composer2, intValue2);
        }
    }

    /**
     * kind is the last parameter, and all other arguments are stored unchanged to be forwarded
     * positionally on each invoke.
     */
    public ProfileScreenLambda(UiContext scope, ProfileState state, int changed, ProfileViewModel viewModel, BlockViewModel blockViewModel, ResourceHelper resources, ImageLoader imageLoader, AnalyticsHelper analytics, int changed1, int changed2, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.state = state;
        this.changed = changed;
        this.viewModel = viewModel;
        this.blockViewModel = blockViewModel;
        this.resources = resources;
        this.imageLoader = imageLoader;
        this.analytics = analytics;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }
}

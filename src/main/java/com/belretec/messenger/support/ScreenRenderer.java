/*
 * Two functions that draw a ComposeDestination with a cached screen context, or call
 * screenCallbacks.render() instead when callbacks are given. Each builds a mask i from changed:
 * for every argument slot the caller left at 0, the boolean from composerImpl.i or g picks a
 * higher or lower pair of bits. The body is skipped through O() when every slot holds its lower
 * value, bit 0 is clear and z() is true. The context is rebuilt only when key slots or g checks
 * flag a change, or when K() returns ComposerEmpty.EMPTY. Both finish by putting a lambda holding
 * every argument into scope.d.
 */
package com.belretec.messenger.support;

public abstract class ScreenRenderer {
    public static final void ComposeSlotWithLoader(final ComposeContentLayer contentLayer, final ComposeDestination destination, final ScreenState2 screenState, final Subscription subscription, final qt0 materialColors, final ScreenCallbacks screenCallbacks, TN composer, final int changed) {
        int i;
        XN composerImpl = (XN) composer;
        composerImpl.X(670974915);
        // Each argument has its own slot in the mask: contentLayer uses bits 1-2, then
        // destination, screenState, subscription, materialColors and screenCallbacks follow, three
        // bits apart.
        if ((changed & 6) == 0) {
            i = (composerImpl.i(contentLayer) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            // When bit 64 of changed is set, destination is checked with i instead of g.
            i |= ((changed & 64) == 0 ? composerImpl.g(destination) : composerImpl.i(destination)) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            i |= composerImpl.i(screenState) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            i |= composerImpl.i(subscription) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            i |= composerImpl.i(materialColors) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            i |= composerImpl.g(screenCallbacks) ? 131072 : 65536;
        }
        // Skip the body when no argument changed and the composer allows skipping
        if ((i & 74899) == 74898 && composerImpl.z()) {
            composerImpl.O();
        } else {
            CompositionScopeKey scopeKey = LocalKey.KEY;
            composerImpl.V(1535670589);
            // Destination counts as changed when its slot is exactly 32, or when bit 64 is set and
            // g(destination) is true. The non-short-circuit | means every g call runs whatever the
            // earlier results were.
            boolean invalid = ((i & 112) == 32 || ((i & 64) != 0 && composerImpl.g(destination))) | composerImpl.g(subscription) | composerImpl.g(screenState) | composerImpl.g(contentLayer);
            // 57344 covers the materialColors slot; 16384 means its check above was true.
            if ((i & 57344) == 16384) {
                invalid = true;
            }
            Object remembered = composerImpl.K();
            // A fresh context is also built when nothing was stored before, which K() signals by
            // returning ComposerEmpty.EMPTY.
            if (invalid || remembered == ComposerEmpty.EMPTY) {
                remembered = new SlotContent(destination, subscription, screenState, contentLayer, materialColors);
                composerImpl.f0(remembered);
            }
            SlotContent slotContent = (SlotContent) remembered;
            composerImpl.r(false);
            // When callbacks are present, the destination is not composed and slotContent goes
            // unused in that branch.
            if (screenCallbacks == null) {
                composerImpl.V(361461105);
                destination.compose(slotContent, composerImpl);
                composerImpl.r(false);
            } else {
                composerImpl.V(361519137);
                screenCallbacks.render();
                composerImpl.r(false);
            }
        }
        LN1 scope = composerImpl.t();
        if (scope != null) {
            // The lambda gets the caller's original changed value, not the computed mask i.
            scope.d = new ComposeSlotLambda(contentLayer, destination, screenState, subscription, materialColors, screenCallbacks, changed, 1);
        }
    }

    public static final void ComposeDialogSlot(final ComposeDestination destination, final ScreenState2 screenState, final Subscription subscription, final qt0 materialColors, final ScreenCallbacks screenCallbacks, TN composer, final int changed) {
        int i;
        XN composerImpl = (XN) composer;
        composerImpl.X(-7606038);
        if ((changed & 6) == 0) {
            // Here destination takes the first slot (bits 1-2), and bit 8 of changed picks i over
            // g for it.
            i = (((changed & 8) == 0 ? composerImpl.g(destination) : composerImpl.i(destination)) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= composerImpl.i(screenState) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            i |= composerImpl.i(subscription) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            i |= composerImpl.i(materialColors) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            i |= composerImpl.g(screenCallbacks) ? 16384 : 8192;
        }
        // Skip the body when no argument changed and the composer allows skipping
        if ((i & 9363) == 9362 && composerImpl.z()) {
            composerImpl.O();
        } else {
            CompositionScopeKey scopeKey = LocalKey.KEY;
            composerImpl.V(-502672818);
            // Destination counts as changed when its slot is exactly 4, or when bit 8 is set and
            // g(destination) is true. There is no content layer in this function.
            boolean invalid = ((i & 14) == 4 || ((i & 8) != 0 && composerImpl.g(destination))) | composerImpl.g(subscription) | composerImpl.g(screenState);
            // 7168 covers the materialColors slot; 2048 means its check above was true.
            if ((i & 7168) == 2048) {
                invalid = true;
            }
            Object remembered = composerImpl.K();
            if (invalid || remembered == ComposerEmpty.EMPTY) {
                // Built from the same values as SlotContent, minus the content layer.
                remembered = new ComposeNavBackStackEntry.ScreenContextImpl(destination, subscription, screenState, materialColors);
                composerImpl.f0(remembered);
            }
            ComposeNavBackStackEntry.ScreenContextImpl screenContextImpl = (ComposeNavBackStackEntry.ScreenContextImpl) remembered;
            composerImpl.r(false);
            if (screenCallbacks == null) {
                composerImpl.V(1597302825);
                destination.compose(screenContextImpl, composerImpl);
                composerImpl.r(false);
            } else {
                composerImpl.V(1597360857);
                screenCallbacks.render();
                composerImpl.r(false);
            }
        }
        LN1 scope = composerImpl.t();
        if (scope != null) {
            // The arguments come in a different order than for ComposeSlotLambda: changed and 2
            // lead.
            scope.d = new ComposeScreenLambda(changed, 2, destination, screenState, subscription, materialColors, screenCallbacks);
        }
    }
}

/*
 * Wraps platform WindowInsets, caching the stable insets after the first read. The consume methods
 * produce new snapshots from the platform's consumed copies.
 */
package com.belretec.messenger.support;

import android.view.WindowInsets;

import androidx.annotation.NonNull;

public class ConsumedInsetsCompat extends WindowInsetsCompatBase {

    public Insets2 stableInsets;

    public ConsumedInsetsCompat(@NonNull InsetsSnapshot insetsSnapshot, @NonNull WindowInsets windowInsets) {
        super(insetsSnapshot, windowInsets);
        this.stableInsets = null;
    }

    @Override
    @NonNull
    public InsetsSnapshot consumeStableInsets() {
        // Builds a fresh snapshot from the platform copy and leaves this instance's cached stable
        // insets untouched.
        return InsetsSnapshot.fromPlatform(null, this.platformInsets.consumeStableInsets());
    }

    @Override
    @NonNull
    public InsetsSnapshot consumeSystemWindowInsets() {
        return InsetsSnapshot.fromPlatform(null, this.platformInsets.consumeSystemWindowInsets());
    }

    @Override
    @NonNull
    public final Insets2 getStableInsets() {
        // Filled on the first call from the four platform getters. Later calls return the cached
        // value until setStableInsets replaces it, and setting null forces a recompute.
        if (this.stableInsets == null) {
            WindowInsets windowInsets = this.platformInsets;
            this.stableInsets = Insets2.of(windowInsets.getStableInsetLeft(), windowInsets.getStableInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
        }
        return this.stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return this.platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(Insets2 insets2) {
        this.stableInsets = insets2;
    }

    public ConsumedInsetsCompat(@NonNull InsetsSnapshot insetsSnapshot, @NonNull ConsumedInsetsCompat consumedInsetsCompat) {
        super(insetsSnapshot, consumedInsetsCompat);
        this.stableInsets = null;
        // Copies the source's cached stable insets, possibly null, so an already computed value is
        // reused.
        this.stableInsets = consumedInsetsCompat.stableInsets;
    }
}

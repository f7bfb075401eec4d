/*
 * Exposes a density provider, a layout direction and a size packed into one long.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.unit.LayoutDirection;

public interface DensityScope {
    DensityProvider getDensity();

    LayoutDirection getLayoutDirection();

    long getSize();
}

/*
 * Static Java bridge to Compose foundation's rowMeasurePolicy, which returns the remembered
 * measure policy for a Row.
 */
package com.belretec.messenger.support;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Measure policy of a Row (Compose foundation's, remembered in the composition). */
public final class RowLayout {
    /**
     * composer and changed are the implicit parameters that the Compose compiler adds. Call this
     * only from composable code, passing the caller's composer and change bits.
     */
    public static MeasurePolicy measurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    private RowLayout() {
    }
}

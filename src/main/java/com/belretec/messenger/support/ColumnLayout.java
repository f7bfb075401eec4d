/*
 * A static Java entry point to Compose's column measure policy. It must be called during
 * composition with the current Composer and its changed mask, both passed through unchanged.
 */
package com.belretec.messenger.support;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Measure policy of a Column (Compose foundation's, remembered in the composition). */
public final class ColumnLayout {
    public static MeasurePolicy measurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        // Compose remembers the policy in the composition, so equal arrangement and alignment
        // arguments give back the same policy across recompositions.
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    private ColumnLayout() {
    }
}

/*
 * Lets Java code get the Box measure policy for an alignment and a min-constraints setting through
 * foundation's cached lookup.
 */
package com.belretec.messenger.support;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Measure policy of a Box (Compose foundation's, cached for the common alignments). */
public final class BoxLayout {
    public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /**
     * Not instantiable; only the static lookup is used.
     */
    private BoxLayout() {
    }
}

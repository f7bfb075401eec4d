/*
 * Helpers for a constraint-based layout. bindNodes links each measured placeable to the constraint
 * entry found by its key. drawNode places a measured node from its resolved constraint state: at a
 * plain integer offset when every transform value is NaN, and otherwise on a graphics layer that
 * carries the transforms.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

public abstract class LayoutUtils {
    public static final void bindNodes(MeasureState state, List placeables) {
        int size = placeables.size();
        for (int i = 0; i < size; i++) {
            Placeable placeable = (Placeable) placeables.get(i);
            Object a = androidx.compose.ui.layout.a.a(placeable);
            // When the lookup yields null, a BoxAlignmentKey built with 14 takes its place, and
            // its toString is the key passed to findConstraints.
            if (a == null) {
                placeable.getParentData();
                a = new BoxAlignmentKey(14);
            }
            ConstraintBuilder b = state.findConstraints(a.toString());
            // A placeable with no matching entry is skipped; otherwise the entry keeps it, and so
            // does the entry's widget when one is present.
            if (b != null) {
                b.placeable = placeable;
                LayoutWidget widget = b.widget;
                if (widget != null) {
                    widget.placeable = placeable;
                }
            }
            placeable.getParentData();
        }
    }

    public static void drawNode(LayoutNode2.LayoutNodeBuilder layoutNodeBuilder, LayoutNode2 layoutNode, ConstraintState2 constraintState) {
        Offset.Companion.getClass();
        // A state whose flags equal 8 is not placed at all.
        if (constraintState.flags != 8) {
            // NaN marks an unset transform, and the plain offset built from mode and type is used
            // only when all nine values are unset.
            if (Float.isNaN(constraintState.translationZ) && Float.isNaN(constraintState.scaleX) && Float.isNaN(constraintState.scaleY) && Float.isNaN(constraintState.rotationX) && Float.isNaN(constraintState.rotationY)
                    && Float.isNaN(constraintState.rotationZ) && Float.isNaN(constraintState.pivotX) && Float.isNaN(constraintState.pivotY) && Float.isNaN(constraintState.elevation)) {
                LayoutNode2.LayoutNodeBuilder.place(layoutNodeBuilder, layoutNode, FragmentUtils.intOffset(constraintState.mode - (int) 0L, constraintState.type - (int) 0L));
            } else {
                // Transformed frames are placed on a graphics layer.
                FrameLayerBlock q = new FrameLayerBlock(constraintState);
                // mode and type give the x and y of the offset.
                int i = constraintState.mode - (int) 0L;
                int i2 = constraintState.type - (int) 0L;
                // An unset translationZ is passed as 0.
                float f = Float.isNaN(constraintState.translationZ) ? 0.0f : constraintState.translationZ;
                layoutNodeBuilder.getClass();
                long offset = FragmentUtils.intOffset(i, i2);
                LayoutNode2.LayoutNodeBuilder.beginPlacement(layoutNodeBuilder, layoutNode);
                // The layer placement adds the node's apparentOffset to the computed offset.
                layoutNode.placeWithLayer(Offset.plus(offset, layoutNode.apparentOffset), f, q);
            }
        }
    }
}

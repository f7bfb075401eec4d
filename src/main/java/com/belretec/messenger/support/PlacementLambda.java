/*
 * Places a layout node's coordinator using the position, z-index and layer settings stored in a
 * placement block, then returns Unit. The placement scope comes from the parent coordinator, or
 * from the node's owner when the parent has none.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeCoordinator;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlacementLambda extends Lambda implements Function0 {
    public final LayoutNode.PlacementBlock block;
    public final LayoutNode layoutNode;

    public PlacementLambda(LayoutNode layoutNode, LayoutNode.PlacementBlock placementBlock) {
        super(0);
        this.layoutNode = layoutNode;
        this.block = placementBlock;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LayoutNode layoutNode = this.layoutNode;
        NodeCoordinator nodeCoordinator = layoutNode.getCoordinator().parentCoordinator;
        BottomSheetState.AlertEvent placementScope = nodeCoordinator != null ? nodeCoordinator.placementScope : null;
        // With no parent coordinator, or no scope on it, the scope is taken from the owner that
        // requireOwner resolves for the node.
        if (placementScope == null) {
            placementScope = LayoutNodeHelper.requireOwner(layoutNode.node).getPlacementScope();
        }
        LayoutNode.PlacementBlock placementBlock = this.block;
        Function1 function1 = placementBlock.layerBlock;
        Brush brush = placementBlock.brush;
        // A brush takes precedence: with one, placeWithLayer is used and any layerBlock is
        // ignored. With neither a brush nor a layerBlock, placeAt gets a null layer block;
        // otherwise placeAt gets the layerBlock.
        if (brush != null) {
            CoordinatorBase coordinatorBase = layoutNode.getCoordinator();
            long j = placementBlock.position;
            float f = placementBlock.zIndex;
            BottomSheetState.AlertEvent.prepare(placementScope, coordinatorBase);
            // Every branch calls prepare with the scope before placing. Each also adds the
            // coordinator's positionOffset to the stored position, so the final point is the block
            // position plus that offset.
            coordinatorBase.placeWithLayer(Offset.plus(j, coordinatorBase.positionOffset), f, brush);
        } else if (function1 == null) {
            CoordinatorBase coordinatorBase2 = layoutNode.getCoordinator();
            long j2 = placementBlock.position;
            float f2 = placementBlock.zIndex;
            BottomSheetState.AlertEvent.prepare(placementScope, coordinatorBase2);
            coordinatorBase2.placeAt(Offset.plus(j2, coordinatorBase2.positionOffset), f2, null);
        } else {
            CoordinatorBase coordinatorBase3 = layoutNode.getCoordinator();
            long j3 = placementBlock.position;
            float f3 = placementBlock.zIndex;
            BottomSheetState.AlertEvent.prepare(placementScope, coordinatorBase3);
            coordinatorBase3.placeAt(Offset.plus(j3, coordinatorBase3.positionOffset), f3, function1);
        }
        return Unit.INSTANCE;
    }
}

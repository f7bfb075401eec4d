/*
 * Callback for a node traversal that looks for a drop target: for each visited node it checks that
 * the host's drag-and-drop manager has the node registered and that the pointer's x/y lies inside
 * it. On the first match it stores the node in the shared result holder and cancels the traversal.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.platform.DragAndDropModifierOnDragListener;

import kotlin.jvm.functions.Function1;

public final class DragTargetHitTest extends Lambda implements Function1 {
   public final ConditionData resultHolder;
   public final DropEvent pointerEvent;
   public final DropTargetNode hostNode;

   public DragTargetHitTest(ConditionData resultHolder, DropTargetNode hostNode, DropEvent pointerEvent) {
      super(1);
      this.resultHolder = resultHolder;
      this.hostNode = hostNode;
      this.pointerEvent = pointerEvent;
   }

   // Stops the traversal at the first registered drop target under the pointer.
   @Override
   public final Object invoke(Object value) {
      TreeNode node = (TreeNode)value;
      DropTargetNode target = (DropTargetNode)node;
      // The owner comes from hostNode, not from the visited node. Unregistered nodes are skipped
      // before any position test.
      if (!((DragAndDropModifierOnDragListener)NodeOwners.requireOwner(this.hostNode).getDragAndDropManager()).b.contains(target)) {
         return TraversalAction.ContinueTraversal;
      } else if (!BundleUtils.containsPoint(target, BundleUtils.packOffset(this.pointerEvent.event.getX(), this.pointerEvent.event.getY()))) {
         return TraversalAction.ContinueTraversal;
      } else {
         // Written before cancelling so the caller can read the hit once traversal ends; if
         // nothing matches, the holder keeps its earlier value.
         this.resultHolder.value = node;
         return TraversalAction.CancelTraversal;
      }
   }
}

package com.belretec.messenger.support

import androidx.compose.ui.Modifier.Node as FocusNodeBase

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * This holds a PlacementState and forwards bring-into-view requests with child bounds resolved
 * against this node.
 */
class PlacementNode(state: PlacementState) : FocusNodeBase(), ScopedTask, ObserverNode, SemanticsValue {

    val placementInfo: PlacementState = state

    override fun onAttach(coordinates: ComposeScope) {
        attached = true
    }

    companion object Companion {

        /**
         * Resolves the child layout coordinates to a rectangle in the parent coordinate system.
         *
         * @param node the PlacementNode to resolve the location for
         * @param childCoordinates the child coordinates whose bounds are resolved
         * @param boundsProvider a function that retrieves the bounding rectangle in the child local
         * coordinate system.
         * @return the bounding rect of the child in the local parent coordinate system, or null if not
         * calculated yet.
         */
        fun resolveIfAttached(
            node: PlacementNode,
            childCoordinates: CoordinatorBase,
            boundsProvider: () -> Rect2?
        ): Rect2? {
            // Both the base isAttached and the local flag set in onAttach must be true; otherwise
            // no bounds are reported.
            if (!node.isAttached || !node.attached) {
                return null
            }
            val rootCoords = node.requireCoordinates()
            // Checking layout node state to avoid error on coordinates calling
            return childCoordinates.takeIf {
                // The child's tail node must be attached before boundsOf is called on its
                // coordinates.
                it.tailNode().isAttached
            }?.let { child ->
                boundsProvider()?.let { rect ->
                    val offset = rootCoords.boundsOf(
                        sourceCoordinates = child,
                        clipBounds = false
                    )
                    // This shifts the child-local rect by the child's offset inside this node,
                    // giving parent-local bounds.
                    rect.translate(BundleUtils(offset.left, offset.top))
                }
            }
        }
    }
    override fun key() = Companion
    override fun shouldSkip() = false
    override fun onPosition(position: Long) {

    }
    var attached = false
    override suspend fun run(
        childCoordinates: CoordinatorBase,
        boundsProvider: () -> Rect2?
    ) {
        // A lambda, so bounds are resolved each time bringIntoView asks for them rather than once
        // here.
        val parentRect = { resolveIfAttached(this, childCoordinates, boundsProvider) }

        // coroutineScope keeps run suspended until the launched bringIntoView completes.
        coroutineScope {
            launch {
                placementInfo.bringIntoView(parentRect)
            }
        }
    }


}

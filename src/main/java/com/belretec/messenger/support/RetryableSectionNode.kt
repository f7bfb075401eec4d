/*
 * Provides a clickable node with separate click and retry callbacks. Pointer input builds a
 * gesture callback for each action only when that action is set and the node is enabled. Semantics
 * expose the click action under label.
 */
package com.belretec.messenger.support

class RetryableSectionNode(
    semanticHelper: (() -> Unit)?,
    var label: String,
    var onClickAction: (() -> Unit)?,
    var onRetryAction: (() -> Unit)?,
    interactionSource: InteractionHolder,
    indication: Resolver,
    enabled: Boolean,
    onClickLabel: String,
    role: RoleInfo,
) : ClickableNodeBase(interactionSource, indication, enabled, onClickLabel, role, semanticHelper) {

    override suspend fun collectLayout(
        pointerScope: PointerScope,
    ) {

        // The retry callback is null when there is no retry action or the node is disabled, so no
        // retry gesture reaches the handler.
        val retryNode = if (onRetryAction != null && this.enabled) {
            GestureCallback(this, 0)
        } else {
            null
        }

        val clickableNode = if (onClickAction != null && this.enabled) {
            GestureCallback(this, 1)
        } else {
            null
        }

        // Callbacks are told apart by their int: 1 for click and 0 for retry. The one with 2 is
        // passed even when the node is disabled or has no actions.
        ComposeRenderer.runScoped(
            StyleSyncCoroutine(
                pointerScope,
                PressGestureBlock(
                    this,
                    null,
                    1,
                ),
                clickableNode,
                retryNode,
                GestureCallback(this, 2),
                null,
            )
        )
    }

    override fun applySemantics(semantics: SemanticsScope) {

        // A semantics click action is set whenever onClickAction exists, whatever the enabled flag
        // is. The retry action is never exposed to semantics.
        onClickAction?.let {
            (semantics as SemanticsConfig).set(SemanticsActionKeys.clickAction, LabeledAction(label, NodeAction(this, 16)))
        }

    }

}

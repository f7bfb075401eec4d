/*
 * Extends SyncOperation with a mutable collapsed flag that applySemantics writes into the
 * semantics properties; other constructor values pass straight to the superclass, with null in the
 * fourth position.
 */
package com.belretec.messenger.support

import androidx.compose.material3.TextFieldColors

class FlaggedSheetContent(
    @JvmField var collapsed: Boolean,
    shape: TextFieldColors,
    content: Resolver,
    userJourney: Boolean,
    onBack: SemanticRole,
    accessibilityLabel: () -> Unit,
) : SyncOperation(shape, content, userJourney, null, onBack, accessibilityLabel) {
    public override fun applySemantics(properties: SemanticsScope) {
        SemanticsHelper.setState(properties, collapsed)
    }
}

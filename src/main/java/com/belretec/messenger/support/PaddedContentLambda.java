/*
 * Composable content lambda that renders one SpacerLayout. Its modifier is built from
 * ModifierCompanion.EMPTY and the two captured float values.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaddedContentLambda extends Lambda implements Function2 {
	public final float horizontalPadding;
	public final float verticalPadding;

	public PaddedContentLambda(float horizontalPadding, float verticalPadding) {
		super(2);
		this.horizontalPadding = horizontalPadding;
		this.verticalPadding = verticalPadding;
	}

	@Override
	public final Object invoke(Object value, Object changed) {
		ComposerHandle composer = (ComposerHandle)value;
		ComposerHandleImpl composerImpl;
		// Nothing is emitted when the low two bits of changed equal 2 and the composer is
		// skipping. For example, changed 6 has low bits 2 and may skip, while changed 1 always
		// renders. Either way the lambda returns Unit.
		if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (ComposerHandleImpl)composer).isSkipping()) {
			composerImpl.skipToGroupEnd();
		} else {
			SpacerLayout.render(androidx.compose.foundation.layout.c.n(ModifierCompanion.EMPTY, this.horizontalPadding, this.verticalPadding), composer, 0);
		}

		return Unit.INSTANCE;
	}
}

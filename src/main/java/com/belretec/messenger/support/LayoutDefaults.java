/*
 * Shared layout constants: spacing taken from Dimens and a three-line limit.
 */
package com.belretec.messenger.support;

public abstract class LayoutDefaults {

	public static final float defaultSpacing = Dimens.spacing;
	public static final int defaultMaxLines;

	static {
		defaultMaxLines = 3;
	}
}

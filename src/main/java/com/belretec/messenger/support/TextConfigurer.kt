/*
 * Sets the semantics for a text element. The primary key gets role 0, text chosen by useAlternate
 * and a description, while any other key gets only the secondary role.
 */
package com.belretec.messenger.support

fun SemanticsScope.configureTextSemantics(
	textKey: String,
	useAlternate: Boolean,
	primaryValue: String,
	fallbackValue: String,
	suffix: String,
	host: TextActionHost,
	source: TextActionState,
) {
	if (textKey == TextKeys.primaryKey) {
		SemanticsHelper.setRole(this, 0)
		SemanticsHelper.setText(if (useAlternate) primaryValue else fallbackValue, this)
		SemanticsHelper.setDescription(suffix, this)
	} else {
		SemanticsHelper.setRole(this, TextRoles.secondary)
	}
	// The click action is set in both branches and binds ErrorHandler to this key and state.
	SemanticsHelper.setClickAction(this, null, ErrorHandler(host, textKey, source, 8))
}

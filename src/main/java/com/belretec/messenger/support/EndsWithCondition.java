/*
 * Attribute condition that matches an element only when it has the key attribute and the
 * normalized attribute value ends with value; root is ignored.
 */
package com.belretec.messenger.support;

public final class EndsWithCondition extends AttributeValueCondition {

	public EndsWithCondition( String key, String value ) {
		super( key, value, false );
	}

	@Override
	public final boolean matches( JsonStackFrame root, JsonStackFrame element ) {
		String key = this.key;
		return element.hasAttribute( key ) && TextNormalizer.normalize( element.getAttribute( key ) ).endsWith( this.value );
	}

	@Override
	public final String toString() {
		// For key "href" and value ".pdf" this renders "[href$=.pdf]".
		StringBuilder builder = new StringBuilder( "[" ).append( this.key ).append( "$=" );
		return StringBuilders.appendAndBuild( this.value, "]", builder );
	}
}

/*
 * Holds one SourceData reference in a final field set at construction.
 */
package com.belretec.messenger.support;

public final class ValueHolder4 {
	public final SourceData source;

	public ValueHolder4(SourceData source) {
		this.source = source;
	}
}

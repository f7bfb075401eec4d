/*
 * An interface that adds nothing to StyleSource.
 */
package com.belretec.messenger.support;

public interface TextStyleProvider extends StyleSource {
}

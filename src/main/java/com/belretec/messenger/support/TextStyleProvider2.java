/*
 * Adds no members to ActionProvider and serves only as a distinct subtype.
 */
package com.belretec.messenger.support;

public interface TextStyleProvider2 extends ActionProvider {
}

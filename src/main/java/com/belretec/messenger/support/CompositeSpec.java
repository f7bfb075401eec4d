/*
 * Joins PrimarySpec, SecondarySpec and TertiarySpec into one type, adding no members.
 */
package com.belretec.messenger.support;

public interface CompositeSpec extends PrimarySpec, SecondarySpec, TertiarySpec {
}

/*
 * Empty abstract class with no members; it only provides a base type.
 */
package com.belretec.messenger.support;

public abstract class AbstractPlaceholder {
}

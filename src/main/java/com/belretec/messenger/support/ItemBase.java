/*
 * An empty abstract base type with no state or members.
 */
package com.belretec.messenger.support;

public abstract class ItemBase {
}

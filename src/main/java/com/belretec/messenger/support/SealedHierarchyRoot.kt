/*
 * An empty sealed root whose subclasses must share its package and module.
 */
package com.belretec.messenger.support

public sealed class SealedHierarchyRoot

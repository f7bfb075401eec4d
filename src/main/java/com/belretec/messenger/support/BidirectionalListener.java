/*
 * Joins ScopeElement and NodeElement into one type and adds nothing.
 */
package com.belretec.messenger.support;

public interface BidirectionalListener extends ScopeElement, NodeElement {
}

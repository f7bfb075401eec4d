/*
 * Abstract ScopeElement subtype that adds no members of its own.
 */
package com.belretec.messenger.support;

public abstract class BaseScope extends ScopeElement {
}

/*
 * A scoped component that also exposes the ComponentScope it belongs to.
 */
package com.belretec.messenger.support;

public interface Provider extends ScopedComponent {

    ComponentScope getScope();
}

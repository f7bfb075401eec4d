/*
 * Interface that adds no members to UiEvent; implementing it only marks the type.
 */
package com.belretec.messenger.support;

public interface ExtendableMessageHolder extends UiEvent {
}

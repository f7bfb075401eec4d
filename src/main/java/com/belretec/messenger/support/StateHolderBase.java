package com.belretec.messenger.support;

/** Base of the state holders. */
public abstract class StateHolderBase {
}

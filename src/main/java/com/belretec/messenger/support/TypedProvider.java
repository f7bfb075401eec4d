package com.belretec.messenger.support;

/**
 * Exposes the runtime class of the provided value.
 */
public abstract interface TypedProvider
  extends DeclarationContainer
{
  public abstract Class<?> getType();
}

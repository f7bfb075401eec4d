/*
 * A Kotlin declaration container that exposes its Java Class.
 */
package com.belretec.messenger.support;

import kotlin.reflect.KDeclarationContainer;

public abstract interface TypedProvider
  extends KDeclarationContainer
{
  public abstract Class<?> getType();
}

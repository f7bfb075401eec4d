package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** This implementation of {@link Function1} always returns {@code true}. */
public final class AlwaysTrue extends Lambda implements Function1 {
  public static final AlwaysTrue INSTANCE = new AlwaysTrue(1);

  public AlwaysTrue(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke(Object obj) {
    return Boolean.TRUE;
  }
}

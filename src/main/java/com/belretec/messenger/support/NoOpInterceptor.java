package com.belretec.messenger.support;

public class NoOpInterceptor implements Interceptor {

  public static final NoOpInterceptor INSTANCE = new NoOpInterceptor();

  @Override
  public final Step intercept(Step step, Context2 context) {
    return step;
  }
}

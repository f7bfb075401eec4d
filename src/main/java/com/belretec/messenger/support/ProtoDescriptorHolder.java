/*
 * Assembles a CompositeInfoFactory at construction from GeneratedInfoFactory.INSTANCE followed by
 * a second factory. That second factory is protobuf's DescriptorMessageInfoFactory when it can be
 * loaded, and DEFAULT_FACTORY otherwise.
 */
package com.belretec.messenger.support;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

/** Holds the message info factories, preferring the descriptor based one when it is present. */
public final class ProtoDescriptorHolder {
  public static final GeneratedInfoFactory DEFAULT_FACTORY = new GeneratedInfoFactory(1);

  public final CompositeInfoFactory factory;

  public ProtoDescriptorHolder() throws ClassNotFoundException, IllegalAccessException,
      NoSuchMethodException, InvocationTargetException {
    this.factory = createFactory();
  }

  private static CompositeInfoFactory createFactory() {
    InfoFactory defaultFactory;
    // The descriptor factory is looked up by name and its static getInstance is invoked
    // reflectively. Any failure, such as the class being absent, selects DEFAULT_FACTORY instead.
    try {
      @SuppressWarnings("unchecked")
      Class<InfoFactory> factoryClass =
          (Class<InfoFactory>) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
      defaultFactory = (InfoFactory) factoryClass.getDeclaredMethod("getInstance").invoke(null);
    } catch (Exception e) {
      defaultFactory = DEFAULT_FACTORY;
    }

    CompositeInfoFactory composite = new CompositeInfoFactory();
    composite.factories = new InfoFactory[] {
        GeneratedInfoFactory.INSTANCE,
        defaultFactory};
    Charset charset = ProtoCharsets.CHARSET;
    return composite;
  }
}

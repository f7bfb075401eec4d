/*
 * Builds a composite schema-info factory when constructed. A descriptor-based factory is looked up
 * by reflection, with the shared defaultFactory as fallback, and is paired with
 * GeneratedInfoFactory.INSTANCE in a two-element array that puts the generated factory first.
 */
package com.belretec.messenger.support;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class DescriptorRegistry {

    public static final GeneratedInfoFactory defaultFactory = new GeneratedInfoFactory(1);

    public final CompositeInfoFactory factory;

    public DescriptorRegistry() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super();
        SchemaInfoFactory descriptorFactory;
        // use the descriptor-based factory when it is on the classpath, else the built-in one
        try {
            // A missing class, a failing static getInstance call or a result that is not a
            // SchemaInfoFactory all land in the catch, so construction still succeeds with the
            // fallback.
            Class<?> factoryClass = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
            descriptorFactory = (SchemaInfoFactory) factoryClass.getDeclaredMethod("getInstance", null).invoke(null, null);
        } catch (Exception e) {
            descriptorFactory = defaultFactory;
        }
        SchemaInfoFactory[] factories = new SchemaInfoFactory[2];
        GeneratedInfoFactory generatedFactory = GeneratedInfoFactory.INSTANCE;
        factories[0] = generatedFactory;
        factories[1] = descriptorFactory;
        CompositeInfoFactory composite = new CompositeInfoFactory();
        composite.factories = factories;
        Charset charset = ProtoEncoding.UTF_8;
        this.factory = composite;
    }

}

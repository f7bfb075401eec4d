/*
 * Holds one shared ParameterFactory, created once when this interface initializes.
 */
package com.belretec.messenger.support;

public interface DefaultFactoryHolder {
    public static final ParameterFactory factory = new ParameterFactory(18);
}

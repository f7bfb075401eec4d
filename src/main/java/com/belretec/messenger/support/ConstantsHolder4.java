/*
 * Exposes the shared DefaultConstants singleton as an interface constant.
 */
package com.belretec.messenger.support;

public interface ConstantsHolder4 {
    public static final DefaultConstants instance = DefaultConstants.INSTANCE;
}

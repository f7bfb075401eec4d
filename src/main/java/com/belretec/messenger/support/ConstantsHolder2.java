/*
 * Exposes the shared Constants3 instance as an implicitly static interface constant.
 */
package com.belretec.messenger.support;

public interface ConstantsHolder2 {
    Constants3 constants = Constants3.INSTANCE;
}

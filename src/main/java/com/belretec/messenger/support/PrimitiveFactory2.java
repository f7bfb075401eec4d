package com.belretec.messenger.support;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory2 {
    Object createPrimitive(KeyMaterial keyMaterial) throws GeneralSecurityException;
}

package com.belretec.messenger.support;

import java.security.GeneralSecurityException;

/**
 * Turns a key group into a primitive object. Building it may throw GeneralSecurityException.
 */
public interface PrimitiveAdapter
{
	Class getPrimitiveClass();

	Object getPrimitive(PrimitiveGroup key) throws GeneralSecurityException;

	Class getKeyClass();
}

/*
 * Turns a Tink PrimitiveSet into a primitive and reports the key and primitive classes it handles.
 */
package com.belretec.messenger.support;

import java.security.GeneralSecurityException;
import com.google.crypto.tink.internal.PrimitiveSet;

public interface PrimitiveAdapter
{
	Class getPrimitiveClass();

	Object getPrimitive(PrimitiveSet key) throws GeneralSecurityException;

	Class getKeyClass();
}

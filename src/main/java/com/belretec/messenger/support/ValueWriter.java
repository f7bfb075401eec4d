/*
 * Writer whose calls each return a ValueWriter, so calls chain and may throw IOException.
 */
package com.belretec.messenger.support;

import java.io.IOException;

public interface ValueWriter {
   ValueWriter writeBoolean(boolean value) throws IOException;

   ValueWriter writeName(String name) throws IOException;
}

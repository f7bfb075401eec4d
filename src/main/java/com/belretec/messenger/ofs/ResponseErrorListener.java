/*
 * Single-method callback taking a String, an int, an IOException, a byte array and a Map.
 */
package com.belretec.messenger.ofs;

import java.io.IOException;
import java.util.Map;

public interface ResponseErrorListener {
    void onResponseError(String str, int i, IOException iOException, byte[] bArr, Map map);
}

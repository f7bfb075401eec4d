/*
 * Parses a JSON object and returns its nextRequestWaitMillis value as a RetryDelayResponse,
 * skipping any other fields.
 */
package com.belretec.messenger.support;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public abstract class RetryResponseParser {
    public static RetryDelayResponse parseRetryDelay(BufferedReader bufferedReader) throws IOException {
        JsonReader jsonReader = new JsonReader(bufferedReader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    if (jsonReader.peek() == JsonToken.STRING) {
                        // The value may arrive quoted; for example "5000" is parsed with
                        // Long.parseLong, and non-numeric text throws NumberFormatException.
                        return new RetryDelayResponse(Long.parseLong(jsonReader.nextString()));
                    }
                    return new RetryDelayResponse(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            // The finally block closes the JsonReader, and with it the given reader, on success
            // and on failure alike.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }

    /**
     * Subclasses supply the wait time in milliseconds.
     */
    public abstract long getNextRequestWaitMillis();
}

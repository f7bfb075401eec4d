/*
 * Turns a method argument into the HTTP request body. apply rejects null, converts the value to an
 * OkHttp RequestBody with the stored Converter, and sets it on the RequestBuilder, replacing any
 * earlier body.
 */
package com.belretec.messenger.support;

import okhttp3.RequestBody;

import java.io.IOException;
import java.lang.reflect.Method;

public final class RequestBodyParameterHandler extends ComposeRenderer {

    public final Method method;
    public final int parameterIndex;
    public final Converter converter;

    public RequestBodyParameterHandler(Method method, int parameterIndex,
                                 Converter converter) {
        this.method = method;
        this.parameterIndex = parameterIndex;
        this.converter = converter;
    }

    @Override
    public final void apply(RequestBuilder requestBuilder, Object value) {
        // Null is refused instead of producing an empty body, and the error names the method and
        // parameter index.
        if (value == null) {
            throw BundleUtils.parameterError(
                    this.method, parameterIndex, "Body parameter value must not be null.");
        }
        RequestBody body;
        try {
            body = (RequestBody) this.converter.convert(value);
        } catch (IOException e) {
            // An IOException from the converter is rethrown as a parameter error that keeps the
            // cause and names the value.
            throw BundleUtils.parameterErrorWithCause(method, e, parameterIndex, ComposerUtils.buildMessage(value, "Unable to convert ", " to RequestBody"));
        }
        requestBuilder.body = body;
    }
}

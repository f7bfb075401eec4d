/*
 * Passes a RequestConfig straight to BaseRequest's constructor and adds nothing else.
 */
package com.belretec.messenger.support;

public final class RequestWrapper extends BaseRequest {
    public RequestWrapper(RequestConfig requestConfig) {
        super(requestConfig);
    }
}

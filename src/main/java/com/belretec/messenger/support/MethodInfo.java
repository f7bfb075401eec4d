/*
 * Immutable snapshot of a MethodInfoBuilder's settings, copied field by field in the constructor.
 */
package com.belretec.messenger.support;

import okhttp3.MediaType;

import java.lang.reflect.Method;

public final class MethodInfo {
    public final EndpointBase converter;
    public final boolean hasBody;
    public final boolean hasDefault;
    public final boolean isOptional;

    public final boolean isRepeated;
    public final ComposeRenderer[] renderers;

    public final String path;
    public final String name;
    public final HeaderSet returnInfo;
    public final MediaType parameterInfo;
    public final Class clazz;
    public final Method method;

    public MethodInfo(MethodInfoBuilder request) {
        clazz = request.clazz;
        method = request.method;
        // The converter comes from the builder's client rather than the builder itself, so the
        // client must be set before construction.
        converter = request.client.converter;
        path = request.path;
        name = request.name;
        returnInfo = request.returnInfo;
        parameterInfo = request.parameterInfo;
        hasBody = request.hasBody;
        hasDefault = request.hasDefault;
        isRepeated = request.isRepeated;
        // The array is stored as given, not copied, so later changes to the builder's array are
        // visible here.
        renderers = request.renderers;
        isOptional = request.isOptional;
    }
}

package com.belretec.messenger.support;

/**
 * The app's metadata that every measurement service call carries.
 */
public class RequestContext {
}

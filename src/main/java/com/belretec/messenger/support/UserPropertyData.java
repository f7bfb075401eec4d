package com.belretec.messenger.support;

/**
 * A user property set through the measurement service.
 */
public class UserPropertyData {
}

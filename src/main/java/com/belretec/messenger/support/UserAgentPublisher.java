package com.belretec.messenger.support;

/**
 * firebase-common's UserAgentPublisher.
 */
public interface UserAgentPublisher extends com.google.firebase.platforminfo.UserAgentPublisher {
}

/*
 * Single-method contract that takes an X509 certificate and returns an X509 certificate.
 */
package com.belretec.messenger.support;

import java.security.cert.X509Certificate;

public interface CertificateChecker {
    X509Certificate check(X509Certificate x509Certificate);
}

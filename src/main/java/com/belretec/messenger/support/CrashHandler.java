/*
 * Reports each uncaught throwable to the service host's error log, tagged with the session id
 * given at construction.
 */
package com.belretec.messenger.support;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final ServiceHost reporter;
    public final String sessionId;

    public CrashHandler(ServiceHost serviceHost, String str) {
        this.reporter = serviceHost;
        BundleUtils.checkNotEmpty(str);
        this.sessionId = str;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        this.reporter.diagnostics().errorLog.report(th, this.sessionId);
    }
}

/*
 * Lazily created singleton configuration flag whose two methods return fixed strings naming an
 * experiment class and its key.
 */
package com.belretec.messenger.support;

public final class ExperimentTtidConfig extends ConfigurationFlag {
    public static ExperimentTtidConfig instance;

    /**
     * The first call creates the instance while holding the class lock; every later call returns
     * that same object.
     */
    public static synchronized ExperimentTtidConfig getInstance() {
        ExperimentTtidConfig experimentTtidConfig;
        synchronized (ExperimentTtidConfig.class) {
            try {
                if (instance == null) {
                    instance = new ExperimentTtidConfig();
                }
                experimentTtidConfig = instance;
            } catch (Throwable th) {
                throw th;
            }
        }
        return experimentTtidConfig;
    }

    @Override
    public final String getExperimentClassName() {
        return "com.google.firebase.perf.ExperimentTTID";
    }

    @Override
    public final String getExperimentKey() {
        return "experiment_app_start_ttid";
    }
}

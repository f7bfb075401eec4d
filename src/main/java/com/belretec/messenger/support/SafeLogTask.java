/*
 * Runnable with two jobs, chosen by the constructor used. Mode 0 builds an error or warning log
 * entry with a header holding the process marker and service version, and caps it at 1024 chars.
 * It then keeps one sampled entry in shared preferences, using reservoir sampling over a persisted
 * count. Mode 1 forwards a response error (tag, code, exception, body and a map) to a
 * ResponseListener. The fields change meaning between modes; for example, owner is a RuntimeLogger
 * in mode 0 and a Map in mode 1.
 */
package com.belretec.messenger.support;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

public final class SafeLogTask implements Runnable {
    public final int mode;
    public final int charIndex;
    public final String tag;
    public final Object listener;
    public final Object error;
    public final Object body;
    public final Object owner;

    /**
     * Logging constructor. owner must be a RuntimeLogger whose host is an AnalyticsRuntime,
     * because run casts both.
     */
    public SafeLogTask(RuntimeLogger owner, int charIndex, String tag, Object listener, Object error, Object body) {
        this.mode = 0;
        this.charIndex = charIndex;
        this.tag = tag;
        this.listener = listener;
        this.error = error;
        this.body = body;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                PersistedConfig persistedConfig = ((AnalyticsRuntime) ((RuntimeLogger) this.owner).host).preferences;
                AnalyticsRuntime.ensureInitialized(persistedConfig);
                // If the persisted config is not initialized, nothing is stored, and a line goes
                // straight to Android's log at priority 6, which is ERROR.
                if (!persistedConfig.initialized) {
                    Log.println(6, ((RuntimeLogger) this.owner).getLogTag(), "Persisted config not initialized. Not logging error/warn");
                } else {
                    RuntimeLogger logger = (RuntimeLogger) this.owner;
                    // A processType of 0 means the process kind is not yet resolved. It is
                    // resolved once per logger and cached as 'C' for the main process or 'c'
                    // otherwise.
                    if (logger.processType == 0) {
                        ProcessConfig config = ((AnalyticsRuntime) logger.host).config;
                        if (config.mainProcess == null) {
                            // Double-checked under the config lock, so only one thread computes
                            // and stores mainProcess.
                            synchronized (config) {
                                if (config.mainProcess == null) {
                                    ApplicationInfo applicationInfo = ((AnalyticsRuntime) config.host).context.getApplicationInfo();
                                    String currentProcessName = ProcessNames.getCurrentProcessName();
                                    if (applicationInfo != null) {
                                        String processName = applicationInfo.processName;
                                        // The main process is the one whose name equals the app's
                                        // declared process name. A null declared name counts as
                                        // not main.
                                        config.mainProcess = Boolean.valueOf(processName != null && processName.equals(currentProcessName));
                                    }
                                    // If ApplicationInfo was null, mainProcess is still unset
                                    // here, so it defaults to TRUE and the fallback is logged.
                                    if (config.mainProcess == null) {
                                        config.mainProcess = Boolean.TRUE;
                                        config.getLogger().processLog.log("My process not in the list of running processes");
                                    }
                                }
                            }
                        }
                        if (config.mainProcess.booleanValue()) {
                            ((RuntimeLogger) this.owner).processType = 'C';
                        } else {
                            ((RuntimeLogger) this.owner).processType = 'c';
                        }
                    }
                    RuntimeLogger logger2 = (RuntimeLogger) this.owner;
                    // A negative version means it was never set, so the fixed value 114010 is used
                    // instead.
                    if (logger2.serviceVersion < 0) {
                        logger2.serviceVersion = 114010;
                    }
                    char indexChar = "".charAt(this.charIndex);
                    RuntimeLogger logger3 = (RuntimeLogger) this.owner;
                    char processType = logger3.processType;
                    long serviceVersion = logger3.serviceVersion;
                    // Combines the formatted message with a header of "2", the chosen char,
                    // processType and serviceVersion, using ":" as the joiner.
                    String message = StringJoins.joinInto(":", RuntimeLogger.formatMessage(true, this.tag, this.listener, this.error, this.body),
                            new StringBuilder("2").append(indexChar).append(processType).append(serviceVersion));
                    // Entries are cut to their first 1024 chars, so a 1500-char message keeps
                    // chars 0 to 1023.
                    String logEntry = message.length() <= 1024 ? message : message.substring(0, 1024);
                    SampledValue sample = persistedConfig.errorSample;
                    // With no sample store configured, the entry is not persisted.
                    if (sample != null) {
                        PersistedConfig store = (PersistedConfig) sample.owner;
                        store.ensureReady();
                        // A stored start value of 0, whether missing or never set, triggers reset
                        // before counting.
                        if (((PersistedConfig) sample.owner).getPreferences().getLong((String) sample.startKey, 0L) == 0L) {
                            sample.reset();
                        }
                        if (logEntry == null) {
                            logEntry = "";
                        }
                        long count = store.getPreferences().getLong((String) sample.countKey, 0L);
                        String valueKey = (String) sample.valueKey;
                        // The first entry after a reset is always stored, with the count set to 1.
                        if (count <= 0) {
                            SharedPreferences sharedPreferences = store.getPreferences();
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putString(valueKey, logEntry);
                            edit.putLong((String) sample.countKey, 1L);
                            edit.apply();
                            return;
                        }
                        long nextLong = store.getHelpers().getRandom().nextLong();
                        // Masking the sign bit gives a non-negative value from 0 to
                        // Long.MAX_VALUE.
                        long positiveRandom = nextLong & Long.MAX_VALUE;
                        // Example: with 3 entries already counted, newCount is 4. The new entry
                        // then replaces the kept one when the random value is below MAX_VALUE / 4,
                        // about a 1 in 4 chance.
                        long newCount = count + 1;
                        // keeps each entry with equal chance (reservoir sampling)
                        boolean replace = positiveRandom < Long.MAX_VALUE / newCount;
                        SharedPreferences sharedPreferences2 = store.getPreferences();
                        SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                        if (replace) {
                            edit2.putString(valueKey, logEntry);
                        }
                        // The count advances even when the stored entry is kept.
                        edit2.putLong((String) sample.countKey, newCount);
                        edit2.apply();
                    }
                }
                break;
            default:
                // In mode 1, charIndex holds the response code and owner holds the map passed to
                // onResponseError.
                int code = this.charIndex;
                IOException exception = (IOException) this.error;
                ResponseListener responseListener = (ResponseListener) this.listener;
                responseListener.onResponseError(this.tag, code, exception, (byte[]) this.body, (Map) this.owner);
                break;
        }
    }

    /**
     * Response-error constructor. The listener is checked for null, and the other arguments are
     * stored as given.
     */
    public SafeLogTask(String tag, ResponseListener listener, int charIndex, IOException error, byte[] body, Map owner) {
        this.mode = 1;
        CommonUtils.checkNotNull(listener);
        this.listener = listener;
        this.charIndex = charIndex;
        this.error = error;
        this.body = body;
        this.tag = tag;
        this.owner = owner;
    }
}

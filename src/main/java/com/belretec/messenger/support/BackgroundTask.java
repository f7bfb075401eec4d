/*
 * Runs one of five jobs in call(), chosen by the kind number given at construction, with input
 * cast to the type that job expects. Kind 0 reads a stored JSON config snapshot from a private
 * file. Kind 1 checks for a crash marker from an earlier run and consumes it. Kind 2 deletes an
 * installation on the Firebase Installations server and records the new status locally. Kind 3
 * fetches the "firebase" config component, and any other kind requests settings over HTTP. Kind
 * and input must match, or the cast throws ClassCastException.
 */
package com.belretec.messenger.support;

import android.net.TrafficStats;
import android.util.Log;

import com.google.firebase.installations.FirebaseInstallationsException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackgroundTask implements Callable {
    /**
     * Selects the branch in call(): 0 to 3 have their own cases, and every other value falls
     * through to the settings request.
     */
    public final int kind;
    public final Object input;

    /**
     * The input comes first and the kind second, which is the reverse of the field order.
     */
    public BackgroundTask(Object obj, int i) {
        this.kind = i;
        this.input = obj;
    }

    @Override
    public final Object call() throws FirebaseInstallationsException, IOException {
        switch (this.kind) {
            case 0: {
                ConfigFileStore store = (ConfigFileStore) this.input;
                ConfigSnapshot snapshot;
                // Locks the store object, so this read is serialized with any other code that
                // synchronizes on the same store.
                synchronized (store) {
                    snapshot = null;
                    FileInputStream stream = null;
                    try {
                        stream = store.context.openFileInput(store.fileName);
                        // The whole file is read into a buffer sized by available() and then
                        // decoded as UTF-8 JSON.
                        int available = stream.available();
                        byte[] bytes = new byte[available];
                        stream.read(bytes, 0, available);
                        String json = new String(bytes, "UTF-8");
                        snapshot = ConfigSnapshot.fromJson(new JSONObject(json));
                    } catch (JSONException | FileNotFoundException ignored) {
                        // a missing or malformed file yields no snapshot
                    } finally {
                        // The stream is closed whether or not parsing succeeded; IOExceptions
                        // other than FileNotFoundException still propagate out of call().
                        if (stream != null) {
                            stream.close();
                        }
                    }
                }
                return snapshot;
            }
            case 1: {
                CrashController controller = ((CrashReportingCore) this.input).controller;
                WorkerThreads.ensureBackgroundThread();
                CrashMarker marker = controller.crashMarker;
                FileStore fileStore = marker.fileStore;
                String fileName = marker.fileName;
                boolean z = true;
                // With no marker file, the result falls back to whether the current session has
                // native crash data; a null session id gives false.
                if (!new File(fileStore.filesDir, fileName).exists()) {
                    String sessionId = controller.getSessionId();
                    if (sessionId == null || !((NativeCrashSource) controller.nativeCrashSource).hasCrashData(sessionId)) {
                        z = false;
                    }
                    return Boolean.valueOf(z);
                }
                CrashLogger.DEFAULT.debug("Found previous crash marker.");
                FileStore markerStore = marker.fileStore;
                // A found marker is deleted before returning true, so a later call can only return
                // true through the native crash data check.
                new File(markerStore.filesDir, fileName).delete();
                return Boolean.TRUE;
            }
            case 2: {
                InstallationsManager manager = (InstallationsManager) this.input;
                manager.updateFid(null);
                InstallationEntry entry = manager.readEntry();
                // Status 4 is the only case that contacts the server; every other status goes
                // straight to being saved as 2 below.
                if (entry.getRegistrationStatus() == 4) {
                    AppHandle app = manager.app;
                    app.ensureNotDeleted();
                    String apiKey = app.options.apiKey;
                    StoredInstallationEntry stored = (StoredInstallationEntry) entry;
                    String fid = stored.fid;
                    app.ensureNotDeleted();
                    String projectId = app.options.projectId;
                    String authToken = stored.authToken;
                    InstallationsService service = manager.service;
                    // Builds the resource path from the project id and the FID, for example
                    // projects/p1/installations/f1.
                    URL url = InstallationsService.buildUrl("projects/" + projectId + "/installations/" + fid);
                    int i = 0;
                    // Allows at most two attempts, for i = 0 and i = 1. An IOException, a 429 or a
                    // 5xx response moves on to the next attempt, and after both attempts
                    // UNAVAILABLE is thrown.
                    while (i <= 1) {
                        // Each attempt's traffic is tagged, and the tag is cleared on every path
                        // out of the attempt.
                        TrafficStats.setThreadStatsTag(32770);
                        HttpURLConnection connection = service.openConnection(url, apiKey);
                        boolean deleted = false;
                        try {
                            connection.setRequestMethod("DELETE");
                            connection.addRequestProperty("Authorization", "" + authToken);
                            int responseCode = connection.getResponseCode();
                            // 200, 401 and 404 all count as deleted, so the local entry is still
                            // updated when the server no longer accepts or knows the installation.
                            if (responseCode == 200 || responseCode == 401 || responseCode == 404) {
                                deleted = true;
                            } else {
                                InstallationsService.logError(connection, null, apiKey, projectId);
                                // Any other status fails at once with BAD_CONFIG and gets no
                                // retry. For example, 400 is not 429 and is below 500, so it
                                // throws; 503 lies in 500 to 599, so it goes on to the next
                                // attempt.
                                if (responseCode != 429 && (responseCode < 500 || responseCode >= 600)) {
                                    Log.e("Firebase-Installations", "Firebase Installations can not communicate with Firebase server APIs due to invalid configuration. Please update your Firebase initialization process and set valid Firebase options (API key, Project ID, Application ID) when initializing Firebase.");
                                    throw new FirebaseInstallationsException("Bad config while trying to delete FID", InstallationsErrorCode.BAD_CONFIG);
                                }
                            }
                        } catch (IOException unused) {
                            // the request is retried on the next pass
                        } catch (Throwable th) {
                            // This catch also receives the BAD_CONFIG exception thrown above, so
                            // the connection is closed and the tag cleared before rethrowing; the
                            // cleanup below would be skipped on that path.
                            connection.disconnect();
                            TrafficStats.clearThreadStatsTag();
                            throw th;
                        }
                        connection.disconnect();
                        TrafficStats.clearThreadStatsTag();
                        if (deleted) {
                            // After a successful delete, the entry is saved with status 2 and the
                            // task returns null.
                            InstallationEntryBuilder builder = entry.toBuilder();
                            builder.setRegistrationStatus(2);
                            manager.saveEntry(builder.build());
                            return null;
                        }
                        i++;
                    }
                    throw new FirebaseInstallationsException("Firebase Installations Service is unavailable. Please try again later.", InstallationsErrorCode.UNAVAILABLE);
                }
                InstallationEntryBuilder builder = entry.toBuilder();
                builder.setRegistrationStatus(2);
                manager.saveEntry(builder.build());
                return null;
            }
            case 3:
                // Returns whatever the component holds under the key "firebase".
                return ((ConfigComponent) this.input).get("firebase");
            default: {
                SettingsController controller = (SettingsController) ((SnapshotPolicySpec) this.input).delegate;
                SettingsRequest request = controller.request;
                SettingsCall settingsCall = controller.settingsCall;
                String url = settingsCall.url;
                CrashLogger logger = settingsCall.logger;
                WorkerThreads.Checks checks = WorkerThreads.CHECKS;
                // Runs the isBlockingThread check from WorkerThreads before any network work
                // starts.
                WorkerThreads.Checks.verify(new ThreadPredicateRef(0, checks, WorkerThreads.Checks.class, "isBlockingThread", "isBlockingThread()Z", 0), BlockingThreadMessage.INSTANCE);
                JSONObject object = null;
                try {
                    HashMap queryParams = SettingsCall.buildQueryParams(request);
                    HttpGetRequest getRequest = new HttpGetRequest(url, queryParams);
                    HashMap headers = getRequest.headers;
                    // These default headers go in before applyHeaders, so anything that
                    // request-specific code puts under the same key replaces them.
                    headers.put("User-Agent", "Crashlytics Android SDK/19.4.0");
                    headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "");
                    SettingsCall.applyHeaders(getRequest, request);
                    logger.info("Requesting settings from " + url, null);
                    logger.debug("Settings query params were: " + queryParams);
                    // Only IOException is caught; it is logged and leaves the result null.
                    object = settingsCall.parseResponse(getRequest.execute());
                } catch (IOException e) {
                    logger.error("Settings request failed.", e);
                }
                return object;
            }
        }
    }
}

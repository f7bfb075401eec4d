/*
 * A Runnable whose body is picked by kind from four tasks. Kind 0 toggles a camera feature, kind 1
 * forwards a map snapshot to the renderer, and kind 2 configures the notification delegate. Any
 * other kind delegates to a toggle control. Each task casts target and value to its own types, so
 * the constructor arguments must match the kind. The two constructors differ only in where the
 * boolean is placed.
 */
package com.belretec.messenger.support;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import androidx.camera.core.CameraControl;

import com.mapbox.maps.MapView;
import com.mapbox.maps.renderer.MapboxRenderer;

import java.util.HashSet;

public final class TaskRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public final Object value;

    public final boolean flag;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CameraFeatureControl control = (CameraFeatureControl) this.target;
                boolean flag = this.flag;
                FutureCompleter completer = (FutureCompleter) this.value;
                CameraControlCore cameraControl = control.cameraControl;
                // The previous result listener is removed from the session callback first, so only
                // the listener created below remains registered for this control.
                SessionUpdateListener previousListener = control.resultListener;
                ((HashSet) cameraControl.sessionCallback.resultListeners).remove(previousListener);
                control.enabled = flag;
                // When the control is inactive, the new enabled value is still stored, but the
                // completer fails with OperationCanceledException.
                if (!control.active) {
                    completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
                } else {
                    // The synchronous session update returns an id, which is given to the new
                    // listener together with the completer it will finish.
                    long sessionUpdateId = control.cameraControl.updateSessionConfigSynchronous();
                    SessionUpdateListener listener = control.resultListener = new SessionUpdateListener(control, sessionUpdateId, completer);
                    control.cameraControl.addCaptureResultListener(listener);
                }
                return;
            }
            case 1:
                // For kind 1, target is the snapshot callback, value is the renderer and flag is
                // passed through.
                MapboxRenderer.b((MapView.OnSnapshotReady) this.target, (MapboxRenderer) this.value, this.flag);
                return;
            case 2: {
                Context context = (Context) this.target;
                ResultSource resultSource = (ResultSource) this.value;
                try {
                    // Setup proceeds only when the calling uid equals the app's own uid; otherwise
                    // an error naming the package is logged and the delegate is left unchanged.
                    if (!(Binder.getCallingUid() == context.getApplicationInfo().uid)) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                    } else {
                        // The preference flag records that delegate setup ran, and it is written
                        // before the delegate changes.
                        SharedPreferences.Editor edit = Logger.getPreferences(context).edit();
                        edit.putBoolean("proxy_notification_initialized", true);
                        edit.apply();
                        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                        // A false flag clears the delegate only if the delegate is currently the
                        // Google Play services package; a true flag always sets it.
                        if (!this.flag) {
                            if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                                NotificationDelegateHelper.clearDelegate(notificationManager);
                            }
                        } else {
                            NotificationDelegateHelper.setDelegate(notificationManager);
                        }
                    }
                } catch (Throwable th) {
                    // resultSource is completed on both the failure and the normal path, so
                    // waiters are released even when setup throws; the throwable is then rethrown.
                    resultSource.setResult(null);
                    throw th;
                }
                resultSource.setResult(null);
                return;
            }
            default: {
                ToggleControl toggleControl = (ToggleControl) this.target;
                FutureCompleter completer = (FutureCompleter) this.value;
                boolean z = this.flag;
                // For other kinds, target must be a ToggleControl and value the completer it
                // finishes.
                toggleControl.toggle(completer, z);
                return;
            }
        }
    }

    /**
     * kind selects the task in run; in this constructor, the boolean comes after both objects.
     */
    public TaskRunnable(Object obj, Object obj2, boolean z, int i4) {
        this.kind = i4;
        this.target = obj;
        this.value = obj2;
        this.flag = z;
    }

    /**
     * This constructor is identical to the one above except that the boolean sits between the two
     * objects.
     */
    public TaskRunnable(Object obj, boolean z, Object obj2, int i4) {
        this.kind = i4;
        this.target = obj;
        this.flag = z;
        this.value = obj2;
    }
}

/*
 * Holds a FirebaseApp, a Marker9 and two LazyProvider references for start and end time, each set
 * once in the constructor. The fields are final, but the objects they refer to are not copied.
 */
package com.belretec.messenger.support;

import com.google.firebase.FirebaseApp;

import androidx.annotation.NonNull;

public class ResourceBundle {
    public final FirebaseApp primaryConfig;
    public final Marker9 secondaryConfig;
    public final LazyProvider startTime;
    public final LazyProvider endTime;

    public ResourceBundle(@NonNull FirebaseApp appContextHolder, @NonNull Marker9 marker9, @NonNull LazyProvider startTimeProvider, @NonNull LazyProvider endTimeProvider) {
        this.primaryConfig = appContextHolder;
        this.secondaryConfig = marker9;
        this.startTime = startTimeProvider;
        this.endTime = endTimeProvider;
    }
}

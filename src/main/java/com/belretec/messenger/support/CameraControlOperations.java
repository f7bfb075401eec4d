/*
 * Contract for driving a camera. Torch, focus-at-point and multi-stage picture requests return
 * futures, while config, flash mode, crop region and listeners are read or set directly.
 */
package com.belretec.messenger.support;

import com.google.common.util.concurrent.ListenableFuture;

import android.graphics.Rect;

import java.util.List;

/**
 * Focus, torch and picture requests return a ListenableFuture instead of blocking.
 */
public interface CameraControlOperations {
   /**
    * Interface fields are implicitly public static final, so this one ArrangementMode instance is
    * shared by every implementation and caller.
    */
   ArrangementMode DEFAULT_FACTORY = new ArrangementMode(13);

   void close();

   ListenableFuture enableTorch(boolean torch);

   RequestResult getConfig();

   Rect getCropRegion();

   void setCaptureCallback(CaptureListener captureCallback);

   void setConfig(RequestResult config);

   void setErrorListener(CameraErrorListener errorListener);

   void setFlashMode(int flashMode);

   ListenableFuture setFocusAt(int xRelative, int yRelative);

   ListenableFuture takePictures(List stages, int captureMode, int rotation);
}

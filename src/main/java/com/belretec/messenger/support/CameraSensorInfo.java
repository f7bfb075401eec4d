/*
 * Reports a camera's lens facing and its rotation relative to a display rotation, reading both
 * from camera characteristics fetched once in the constructor. getSensorRotationDegrees is
 * getRelativeRotation for surface rotation 0. getRelativeRotation also reads the lens facing
 * through getLensFacing, so every rotation query depends on both the SENSOR_ORIENTATION and
 * LENS_FACING keys.
 */
package com.belretec.messenger.support;

import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.Objects;

public class CameraSensorInfo implements CameraInfoProvider {
   public final CameraCharacteristicsHolder characteristics;

   public final String cameraId;
   public final CameraInfoAccessor orientationHelper;

   public CameraSensorInfo(@NonNull String cameraId, @NonNull CameraManagerWrapper cameraManager) throws CameraAccessExceptionCompat {
      this.cameraId = cameraId;

      // Fetched in the constructor, so a failed lookup throws CameraAccessExceptionCompat from the
      // constructor, and the getters only read this held object.
      this.characteristics = cameraManager.getCharacteristics(cameraId);

      // Built last and given this, so by then cameraId and characteristics are already assigned.
      this.orientationHelper = new CameraInfoAccessor(this);
   }

   @Override
   public final int getSensorRotationDegrees() {
      return this.getRelativeRotation(0);
   }

   @Override
   public final int getLensFacing() {
      Integer lensFacing = (Integer)this.characteristics.get(CameraCharacteristics.LENS_FACING);
      Logger.checkState("Unable to get the lens facing of the camera.", lensFacing != null);
      return FragmentUtils.toLensFacing(lensFacing);
   }

   @Override
   public final int getRelativeRotation(int relativeRotation) {
      Integer sensorOrientation = (Integer)this.characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
      // Throws NullPointerException when the characteristics lack SENSOR_ORIENTATION.
      Objects.requireNonNull(sensorOrientation);
      int intValue = sensorOrientation;
      int degrees = Assertions.surfaceRotationToDegrees(relativeRotation);
      // The display rotation in degrees and the sensor orientation are combined by
      // Assertions.getRelativeRotationDegrees, whose third argument is true only when the
      // converted lens facing equals 1.
      return Assertions.getRelativeRotationDegrees(degrees, intValue, 1 == this.getLensFacing());
   }
}

/*
 * Exposes one camera capture's result, timestamp, and flash, focus, white-balance, sensor and
 * exposure states, and fills an EXIF builder from it.
 */
package app.camera;

import android.hardware.camera2.CaptureResult;

import exif.ExifBuilder;

public interface CaptureMetadata {
   CaptureResult getCaptureResult();
   int getFlashState();
   void populateExif(ExifBuilder exifBuilder);

   FocusStatus getLensState();

   WhiteBalanceStatus getAwbState();

   long getTimestamp();

   SensorState getSensorState();

   ExposureStatus getExposureState();
}

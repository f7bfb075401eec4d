/*
 * Binder interface whose one method returns a BarcodeDetector for given DetectorOptions.
 */
package com.belretec.messenger.support;

import android.os.IInterface;

public interface BarcodeDetectorService extends IInterface {
    BarcodeDetector newBarcodeDetector(DetectorOptions detectorOptions);
}

package com.belretec.messenger.support;

/**
 * A barcode detector made by the barcode detector service.
 */
public interface BarcodeDetector {
}

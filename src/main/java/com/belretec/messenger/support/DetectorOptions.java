package com.belretec.messenger.support;

/**
 * The options a barcode detector is created with.
 */
public class DetectorOptions {
}

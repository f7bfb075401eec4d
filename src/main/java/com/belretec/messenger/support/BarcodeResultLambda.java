/*
 * Adapts BarcodeCodeAnalyzer.forwardBarcodeResults to a one-argument function: the analyzer, width
 * and height are fixed at construction, and each call passes the received list along with them.
 */
package com.belretec.messenger.support;

import java.util.List;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.products.barcode.ui.utils.BarcodeCodeAnalyzer;

public final class BarcodeResultLambda implements Function1 {
    public final BarcodeCodeAnalyzer analyzer;
    public final int width;
    public final int height;

    public BarcodeResultLambda(BarcodeCodeAnalyzer barcodeCodeAnalyzer, int i, int i2) {
        this.analyzer = barcodeCodeAnalyzer;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to List without a check, so any other type fails with
        // ClassCastException.
        return BarcodeCodeAnalyzer.forwardBarcodeResults(this.analyzer, this.width, this.height, (List) obj);
    }
}

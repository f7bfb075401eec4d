/*
 * Runs one image-analysis pass as a Runnable and reports the outcome through a ResultCompleter.
 * While the config is attached, metadata from the input proxy and pixels from the output proxy are
 * combined into an AnalysisFrame. That frame goes to the analyzer, and the completer then receives
 * null. When the config is detached, the completer fails with OperationCanceledException.
 */
package com.belretec.messenger.support;

import android.graphics.Matrix;
import android.graphics.Rect;

import androidx.core.os.OperationCanceledException;

public final class ImageAnalysisRunnable implements Runnable {
    public final ImageAnalysisState config;
    public final FrameProxy imageProxy;
    public final Matrix sensorMatrix;
    public final FrameProxy outputProxy;
    public final Rect cropRect;
    public final FrameAnalyzer analyzer;
    public final ResultCompleter completer;

    public ImageAnalysisRunnable(ImageAnalysisState config, FrameProxy imageProxy, Matrix sensorMatrix, FrameProxy outputProxy, Rect cropRect, FrameAnalyzer analyzer, ResultCompleter completer) {
        this.config = config;
        this.imageProxy = imageProxy;
        this.sensorMatrix = sensorMatrix;
        this.outputProxy = outputProxy;
        this.cropRect = cropRect;
        this.analyzer = analyzer;
        this.completer = completer;
    }

    @Override
    public final void run() {
        ImageAnalysisState config = this.config;
        FrameProxy imageProxy = this.imageProxy;
        Matrix sensorMatrix = this.sensorMatrix;
        FrameProxy outputProxy = this.outputProxy;
        Rect cropRect = this.cropRect;
        FrameAnalyzer analyzer = this.analyzer;
        ResultCompleter completer = this.completer;
        if (config.attached) {
            FrameTags tags = imageProxy.frameInfo().tags();
            long timestamp = imageProxy.frameInfo().timestamp();
            // A rotated output already carries its orientation, so the frame reports 0; otherwise
            // it reports config.rotationDegrees, for example 90.
            int rotation = config.outputRotated ? 0 : config.rotationDegrees;
            FrameInfo info = new FrameInfo(tags, timestamp, rotation, sensorMatrix);
            AnalysisFrame frame = new AnalysisFrame(outputProxy, null, info);
            // With an empty crop rectangle, setCropRect is not called and the frame keeps whatever
            // crop AnalysisFrame gave it.
            if (!cropRect.isEmpty()) {
                frame.setCropRect(cropRect);
            }
            // If analyze throws, complete is skipped and the completer is neither completed nor
            // failed.
            analyzer.analyze(frame);
            completer.complete(null);
            return;
        }
        completer.fail(new OperationCanceledException("ImageAnalysis is detached"));
    }
}

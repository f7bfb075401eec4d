/*
 * Configures a camera use case that feeds frames to an analyzer node. The constructor picks the
 * node type from the analysis mode and copies the output format and mirroring option into it.
 * updateSuggestedResolution calls createSessionConfig, which sizes image readers from the
 * suggested resolution, wires the reader to the node, wraps the reader surface and returns a
 * session builder kept in pipelineBuilder. buildConfig later reuses that builder, onActivate and
 * onDetach switch the node on and off, and the transform and crop setters push values into the
 * node under its lock.
 */
package com.belretec.messenger.support;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Range;
import android.util.Size;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.internal.compat.quirk.OnePixelShiftQuirk;

import java.util.Collections;
import java.util.Objects;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import no.norsatix.tienda.feature.products.barcode.ui.utils.BarcodeCodeAnalyzer;

public final class ImageAnalysisUseCase extends UseCase {
    public static final ImageAnalysisCompanion Companion = new ImageAnalysisCompanion();
    public BarcodeCodeAnalyzer barcodeAnalyzer;
    public SessionBuilder pipelineBuilder;
    public SurfaceDeferrableSurface deferrableSurface;
    public ReleaseHandle pendingRelease;
    public final Object lock = new Object();
    /**
     * Created once in the constructor, it receives format, mirroring, rotation, pixel shift,
     * transform, crop and the processed reader, and its active flag follows onActivate and
     * onDetach.
     */
    public final AnalyzerNode analyzerNode;

    public ImageAnalysisUseCase(ImageAnalysisConfig imageAnalysisConfig) {
        super(imageAnalysisConfig);
        // Analysis mode 1 uses a ResultFetcher; any other mode, including the default 0, runs the
        // analyzer on the configured executor or the default camera executor.
        if (((Integer) ((Config) ((ImageAnalysisConfig) this.config).getConfig()).retrieve(ImageAnalysisConfig.ANALYSIS_MODE, 0)).intValue() == 1) {
            this.analyzerNode = new ResultFetcher();
        } else {
            Executor executor = (Executor) ComposerUtils.getOption(imageAnalysisConfig, ExecutorOption.EXECUTOR, CameraExecutors.defaultExecutor());
            this.analyzerNode = new ExecutorAnalyzerNode(executor);
        }
        final AnalyzerNode analyzerNode = this.analyzerNode;
        analyzerNode.outputFormat = getOutputImageFormat();
        final AnalyzerNode analyzerNode2 = this.analyzerNode;
        final ImageAnalysisConfig imageAnalysisConfig2 = (ImageAnalysisConfig) this.config;
        analyzerNode2.mirrored = (Boolean) ComposerUtils.getOption(imageAnalysisConfig2, ImageAnalysisConfig.FLIP_HORIZONTAL, false);
    }

    /**
     * Must run on the main thread, as checked on entry. It replaces any surface and release handle
     * left by an earlier call, so after repeated calls only the newest ones are held.
     */
    public final SessionBuilder createSessionConfig(ImageAnalysisConfig config, SuggestedConfig suggestedConfig) {
        ComposerSetter.checkMainThread();
        Size resolution = suggestedConfig.getResolution();
        Executor executor = (Executor) ComposerUtils.getOption(config, ExecutorOption.EXECUTOR, CameraExecutors.defaultExecutor());
        Objects.requireNonNull(executor);
        // Queue depth is the configured IMAGE_QUEUE_DEPTH (default 6) in mode 1 and a fixed 4
        // otherwise; it feeds the size computation of the first reader.
        final int imageQueueDepth =
                ((Integer) ((Config) ((ImageAnalysisConfig) this.config).getConfig()).retrieve(ImageAnalysisConfig.ANALYSIS_MODE, 0))
                                == 1
                        ? ((Integer) ((Config) ((ImageAnalysisConfig) this.config).getConfig()).retrieve(ImageAnalysisConfig.IMAGE_QUEUE_DEPTH, 6))
                        : 4;
        // a reader provider set in the config is not supported here
        if (((Config) config.getConfig()).retrieve(ImageAnalysisConfig.IMAGE_READER_PROVIDER, null) != null) {
            throw new ClassCastException();
        }
        ImageReaderWrapper processedReader = null;
            ImageReaderWrapper imageReaderProxy =
                    new ImageReaderWrapper(
                            BundleUtils.computeSize(
                                    resolution.getWidth(),
                                    resolution.getHeight(),
                                    this.config.getFormat(),
                                    imageQueueDepth));
            // True only when mirroring is requested and the attached camera's relative rotation is
            // not a multiple of 180; with no camera attached it stays false.
            final boolean z;
            if (getAttachedCamera() != null) {
                Camera camera = getAttachedCamera();
                ImageAnalysisConfig config3 = (ImageAnalysisConfig) this.config;
                z = ((Boolean) ComposerUtils.getOption(config3, ImageAnalysisConfig.FLIP_HORIZONTAL, false)) &&
                        getRelativeRotation(camera, false) % 180 != 0;
            } else {
                z = false;
            }

            // These values go to computeSize in width, height order, so for a 640x480 resolution z
            // true yields 480 by 640 and z false keeps 640 by 480.
            int rotatedHeight =  z ? resolution.getHeight() : resolution.getWidth();
            final int rotatedWidth =
                    z ?  resolution.getWidth() : resolution.getHeight();
            // Output format 2 selects reader format 1 for the processed reader; any other output
            // format selects 35.
            final int readerFormat = getOutputImageFormat() == 2 ? 1 : 35;

            final boolean convertToRgba =
                    this.config.getFormat() == 35
                            && getOutputImageFormat() == 2;
            // Starts true for config format 35. When no camera is attached or the relative
            // rotation is 0, it is replaced by whether PIXEL_SHIFT is explicitly true, so an unset
            // option gives false there.
            boolean flipHorizontally = this.config.getFormat() == 35;
            if (flipHorizontally) {
                if (getAttachedCamera() == null || getRelativeRotation(getAttachedCamera(), false) == 0) {
                    Boolean trueValue = true;
                    ImageAnalysisConfig config6 = (ImageAnalysisConfig) this.config;
                    flipHorizontally = trueValue.equals((Boolean) ComposerUtils.getOption(config6, ImageAnalysisConfig.PIXEL_SHIFT, null));
                }
            }

            // A second reader is made only when conversion or the flip flag applies; it reuses the
            // first reader's maximum image count so both queues match.
            if (convertToRgba || flipHorizontally) {
                processedReader = new ImageReaderWrapper(
                        BundleUtils.computeSize(
                                rotatedHeight,
                                rotatedWidth,
                                readerFormat,
                                imageReaderProxy.getMaxImages()));
            }

            // The assignment is made while holding the node's nodeLock, the same lock the
            // transform and crop setters below use.
            if (processedReader != null) {
                AnalyzerNode mockAnalyzerNode2 = this.analyzerNode;
                Object object = mockAnalyzerNode2.nodeLock;
                synchronized (object) {
                    mockAnalyzerNode2.imageReaderWrapper = processedReader;
                }
            }
        Camera camera = getAttachedCamera();
        if (camera != null) {
            this.analyzerNode.rotation = getRelativeRotation(camera, false);
        }


        imageReaderProxy.setAnalyzer(this.analyzerNode, executor);
        final SessionBuilder builder = SessionBuilder.create(config, suggestedConfig.getResolution());
        RequestResult result = suggestedConfig.getImplementationOptions();
        if (result != null) {
            builder.addImplementationOptions(result);
        }
        // The previous surface, if any, has a() called on it before being replaced, as onDetach
        // also does.
        if (this.deferrableSurface != null) {
            this.deferrableSurface.a();
        }
        this.deferrableSurface = new SurfaceDeferrableSurface(imageReaderProxy.getSurface(), resolution, this.config.getFormat());
        // When the surface's future completes, a TaskCallback holding both readers runs on the
        // callback executor; processedReader may be null here.
        FlowOps.toListenableFuture(this.deferrableSurface.e).addListener(
                new TaskCallback(13, imageReaderProxy, processedReader),
                CameraExecutors.callbackExecutor());
        Range range = suggestedConfig.getTargetFrameRate();
        SessionOptions sessionOptions = builder.options;
        sessionOptions.bundle.insertOption(OptionKeys.RESOLVED_FRAME_RATE, range);
        builder.addSurface(this.deferrableSurface, suggestedConfig.getTemplate(), -1);
        // Any older release handle is released before the new one is installed, and the builder
        // carries the new handle.
        ReleaseHandle releaseHandle = this.pendingRelease;
        if (releaseHandle != null) {
            releaseHandle.release();
        }
        this.pendingRelease = new ReleaseHandle(new ReleaseCallback(this, 0));
        builder.releaseHandle = this.pendingRelease;
        return builder;
    }

    public final int getOutputImageFormat() {
        ImageAnalysisConfig iConfig = (ImageAnalysisConfig) this.config;
        return (Integer) ComposerUtils.getOption(iConfig, ImageAnalysisConfig.OUTPUT_IMAGE_FORMAT, 1);
    }

    /**
     * Asks the factory for a config from the defaults wrapped by StringFormatter2. When z is true
     * the result is merged with the defaults, and a null result gives null instead of a config.
     */
    @Override
    public final UseCaseConfig createConfig(boolean z, RequestFactory requestFactory) {
        ImageAnalysisConfig defaults = ImageAnalysisCompanion.DEFAULTS;
        RequestResult create =
                requestFactory.create(StringFormatter2.wrap(defaults), 1);
        if (z) {
            create = StringConcatHelper.merge(create, defaults);
        }
        if (create == null) {
            return null;
        }
        return new ImageAnalysisConfig(Config.create(((ImageAnalysisBuilder) toBuilder(create)).mutableConfig));
    }

    @Override
    public final Provider toBuilder(RequestResult requestResult) {
        return new ImageAnalysisBuilder(ConfigExtractor.extract(requestResult));
    }

    @Override
    public final void onActivate() {
        this.analyzerNode.active = true;
    }

    /**
     * An explicit PIXEL_SHIFT option wins; otherwise pixel shift is on only when the camera
     * reports OnePixelShiftQuirk. Returns the provider's scope.
     */
    @Override
    public final UseCaseConfig onAttachCamera(CameraInputs cameraInputs, Provider provider) {
        boolean z;
        ImageAnalysisConfig imageAnalysisConfig2 = (ImageAnalysisConfig) this.config;
        Boolean bool = (Boolean) ComposerUtils.getOption(imageAnalysisConfig2, ImageAnalysisConfig.PIXEL_SHIFT, null);
        if (cameraInputs.getQuirks().contains(OnePixelShiftQuirk.class)) {
            z = true;
        } else {
            z = false;
        }
        final AnalyzerNode mockAnalyzerNode = this.analyzerNode;
        boolean flag;
        if (bool != null) {
            flag = bool;
        } else {
            flag = z;
        }
        mockAnalyzerNode.pixelShift = flag;
        synchronized(lock) {
        }
        return provider.getScope();
    }

    @Override
    public final String toString() {
        return "ImageAnalysis:".concat(getName());
    }

    /**
     * Relies on pipelineBuilder having been set by updateSuggestedResolution. Adds the request to
     * that builder, registers its single surface and returns the attached spec rebuilt with
     * requestResult as target.
     */
    @Override
    public final ImageConfigResult buildConfig(RequestResult requestResult) {
        SessionBuilder builder = this.pipelineBuilder;
        builder.options.addRequest(requestResult);
        Object[] imageAnalyserInstance = new Object[] { builder.getSurface() };
        ArrayList valueCollection = new ArrayList(1);
        Object valueImage = imageAnalyserInstance[0];
        Objects.requireNonNull(valueImage);
        valueCollection.add(valueImage);
        addSurfaces(Collections.unmodifiableList(valueCollection));
        ImageUtilsBuilder builderImgAnalysis = this.attachedSpec.toBuilder();
        builderImgAnalysis.target = requestResult;

        ImageConfigResult imageAnalysisResult = builderImgAnalysis.build();

        return imageAnalysisResult;
    }

    /**
     * Clears the current pipeline before building a new one, then registers the new builder's
     * surface and returns the suggested config unchanged.
     */
    @Override
    public final SuggestedConfig updateSuggestedResolution(SuggestedConfig suggestedConfig, SuggestedConfig suggestedConfig2) {
        ImageAnalysisConfig imageAnalysisConfig = (ImageAnalysisConfig) this.config;
        clearPipeline();
        this.pipelineBuilder = createSessionConfig(imageAnalysisConfig, suggestedConfig);

        Object[] imageAnalyserInstance = new Object[] { pipelineBuilder.getSurface() };
        ArrayList valueCollection = new ArrayList(1);
        Object valueImage = imageAnalyserInstance[0];
        Objects.requireNonNull(valueImage);
        valueCollection.add(valueImage);
        this.addSurfaces(Collections.unmodifiableList(valueCollection));
        return suggestedConfig;
    }

    /**
     * Main thread only. Releases the pending handle and surface and nulls both, so a later
     * createSessionConfig finds nothing to release, then deactivates and clears the node.
     */
    @Override
    public final void onDetach() {
        ComposerSetter.checkMainThread();
        if (this.pendingRelease != null) {
            this.pendingRelease.release();
            this.pendingRelease = null;
        }
        DeferrableSurface surface = this.deferrableSurface;
        if (surface != null) {
            surface.a();
            this.deferrableSurface = null;
        }
        AnalyzerNode mockAnalyzerNode = this.analyzerNode;
        mockAnalyzerNode.active = false;
        mockAnalyzerNode.clear();
    }

    @Override
    public final void setTransformMatrix(Matrix matrix) {
        super.setTransformMatrix(matrix);
        final AnalyzerNode mockAnalyzerNode = this.analyzerNode;
        final Object object = mockAnalyzerNode.nodeLock;
        synchronized(object) {
            mockAnalyzerNode.transform = matrix;
            // transformCopy is a separate Matrix built from the new value, so later changes to the
            // caller's matrix do not alter it.
            mockAnalyzerNode.transformCopy = new Matrix(mockAnalyzerNode.transform);
        }
    }

    /**
     * Stores the rect on the use case and, under nodeLock, on the node along with an independent
     * Rect copy.
     */
    @Override
    public final void setCropRect(Rect rect) {
        this.cropRect = rect;
        AnalyzerNode analyzerNode = this.analyzerNode;
        Object object = analyzerNode.nodeLock;
        synchronized(object) {
            analyzerNode.cropRect = rect;
            analyzerNode.cropRectCopy = new Rect(analyzerNode.cropRect);
        }
    }
}

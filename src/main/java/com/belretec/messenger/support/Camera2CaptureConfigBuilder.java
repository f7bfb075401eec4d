/*
 * Assembles a camera session setup for one use case. buildCaptureRequest seeds a builder from the
 * use case's default session setup, layers options read from its Camera2 config on top, and
 * returns the builder for further changes. Callbacks are kept in lists without duplicates,
 * addSurface pairs each output configuration with its surface, and build takes the lists and the
 * built capture configuration into a new SessionSetup.
 */
package com.belretec.messenger.support;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.util.Rational;
import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.PreviewPixelHDRnetQuirk;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.ArrayList;
import java.util.List;

public class Camera2CaptureConfigBuilder extends SessionBuilderBase {
    /**
     * Throws IllegalStateException when the use case has no session option unpacker. Values from
     * the use case's Camera2 options are applied after those of its default session setup, so for
     * the template type they win; a null default setup leaves only the empty setup's template and
     * empty options as the base.
     */
    public static Camera2CaptureConfigBuilder buildCaptureRequest(UseCaseOptions useCaseOptions, Size size) {
        if (useCaseOptions.getSessionOptionUnpacker() == null) {
            throw new IllegalStateException("Implementation is missing option unpacker for " + useCaseOptions.getTargetName(useCaseOptions.toString()));
        }
        Camera2CaptureConfigBuilder camera2CaptureConfigBuilder = new Camera2CaptureConfigBuilder();
        SessionSetup sessionConfig = useCaseOptions.getDefaultSessionSetup();
        // Fallbacks for a use case without a default session setup: no implementation options and
        // the template type of an empty setup.
        ReadOnlyOptions options = ReadOnlyOptions.empty;
        int i = SessionSetup.defaultEmpty().repeatingCapture.templateType;
        if (sessionConfig != null) {
            int i2 = sessionConfig.repeatingCapture.templateType;
            for (CameraDevice.StateCallback callback : (List<CameraDevice.StateCallback>) sessionConfig.deviceStateCallbacks) {
                // The contains checks keep each callback at most once, judged by equals, even when
                // the default setup lists it twice.
                if (!camera2CaptureConfigBuilder.deviceCallbacks.contains(callback)) {
                    camera2CaptureConfigBuilder.deviceCallbacks.add(callback);
                }
            }
            for (CameraCaptureSession.StateCallback callback2 : (List<CameraCaptureSession.StateCallback>) sessionConfig.sessionStateCallbacks) {
                if (!camera2CaptureConfigBuilder.sessionCallbacks.contains(callback2)) {
                    camera2CaptureConfigBuilder.sessionCallbacks.add(callback2);
                }
            }
            List surfaces = sessionConfig.repeatingCapture.surfaces;
            CaptureSetupBuilder captureConfigBuilder = camera2CaptureConfigBuilder.captureBuilder;
            captureConfigBuilder.addSurfaces(surfaces);
            options = sessionConfig.repeatingCapture.implementationOptions;
            i = i2;
        }
        CaptureSetupBuilder captureConfigBuilder2 = camera2CaptureConfigBuilder.captureBuilder;
        captureConfigBuilder2.getClass();
        // Replaces the capture builder's option set with one made from the base options; the
        // options added below go on top of it.
        captureConfigBuilder2.mutableOptions = MutableOptions.from(options);
        if (useCaseOptions instanceof PreviewOptions) {
            // Affected devices turn tone mapping off when the preview is not in the default aspect ratio
            if (TelemetryHolder.instance.get(PreviewPixelHDRnetQuirk.class) != null
                    && !PreviewDefaults.aspectRatio.equals(new Rational(size.getWidth(), size.getHeight()))) {
                Camera2Options.Builder toneMapBuilder = new Camera2Options.Builder();
                toneMapBuilder.setCaptureRequestOption(CaptureRequest.TONEMAP_MODE, 2);
                camera2CaptureConfigBuilder.captureBuilder.addOptions(toneMapBuilder.build());
            }
        }
        // Wraps the use case config so Camera2-specific keys can be read with defaults.
        RequestOptions requestOptions = new Camera2Options(useCaseOptions);
        // The template type set in the options wins; otherwise i, taken from the default setup or
        // the empty setup, is used.
        int i3 = (Integer) requestOptions.config.retrieveOption(Camera2Options.templateTypeKey, i);
        camera2CaptureConfigBuilder.captureBuilder.templateType = i3;
        // Empty callbacks are the defaults, so one device, one session and one capture callback
        // are present even when the options set none.
        EmptyDeviceStateCallback defaultDeviceCallback = new EmptyDeviceStateCallback();
        OptionKey deviceCallbackKey = Camera2Options.deviceStateCallbackKey;
        CameraDevice.StateCallback deviceCallback = (CameraDevice.StateCallback) requestOptions.config.retrieveOption(deviceCallbackKey, defaultDeviceCallback);
        ArrayList arrayList = camera2CaptureConfigBuilder.deviceCallbacks;
        if (!arrayList.contains(deviceCallback)) {
            arrayList.add(deviceCallback);
        }
        EmptySessionStateCallback defaultSessionCallback = new EmptySessionStateCallback();
        OptionKey sessionCallbackKey = Camera2Options.sessionStateCallbackKey;
        CameraCaptureSession.StateCallback sessionCallback = (CameraCaptureSession.StateCallback) requestOptions.config.retrieveOption(sessionCallbackKey, defaultSessionCallback);
        ArrayList arrayList2 = camera2CaptureConfigBuilder.sessionCallbacks;
        if (!arrayList2.contains(sessionCallback)) {
            arrayList2.add(sessionCallback);
        }
        EmptyCaptureCallback defaultCaptureCallback = new EmptyCaptureCallback();
        OptionKey captureCallbackKey = Camera2Options.captureCallbackKey;
        CameraCaptureSession.CaptureCallback captureCallback = (CameraCaptureSession.CaptureCallback) requestOptions.config.retrieveOption(captureCallbackKey, defaultCaptureCallback);
        // One adapter instance goes both to the capture builder and to the builder's capture
        // callback list, so both hold the same object.
        CaptureCallbackAdapter captureCallbackAdapter = new CaptureCallbackAdapter(captureCallback);
        camera2CaptureConfigBuilder.captureBuilder.addCaptureCallback(captureCallbackAdapter);
        if (!camera2CaptureConfigBuilder.cameraCaptureCallbacks.contains(captureCallbackAdapter)) {
            camera2CaptureConfigBuilder.cameraCaptureCallbacks.add(captureCallbackAdapter);
        }
        int previewStabilizationMode = useCaseOptions.getPreviewStabilizationMode();
        CaptureSetupBuilder captureConfigBuilder3 = camera2CaptureConfigBuilder.captureBuilder;
        captureConfigBuilder3.getClass();
        // A mode of 0 is not stored, leaving the key absent from the options; only nonzero modes
        // are written.
        if (previewStabilizationMode != 0) {
            captureConfigBuilder3.mutableOptions.insertOption(UseCaseOptions.previewStabilizationKey, Integer.valueOf(previewStabilizationMode));
        }
        int videoStabilizationMode = useCaseOptions.getVideoStabilizationMode();
        captureConfigBuilder3.getClass();
        if (videoStabilizationMode != 0) {
            captureConfigBuilder3.mutableOptions.insertOption(UseCaseOptions.videoStabilizationKey, Integer.valueOf(videoStabilizationMode));
        }
        // Camera id and stream use case are written even when unset, as null and -1L respectively.
        MutableOptions extraOptions = MutableOptions.create();
        OptionKey cameraIdKey = Camera2Options.cameraIdKey;
        extraOptions.insertOption(cameraIdKey, (String) requestOptions.config.retrieveOption(cameraIdKey, null));
        OptionKey streamUseCaseKey = Camera2Options.streamUseCaseKey;
        Long streamUseCase = (Long) requestOptions.config.retrieveOption(streamUseCaseKey, -1L);
        streamUseCase.getClass();
        extraOptions.insertOption(streamUseCaseKey, streamUseCase);
        camera2CaptureConfigBuilder.captureBuilder.addOptions(extraOptions);
        RequestOptions.Builder requestOptionsBuilder = new RequestOptions.Builder();
        OptionConfig config = requestOptions.config;
        // Passes each option of the config to an OptionVisitor that holds requestOptionsBuilder;
        // the built result is added to the capture builder last.
        config.forEachOption(new OptionVisitor(4, requestOptionsBuilder, config));
        camera2CaptureConfigBuilder.captureBuilder.addOptions(requestOptionsBuilder.build());
        return camera2CaptureConfigBuilder;
    }

    /**
     * Adds the given options to the capture builder; no callback list changes.
     */
    public final void addCameraCallback(OptionConfig options) {
        this.captureBuilder.addOptions(options);
    }

    /**
     * Records an output configuration carrying the dynamic range and surface group id, and adds
     * the surface to the capture builder's surfaces. A null range throws NullPointerException
     * before either list changes.
     */
    public final void addSurface(DeferrableSurface surface, DynamicRangeProfile dynamicRangeProfile, int i) {
        OutputConfigBuilder outputConfigBuilder = OutputConfigs.builder(surface);
        if (dynamicRangeProfile == null) {
            throw new NullPointerException("Null dynamicRange");
        }
        outputConfigBuilder.dynamicRange = dynamicRangeProfile;
        outputConfigBuilder.surfaceGroupId = i;
        this.outputConfigs.add(outputConfigBuilder.build());
        this.captureBuilder.surfaces.add(surface);
    }

    /**
     * Each list goes into a new ArrayList, so builder changes after this call do not reach the
     * returned setup.
     */
    public final SessionSetup build() {
        return new SessionSetup(new ArrayList(this.outputConfigs), new ArrayList(this.deviceCallbacks), new ArrayList(this.sessionCallbacks), new ArrayList(this.cameraCaptureCallbacks), this.captureBuilder.build(), this.errorListener, this.inputConfiguration, this.sessionType);
    }
}

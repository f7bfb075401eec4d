/*
 * Tracks a camera's use cases and routes each one's single output surface into its SurfaceState.
 * The constructor merges each use case's default config and starts each use case inactive with its
 * own ChildCamera. restoreStates must fill surfaceStates before the lifecycle callbacks run,
 * because they look states up with a null check. The active, inactive, updated and reset callbacks
 * flip activeStates and then either hand the surface to the state's output or detach and close
 * that output. createSurfaceInfo turns one state's transform and crop into an OutputConfig.
 */
package com.belretec.messenger.support;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;
import android.util.Rational;
import android.util.Size;

import androidx.camera.core.impl.DeferrableSurface;

import java.util.Collections;
import java.util.Objects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class SurfaceAttachManager implements UseCaseStateListener {
    public final CallbackAdapter callback;
    /**
     * Holds one ChildCamera per use case. createSurfaceInfo writes the computed sensor rotation
     * into its info.
     */
    public final HashMap controllers;
    public final CameraNode cameraInfo;
    public final RequestFactory cameraConfig;
    /**
     * Filled only by restoreStates. Each value carries the transform, crop rect, rotation, spec
     * and output for its use case.
     */
    public final HashMap surfaceStates;
    public final Set useCases;
    public final SizeSelector sizeSelector;
    public final CameraNode secondaryCameraInfo;
    /**
     * Holds the merged configs from sessionConfigs as a set, which is handed to both size
     * selectors.
     */
    public final HashSet deferrableSurfaces;
    public final HashMap activeStates;
    public final HashMap sessionConfigs;
    public SizeSelector secondarySizeSelector;

    public SurfaceAttachManager(CameraNode cameraInfo, CameraNode secondaryCameraInfo,
                                Set useCases, RequestFactory cameraConfig,
                                MultiTypeListener useCaseProcessor) {
        this.surfaceStates = new HashMap();
        this.controllers = new HashMap();
        this.activeStates = new HashMap();
        CallbackAdapter listener = new CallbackAdapter(this, 2);
        this.callback = listener;
        this.cameraInfo = cameraInfo;
        this.secondaryCameraInfo = secondaryCameraInfo;
        this.cameraConfig = cameraConfig;
        this.useCases = useCases;
        HashMap sessionConfigs = new HashMap();
        // Merges each default config against the primary camera's info. This map must be complete
        // before the set and the selectors below are built from its values.
        for (CameraUseCase useCase : (Set<CameraUseCase>) useCases) {
            sessionConfigs.put(useCase, useCase.mergeConfigs(cameraInfo.getCameraInfoInternal(), null,
                    useCase.getDefaultConfig(true, cameraConfig)));
        }
        this.sessionConfigs = sessionConfigs;
        this.deferrableSurfaces = new HashSet(this.sessionConfigs.values());
        this.sizeSelector = new SizeSelector(cameraInfo, this.deferrableSurfaces);
        // The secondary selector is created only when a secondary camera is given; otherwise it
        // stays null.
        if (this.secondaryCameraInfo != null) {
            this.secondarySizeSelector = new SizeSelector(this.secondaryCameraInfo, this.deferrableSurfaces);
        }
        // Each constructor use case starts as FALSE, so isActive does not throw for it.
        for (CameraUseCase useCase : (Set<CameraUseCase>) this.useCases) {
            this.activeStates.put(useCase, Boolean.FALSE);
            ChildCamera controller = new ChildCamera(this.cameraInfo, this, useCaseProcessor);
            this.controllers.put(useCase, controller);
        }
    }

    /**
     * Invalidates and detaches the state, then points its output at the new surface with a
     * DisconnectTask over that same output. A SurfaceClosedException goes to the session's error
     * listener if one is set; otherwise it is dropped.
     */
    public static void sendSurface(SurfaceState surfaceState, DeferrableSurface deferrableSurface,
                                   SessionSettings captureNode) {
        surfaceState.invalidate();
        try {
            ComposerSetter.checkNotMainThread();
            surfaceState.detach();
            SettableOutput requestEdge = surfaceState.output;
            // A null output throws NullPointerException, which the catch below does not handle.
            Objects.requireNonNull(requestEdge);
            requestEdge.setProvider(deferrableSurface, new DisconnectTask(requestEdge, 0));
        } catch (DeferrableSurface.SurfaceClosedException e) {
            ErrorCallback listener = captureNode.errorListener;
            if (listener != null) {
                listener.onError(captureNode);
            }
        }
    }

    /**
     * Still capture takes every session surface, while other use cases take only the repeating
     * request's surfaces. More than one surface fails the state check, and an empty list yields
     * null, so callers send nothing.
     */
    public static DeferrableSurface getSurfaceFor(CameraUseCase useCase) {
        List list;
        if (useCase instanceof StillCaptureUseCase) {
            list = useCase.sessionConfig.getSurfaces();
        } else {
            list = Collections.unmodifiableList(useCase.sessionConfig.repeatingConfig.surfaces);
        }
        StateChecks.checkState(null, list.size() <= 1);
        if (list.size() == 1) {
            return (DeferrableSurface) list.get(0);
        }
        return null;
    }

    @Override
    public final void onUseCaseUpdated(CameraUseCase useCase) {
        ComposerSetter.checkNotMainThread();
        SurfaceState surfaceState = (SurfaceState) this.surfaceStates.get(useCase);
        // The lookup runs before the active check, so a use case missing from surfaceStates throws
        // even when it is inactive.
        Objects.requireNonNull(surfaceState);
        if (!isActive(useCase)) {
            return;
        }
        DeferrableSurface surface = getSurfaceFor(useCase);
        if (surface != null) {
            sendSurface(surfaceState, surface, useCase.sessionConfig);
        }
    }

    @Override
    public final void onUseCaseInactive(CameraUseCase useCase) {
        ComposerSetter.checkNotMainThread();
        // A repeated inactive call does nothing. The flag is cleared before the output is detached
        // and closed.
        if (!isActive(useCase)) {
            return;
        }
        this.activeStates.put(useCase, Boolean.FALSE);
        SurfaceState surfaceState = (SurfaceState) this.surfaceStates.get(useCase);
        Objects.requireNonNull(surfaceState);
        ComposerSetter.checkNotMainThread();
        surfaceState.detach();
        surfaceState.output.close();
    }

    public final OutputConfig createSurfaceInfo(CameraUseCase useCase, SizeSelector sizeSelector,
                                                CameraNode cameraInfo, SurfaceState surfaceState,
                                                int targetRotation, boolean isPrimary) {
        // Sensor rotation of the passed camera for the caller's target rotation; it is subtracted
        // from the final degrees below.
        int deviceRotationDegrees = cameraInfo.getCameraInfo().getSensorRotationDegrees(targetRotation);
        Matrix surfaceMatrix = surfaceState.transform;
        RectF flipped3x3Rect = TransformMath.unitRect;
        // Holds the vectors (0,1) and (1,0); mapVectors applies the transform to them without
        // translation.
        float[] axisVectors = {0.0f, 1.0f, 1.0f, 0.0f};
        surfaceMatrix.mapVectors(axisVectors);
        float x = axisVectors[0];
        float y = axisVectors[1];
        float x2 = axisVectors[2];
        float y2 = axisVectors[3];
        double dot_product = Math.sqrt((double) ((y * y) + (x * x)))
                * Math.sqrt((double) ((y2 * y2) + (x2 * x2)));
        // A positive signed angle from the first mapped vector to the second means the transform
        // mirrors. Identity gives cross -1 and dot 0, so atan2 is -90 and the result is false. A
        // horizontal flip maps (1,0) to (-1,0), giving cross 1, +90 and true.
        boolean mirrorSensor = (float) Math.toDegrees(Math.atan2(
                ((x * y2) - (y * x2)) / dot_product,
                ((y * y2) + (x * x2)) / dot_product)) > 0.0f;
        UseCaseSettings streamSpec = (UseCaseSettings) this.sessionConfigs.get(useCase);
        Objects.requireNonNull(streamSpec);
        float[] matrixValues = new float[9];
        surfaceState.transform.getValues(matrixValues);
        float m00 = matrixValues[0];
        // Reads the rotation from entries 0 and 3 of the matrix. A 90 degree rotation has 0 and 1
        // there, so atan2 gives 90.
        int degrees = TransformMath.normalizeDegrees((int) Math.round(
                Math.atan2(matrixValues[3], m00) * (180.0f / Math.PI)));
        Rect sensorCropRect = surfaceState.cropRect;
        sizeSelector.getClass();
        boolean swap = TransformMath.isQuarterTurn(degrees);
        Rect rotatedCropRect = sensorCropRect;
        // On a quarter turn the crop is transposed, so a 1920x1080 crop at the origin becomes
        // 1080x1920 and sizes are picked in rotated space. The result is transposed back below.
        if (swap) {
            rotatedCropRect = new Rect(sensorCropRect.top, sensorCropRect.left,
                    sensorCropRect.bottom, sensorCropRect.right);
        }
        Pair pair;
        // Keeps the crop rect unchanged. The first supported size whose cropRectFor result passes
        // needsUpscale becomes the output size; if none passes, the crop size is kept. The order
        // of getSupportedSizes decides the pick.
        if (isPrimary) {
            Size rotatedCropSize = TransformMath.sizeOf(rotatedCropRect);
            for (Size size : (List<Size>) sizeSelector.getSupportedSizes(streamSpec)) {
                Size candidate = TransformMath.sizeOf(SizeSelector.cropRectFor(size, rotatedCropSize));
                if (!SizeSelector.needsUpscale(candidate, rotatedCropSize)) {
                    rotatedCropSize = candidate;
                    break;
                }
            }
            pair = new Pair(rotatedCropRect, rotatedCropSize);
        } else {
            Size rotatedCropSize = TransformMath.sizeOf(rotatedCropRect);
            List supportedSizes = sizeSelector.getSupportedSizes(streamSpec);
            Iterator iterator1 = supportedSizes.iterator();
            while (true) {
                if (iterator1.hasNext()) {
                    Size size = (Size) iterator1.next();
                    // The ratio tried is STANDARD_RATIO if it matches the crop, else WIDE_RATIO,
                    // else the crop's own ratio. It depends only on the crop, so every size is
                    // tested against the same ratio.
                    Rational aspectRatio = AspectRatios.STANDARD_RATIO;
                    if (!AspectRatios.matches(aspectRatio, rotatedCropSize)) {
                        aspectRatio = AspectRatios.WIDE_RATIO;
                        if (!AspectRatios.matches(aspectRatio, rotatedCropSize)) {
                            aspectRatio = SizeSelector.ratioOf(rotatedCropSize);
                        }
                    }
                    if (!sizeSelector.isRatioMismatch(aspectRatio, size)
                            && !SizeSelector.needsUpscale(size, rotatedCropSize)) {
                        pair = new Pair(SizeSelector.cropRectFor(rotatedCropSize, size), size);
                        break;
                    }
                } else {
                    // No size with a matching ratio: take the first one that needs no upscaling.
                    Iterator iterator2 = supportedSizes.iterator();
                    while (true) {
                        if (iterator2.hasNext()) {
                            Size size = (Size) iterator2.next();
                            if (!SizeSelector.needsUpscale(size, rotatedCropSize)) {
                                pair = new Pair(SizeSelector.cropRectFor(rotatedCropSize, size), size);
                                break;
                            }
                        } else {
                            // Applies when every size needs upscaling: the crop size is kept and
                            // the crop is cut to it.
                            pair = new Pair(SizeSelector.cropRectFor(rotatedCropSize, rotatedCropSize),
                                    rotatedCropSize);
                            break;
                        }
                    }
                    break;
                }
            }
        }
        Rect rectToCameraSensor = (Rect) pair.first;
        Size outputSize = (Size) pair.second;
        if (swap) {
            Size swappedOutputSize = new Size(outputSize.getHeight(), outputSize.getWidth());
            Rect swappedRectToCameraSensor = new Rect(rectToCameraSensor.top, rectToCameraSensor.left,
                    rectToCameraSensor.bottom, rectToCameraSensor.right);
            rectToCameraSensor = swappedRectToCameraSensor;
            outputSize = swappedOutputSize;
        }
        Pair pair2 = new Pair(rectToCameraSensor, outputSize);
        Rect rectToCameraSensor2 = (Rect) pair2.first;
        Size outputSize2 = (Size) pair2.second;
        // Rotation is taken through this.cameraInfo rather than the cameraInfo parameter, and it
        // is stored on the use case's ChildCamera.
        int rotationDegrees = ((OutputSettings) useCase.currentConfig).getTargetRotation(0);
        int deviceRotationDegrees2 = this.cameraInfo.getCameraInfo().getSensorRotationDegrees(rotationDegrees);
        ChildCamera resolutionAdjuster = (ChildCamera) this.controllers.get(useCase);
        Objects.requireNonNull(resolutionAdjuster);
        resolutionAdjuster.info.rotationDegrees = deviceRotationDegrees2;
        // Adds the state's rotation to the use case's sensor rotation and subtracts the earlier
        // one; for example, 90 + 180 - 90 gives 180.
        int degreesClockwise = TransformMath.normalizeDegrees(
                (surfaceState.rotationDegrees + deviceRotationDegrees2) - deviceRotationDegrees);
        // Still capture gets target 1 less than 4 only if preview is excluded: preview gets 1,
        // still capture 4, and any other use case 2. Only still capture uses format 256; all
        // others use 34.
        int targets = useCase instanceof PreviewUseCase ? 1 : useCase instanceof StillCaptureUseCase ? 4 : 2;
        int outputFormat = useCase instanceof StillCaptureUseCase ? 256 : 34;
        Size rotatedOutputSize = TransformMath.rotateSize(outputSize2, degreesClockwise);
        // Mirroring is the use case's own requirement, flipped when the transform already mirrors.
        return new OutputConfig(UUID.randomUUID(), targets, outputFormat, rectToCameraSensor2, rotatedOutputSize,
                degreesClockwise, useCase.isMirroringRequired(cameraInfo) ^ mirrorSensor);
    }

    @Override
    public final void onUseCaseActive(CameraUseCase useCase) {
        ComposerSetter.checkNotMainThread();
        if (isActive(useCase)) {
            return;
        }
        // The flag is set before sending, so the use case stays active even when it has no surface
        // yet.
        this.activeStates.put(useCase, Boolean.TRUE);
        DeferrableSurface surface = getSurfaceFor(useCase);
        if (surface != null) {
            SurfaceState surfaceState = (SurfaceState) this.surfaceStates.get(useCase);
            Objects.requireNonNull(surfaceState);
            sendSurface(surfaceState, surface, useCase.sessionConfig);
        }
    }

    @Override
    public final void onUseCaseReset(CameraUseCase useCase) {
        ComposerSetter.checkNotMainThread();
        if (!isActive(useCase)) {
            return;
        }
        SurfaceState surfaceState = (SurfaceState) this.surfaceStates.get(useCase);
        Objects.requireNonNull(surfaceState);
        DeferrableSurface surface = getSurfaceFor(useCase);
        // With a surface, the output is re-pointed to it; without one, the output is detached and
        // closed, but the use case stays active.
        if (surface != null) {
            sendSurface(surfaceState, surface, useCase.sessionConfig);
        } else {
            ComposerSetter.checkNotMainThread();
            surfaceState.detach();
            surfaceState.output.close();
        }
    }

    public final boolean isActive(CameraUseCase useCase) {
        Boolean active = (Boolean) this.activeStates.get(useCase);
        // A use case absent from activeStates throws NullPointerException instead of counting as
        // inactive.
        Objects.requireNonNull(active);
        return active;
    }

    public final void restoreStates(HashMap surfaceStates) {
        // Replaces rather than merges, so states for use cases not in the argument are dropped.
        this.surfaceStates.clear();
        this.surfaceStates.putAll(surfaceStates);
        for (Map.Entry entry : (Set<Map.Entry>) this.surfaceStates.entrySet()) {
            CameraUseCase useCase = (CameraUseCase) entry.getKey();
            SurfaceState surfaceState = (SurfaceState) entry.getValue();
            useCase.setViewPortCropRect(surfaceState.cropRect);
            useCase.setSensorToBufferTransform(surfaceState.transform);
            // notifyState runs only after the crop rect, transform and spec are all set.
            useCase.attachedSpec = useCase.onSuggestedSpecUpdated(surfaceState.spec, null);
            useCase.notifyState();
        }
    }
}

/*
 * One class implements many Mapbox callback and helper interfaces at once, so a single instance
 * can be passed wherever any of them is needed. The kind set at construction picks the behaviour
 * inside the methods that switch on it: update, run(Expected) and run(Object). The other methods
 * ignore kind: apply serializes a message to bytes, invoke hands a string to the HTTP client, and
 * each typed run forwards its event to a NativeObserver handler.
 */
package com.belretec.messenger.support;

import android.animation.ValueAnimator;
import android.view.View;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.common.EventsServiceResponseCallback;
import com.mapbox.common.FlushOperationResultCallback;
import com.mapbox.common.TelemetryUtilsResponseCallback;
import com.mapbox.common.module.MapboxHttpClient;
import com.mapbox.maps.CameraChanged;
import com.mapbox.maps.CameraChangedCallback;
import com.mapbox.maps.FeatureStateOperationCallback;
import com.mapbox.maps.MapIdle;
import com.mapbox.maps.MapIdleCallback;
import com.mapbox.maps.MapLoaded;
import com.mapbox.maps.MapLoadedCallback;
import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.MapLoadingErrorDelegate;
import com.mapbox.maps.MapProvider;
import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.NativeObserver;
import com.mapbox.maps.RenderFrameFinished;
import com.mapbox.maps.RenderFrameFinishedCallback;
import com.mapbox.maps.RenderFrameStarted;
import com.mapbox.maps.RenderFrameStartedCallback;
import com.mapbox.maps.SourceRemoved;
import com.mapbox.maps.SourceRemovedCallback;
import com.mapbox.maps.StyleDataLoaded;
import com.mapbox.maps.StyleDataLoadedCallback;
import com.mapbox.maps.StyleImageMissing;
import com.mapbox.maps.StyleImageMissingCallback;
import com.mapbox.maps.StyleImageRemoveUnused;
import com.mapbox.maps.StyleImageRemoveUnusedCallback;
import com.mapbox.maps.module.telemetry.MapTelemetryImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class MapCallbackDispatcher implements FlushOperationResultCallback, EventsServiceResponseCallback, TelemetryUtilsResponseCallback, Expected.Transformer, Expected.Action, FeatureStateOperationCallback, MapLoadingErrorDelegate, ValueMapper, ViewAnimatorBinding, MapIdleCallback, StyleImageMissingCallback, MapLoadedCallback, StyleImageRemoveUnusedCallback, RenderFrameFinishedCallback, SourceRemovedCallback, StyleDataLoadedCallback, CameraChangedCallback, RenderFrameStartedCallback {
    /**
     * Shared selector for the switching methods; each method reads its own subset of values and
     * sends the rest to its default branch, so one value can mean different things in update and
     * in run.
     */
    public final int kind;

    public MapCallbackDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void update(ValueAnimator valueAnimator, View view) {
        switch (this.kind) {
            case 17:
                view.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
            case 18:
                view.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
            case 19:
                Float f = (Float) valueAnimator.getAnimatedValue();
                view.setScaleX(f.floatValue());
                view.setScaleY(f.floatValue());
                break;
            default:
                view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Serializes the message with the shared proto serializer into memory; on an IOException
        // the bytes written so far are returned instead of an error.
        SerializableMessage message = (SerializableMessage) obj;
        MessageSerializer serializer = Serializers.protoSerializer;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            serializer.writeTo(message, byteArrayOutputStream);
        } catch (IOException unused) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public final Object invoke(Object obj) {
        // Ignores kind; the argument must be a String.
        return MapboxHttpClient.f((String) obj);
    }

    @Override
    public final void run(Expected expected) {
        switch (this.kind) {
            case 0:
                MapProvider.a(expected);
                break;
            case 1:
                MapProvider.b(expected);
                break;
            case 2:
                MapTelemetryImpl.b(expected);
                break;
            case 3:
                MapTelemetryImpl.a(expected);
                break;
            case 4:
                MapTelemetryImpl.c(expected);
                break;
            case 10:
                MapboxMap.o(expected);
                break;
            case 12:
                MapboxMap.m(expected);
                break;
            case 13:
                MapboxMap.f(expected);
                break;
            case 14:
                MapboxMap.n(expected);
                break;
            default:
                MapboxMap.p(expected);
                break;
        }
    }

    @Override
    public final void sendMapLoadingError(MapLoadingError mapLoadingError) {
        MapboxMap.u(mapLoadingError);
    }

    @Override
    public final void run(CameraChanged cameraChanged) {
        NativeObserver.e(cameraChanged);
    }

    @Override
    public final void run(MapIdle mapIdle) {
        NativeObserver.l(mapIdle);
    }

    @Override
    public final void run(MapLoaded mapLoaded) {
        NativeObserver.k(mapLoaded);
    }

    @Override
    public final void run(RenderFrameFinished renderFrameFinished) {
        NativeObserver.j(renderFrameFinished);
    }

    @Override
    public final void run(RenderFrameStarted renderFrameStarted) {
        NativeObserver.h(renderFrameStarted);
    }

    @Override
    public final void run(SourceRemoved sourceRemoved) {
        NativeObserver.m(sourceRemoved);
    }

    @Override
    public final void run(StyleDataLoaded styleDataLoaded) {
        NativeObserver.i(styleDataLoaded);
    }

    @Override
    public final void run(StyleImageMissing styleImageMissing) {
        NativeObserver.a(styleImageMissing);
    }

    @Override
    public final void run(StyleImageRemoveUnused styleImageRemoveUnused) {
        NativeObserver.c(styleImageRemoveUnused);
    }

    @Override
    public final void run(Object obj) {
        switch (this.kind) {
            case 6:
                String str = (String) obj;
                MapboxLogger.logE("MapboxLight", "setStyleLights error: " + str);
                break;
            case 7:
                None none = (None) obj;
                MapboxLogger.logD("MapboxLight", "setStyleLights: null");
                break;
            case 8:
                String str2 = (String) obj;
                MapboxLogger.logE("MapboxLight", "setStyleLights error: " + str2);
                break;
            default:
                MapboxLogger.logE("MapboxLight", "setStyleLights error: " + ((String) obj));
                break;
        }
    }
}

/*
 * One class serves several unrelated callback interfaces, with an integer kind that matters only
 * in create and toString; the public constants are shared instances built with fixed kinds. create
 * builds dependency-container components by kind, extractResult and fetchTask work with Play
 * services Tasks, and computeCenterOffset centres content within padding. Static helpers read the
 * unknownFields of a ProtoMessage, replace its shared default with a fresh instance on demand, and
 * clear its mutable flag.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public final class ServiceFactory4 implements SnapAnchor, TaskStarter, TaskContinuation, ComponentCreator, RequestHandler, ResultMapper, Describable {

    public static final ServiceFactory4 CENTER = new ServiceFactory4(0);

    public static final ServiceFactory4 FIRST = new ServiceFactory4(1);

    public static final ServiceFactory4 SECOND = new ServiceFactory4(2);

    public static final MapCallbackAdapter THIRD = new MapCallbackAdapter(19);

    public static final MapCallbackAdapter FOURTH = new MapCallbackAdapter(20);

    public static final ServiceFactory4 FIFTH = new ServiceFactory4(4);

    public static final ServiceFactory4 SIXTH = new ServiceFactory4(5);

    public static final ServiceFactory4 SEVENTH = new ServiceFactory4(6);

    public static final ServiceFactory4 EIGHTH = new ServiceFactory4(7);

    public static final ServiceFactory4 NINTH = new ServiceFactory4(8);

    public static final ServiceFactory4 TENTH = new ServiceFactory4(9);

    public static final ServiceFactory4 ELEVENTH = new ServiceFactory4(10);

    public static final ServiceFactory4 TWELFTH = new ServiceFactory4(11);

    public static final ServiceFactory4 THIRTEENTH = new ServiceFactory4(12);

    public static final ServiceFactory4 FOURTEENTH = new ServiceFactory4(13);

    public static final ServiceFactory4 FIFTEENTH = new ServiceFactory4(14);

    public static final ServiceFactory4 SIXTEENTH = new ServiceFactory4(16);

    public static final ServiceFactory4 SEVENTEENTH = new ServiceFactory4(17);

    public static final ServiceFactory4 EIGHTEENTH = new ServiceFactory4(18);

    public static final ServiceFactory4 NINETEENTH = new ServiceFactory4(19);

    public static final ServiceFactory4 TWENTIETH = new ServiceFactory4(20);

    public static final ServiceFactory4 TWENTY_FIRST = new ServiceFactory4(21);

    public static final ServiceFactory4 TWENTY_SECOND = new ServiceFactory4(22);

    public static final ServiceFactory4 TWENTY_THIRD = new ServiceFactory4(23);

    public static final ServiceFactory4 TWENTY_FOURTH = new ServiceFactory4(24);

    public static final ServiceFactory4 TWENTY_FIFTH = new ServiceFactory4(25);

    public static final ServiceFactory4 TWENTY_SIXTH = new ServiceFactory4(26);

    public static final ServiceFactory4 TWENTY_SEVENTH = new ServiceFactory4(27);

    public static final ServiceFactory4 TWENTY_EIGHTH = new ServiceFactory4(28);

    public static final ServiceFactory4 TWENTY_NINTH = new ServiceFactory4(29);

    public final int kind;

    public ServiceFactory4(int kind) {
        super();
        this.kind = kind;
    }

    public static int getSize(ExtraFields fields) {
        return fields.size();
    }

    /**
     * Casting to ProtoMessage means any other type throws ClassCastException. Only the DEFAULT
     * sentinel is swapped, and the fresh instance is stored back on the message, so later calls
     * return that same object.
     */
    public static ExtraFields getMutableFields(Object message) {
        ProtoMessage protoMessage = (ProtoMessage) message;
        ExtraFields fields = protoMessage.unknownFields;
        // replace the shared default instance with a fresh one before handing it out
        if (fields == ExtraFields.DEFAULT) {
            fields = ExtraFields.create();
            protoMessage.unknownFields = fields;
        }
        return fields;
    }

    public static ExtraFields getFields(ProtoMessageBase message) {
        return ((ProtoMessage) message).unknownFields;
    }

    /**
     * Clears the mutable flag in place, so a second call changes nothing.
     */
    public static void makeImmutable(Object message) {
        ExtraFields fields = ((ProtoMessage) message).unknownFields;
        if (fields.mutable) {
            fields.mutable = false;
        }
    }

    @Override
    public final int computeCenterOffset(int containerSize, int contentSize, int beforeContentPadding, int afterContentPadding) {
        return (containerSize - beforeContentPadding - afterContentPadding) / 2 - contentSize / 2;
    }

    @Override
    public final Object create(DependencyContainer container) {
        switch (this.kind) {
            case 8: {
                Set callbacksSet = container.setOf(VersionRegistry.Entry.class);
                return new VersionRegistry(callbacksSet);
            }
            case 13: {
                Context androidContext = (Context) container.get(Context.class);
                return new ContextMetadataReader(androidContext);
            }
            case 14: {
                return new VersionRegistry.Entry(VersionSource.class, container.providerOf(VersionInfoProvider.class));
            }
            case 28: {
                return new ServiceWrapper((ServiceHandle) container.get(ServiceHandle.class));
            }
            default: {
                Context androidContext = (Context) container.get(Context.class);
                return new ContextInfoReader(androidContext);
            }
        }
    }

    @Override
    public final Object extractResult(Task task) throws IOException {
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            Log.d("Rpc", "Error making request: " + task.getException());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }

    @Override
    public final Task fetchTask(Object request) {
        Map rpcRequest = (Map) request;
        int googlePlayServicesVersion = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        return ComposerSetter.forResult(null);
    }

    @Override
    public final String toString() {
        // Only kind 0, the CENTER instance, has a readable name; other kinds use Object.toString.
        switch (this.kind) {
            case 0: {
                return "Center";
            }
            default: {
                return super.toString();
            }
        }
    }

}

/*
 * Fans one camera capture result out to every step in a ProcessorGroup and joins the steps'
 * futures into a single future, and forwards readiness checks and resets to each step in the same
 * way. Each loop casts the group's steps to an ArrayList of CaptureStep, so the group must hold
 * such a list.
 */
package com.belretec.messenger.support;

import com.google.common.util.concurrent.ListenableFuture;

import android.hardware.camera2.TotalCaptureResult;

import java.util.ArrayList;

public final class CaptureResultCombiner implements CaptureStep {
    public final ProcessorGroup processors;

    public CaptureResultCombiner(ProcessorGroup group) {
        this.processors = group;
    }

    @Override
    public final ListenableFuture process(final TotalCaptureResult totalCaptureResult) {
        ArrayList<ListenableFuture> updateFutures = new ArrayList<>();
        // Steps are called in list order. An empty group still yields a combined future, built
        // over an empty list.
        for (CaptureStep processor : (ArrayList<CaptureStep>) this.processors.steps) {
            updateFutures.add(processor.process(totalCaptureResult));
        }

        CombinedList combined = new CombinedList(
                new ArrayList<>(updateFutures),
                true,
                EmptyArrays.executor()
        );

        // Chains a mapping step onto the combined step results.
        return FutureChains.transform(
                combined,
                new AdaptedFunction(new ErrorStrategy(12), 28),
                EmptyArrays.executor()
        );
    }

    @Override
    public final boolean anyReady() {
        for (CaptureStep processor : (ArrayList<CaptureStep>) this.processors.steps) {
            // Returns on the first ready step, so later steps are not queried.
            if (processor.anyReady()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void resetAll() {
        for (CaptureStep processor : (ArrayList<CaptureStep>) this.processors.steps) {
            processor.resetAll();
        }
    }
}

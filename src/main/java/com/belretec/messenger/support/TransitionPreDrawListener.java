/*
 * Runs a pending transition on a ViewGroup once, at its next pre-draw, or cleans up if the group
 * detaches first. onPreDraw unregisters itself and records the transition in the per-view list
 * from Qs2.b. It then pairs the transition's start and end values into two parallel lists and
 * cancels or drops running animators in the same window that the new values supersede. Finally it
 * has the transition build its animators and then either start them or seek a y0 session.
 * onViewDetachedFromWindow instead discards the pending entry and calls j(true) on the transition.
 * Both fields must be set before this listener is registered, since both callbacks dereference
 * them.
 */
package com.belretec.messenger.support;

import android.animation.Animator;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;
import java.util.Iterator;

public final class TransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public zs2 transition;
    /**
     * This group's observer and attach listeners hold this object; the group is also the key in
     * sPendingTransitions and in the Qs2.b map.
     */
    public ViewGroup target;

    @Override
    public final boolean onPreDraw() {
        ViewGroup view = this.target;
        final ViewTreeObserver observer = view.getViewTreeObserver();
        // Both registrations are dropped first so the work runs at most once, whichever callback
        // fires.
        observer.removeOnPreDrawListener(this);
        view.removeOnAttachStateChangeListener(this);
        // Everything below runs only if the group was still pending; if it was already removed,
        // the draw just proceeds.
        if (TransitionManager.sPendingTransitions.remove(view)) {
            qi oldTransitions = Qs2.b();
            ArrayList currentTransitions = (ArrayList) oldTransitions.get(view);
            ArrayList oldPending = null;
            if (currentTransitions == null) {
                currentTransitions = new ArrayList();
                oldTransitions.put(view, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                // Existing transitions are copied before the new one is added, so only those older
                // ones get D(view) below.
                oldPending = new ArrayList(currentTransitions);
            }
            currentTransitions.add(this.transition);
            zs2 instance = this.transition;
            // Attaches an Os2 built from this listener and the map to the transition before its
            // values are paired.
            instance.a(new Os2(this, oldTransitions));
            instance.i(view, false);
            if (oldPending != null) {
                for (Iterator it = oldPending.iterator(); it.hasNext(); ) {
                    ((zs2) it.next()).D(view);
                }
            }
            // Z and l0 are rebuilt as parallel lists: entry k of Z is a start value and entry k of
            // l0 is its end value, with null for a missing side.
            instance.Z = new ArrayList();
            instance.l0 = new ArrayList();
            I32 startValues = instance.y;
            I32 endValues = instance.z;
            // Working copies of the start and end value maps. Matched entries are removed so each
            // value pairs at most once, and the rest fall through to the unmatched loops.
            h72 unmatchedStart = new qi((qi) startValues.a);
            h72 unmatchedEnd = new qi((qi) endValues.a);
            // Pair start and end values using each configured match order in turn.
            int i = 0;
            while (true) {
                int[] matchOrders = instance.Y;
                if (i >= matchOrders.length) break;
                // Y is read in order, so earlier match orders claim values first; codes other than
                // 1 to 4 match nothing.
                int matchOrder = matchOrders[i];
                switch (matchOrder) {
                    // Order 1 pairs entries keyed by the same View object in both maps. Iterating
                    // from the end keeps lower indices valid while j(i2) removes the current start
                    // entry.
                    case 1 -> {
                        for (int i2 = unmatchedStart.i - 1; i2 >= 0; i2--) {
                            View view2 = (View) unmatchedStart.h(i2);
                            if (view2 != null && instance.x(view2)) {
                                Ys2 values = (Ys2) unmatchedEnd.remove(view2);
                                if (values != null && instance.x(values.b)) {
                                    Ys2 values2 = (Ys2) unmatchedStart.j(i2);
                                    instance.Z.add(values2);
                                    instance.l0.add(values);
                                }
                            }
                        }
                    }
                    // Order 2 pairs views found under the same key in the d maps of the start and
                    // end values.
                    case 2 -> {
                        h72 startItemIds = (qi) startValues.d;
                        h72 endItemIds = (qi) endValues.d;
                        int startItemIdCount = startItemIds.i;
                        for (int i2 = 0; i2 < startItemIdCount; i2++) {
                            View startView = (View) startItemIds.l(i2);
                            if (startView != null && instance.x(startView)) {
                                View endView = (View) endItemIds.get(startItemIds.h(i2));
                                if (endView != null && instance.x(endView)) {
                                    Ys2 startValues2 = (Ys2) unmatchedStart.get(startView);
                                    Ys2 endValues2 = (Ys2) unmatchedEnd.get(endView);
                                    if (startValues2 != null && endValues2 != null) {
                                        instance.Z.add(startValues2);
                                        instance.l0.add(endValues2);
                                        unmatchedStart.remove(startView);
                                        unmatchedEnd.remove(endView);
                                    }
                                }
                            }
                        }
                    }
                    // Order 3 pairs views stored under the same int key in the b SparseArrays.
                    case 3 -> {
                        SparseArray startIds = (SparseArray) startValues.b;
                        SparseArray endIds = (SparseArray) endValues.b;
                        int startIdCount = startIds.size();
                        for (int i2 = 0; i2 < startIdCount; i2++) {
                            View startView = (View) startIds.valueAt(i2);
                            if (startView != null && instance.x(startView)) {
                                View endView = (View) endIds.get(startIds.keyAt(i2));
                                if (endView != null && instance.x(endView)) {
                                    Ys2 startValues3 = (Ys2) unmatchedStart.get(startView);
                                    Ys2 endValues3 = (Ys2) unmatchedEnd.get(endView);
                                    if (startValues3 != null && endValues3 != null) {
                                        instance.Z.add(startValues3);
                                        instance.l0.add(endValues3);
                                        unmatchedStart.remove(startView);
                                        unmatchedEnd.remove(endView);
                                    }
                                }
                            }
                        }
                    }
                    // Order 4 pairs views stored under the same long key in the c maps. Orders 2
                    // to 4 walk forward because they remove only from the working copies, never
                    // from the map being walked.
                    case 4 -> {
                        b61 startItemIds2 = (b61) startValues.c;
                        int startItemIdCount2 = startItemIds2.k();
                        for (int i2 = 0; i2 < startItemIdCount2; i2++) {
                            View startView = (View) startItemIds2.l(i2);
                            if (startView != null && instance.x(startView)) {
                                long id = startItemIds2.h(i2);
                                View endView = (View) ((b61) endValues.c).d(id);
                                if (endView != null && instance.x(endView)) {
                                    Ys2 startValues2 = (Ys2) unmatchedStart.get(startView);
                                    Ys2 endValues2 = (Ys2) unmatchedEnd.get(endView);
                                    if (startValues2 != null && endValues2 != null) {
                                        instance.Z.add(startValues2);
                                        instance.l0.add(endValues2);
                                        unmatchedStart.remove(startView);
                                        unmatchedEnd.remove(endView);
                                    }
                                }
                            }
                        }
                    }
                }
                i++;
            }
            // Leftovers get a null partner, keeping Z and l0 the same length. Example with order
            // 1: start values for views A and B, end values for B and C. B pairs first; then A
            // adds to Z with null in l0, and C adds to l0 with null in Z. The result is
            // Z=[B,A,null] and l0=[B,null,C].
            for (int i2 = 0; i2 < unmatchedStart.i; i2++) {
                Ys2 startValues2 = (Ys2) unmatchedStart.l(i2);
                if (instance.x(startValues2.b)) {
                    instance.Z.add(startValues2);
                    instance.l0.add(null);
                }
            }
            for (int i2 = 0; i2 < unmatchedEnd.i; i2++) {
                Ys2 endValues2 = (Ys2) unmatchedEnd.l(i2);
                if (instance.x(endValues2.b)) {
                    instance.l0.add(endValues2);
                    instance.Z.add(null);
                }
            }
            // Cancel or drop running animators in this window that the new values replace.
            h72 runningAnimators = zs2.q();
            int numOldAnims = runningAnimators.i;
            WindowId windowId = view.getWindowId();
            for (int i2 = numOldAnims - 1; i2 >= 0; i2--) {
                Animator anim = (Animator) runningAnimators.h(i2);
                if (anim != null) {
                    os2 oldInfo = (os2) runningAnimators.get(anim);
                    if (oldInfo != null) {
                        View oldView = oldInfo.a;
                        // Only animators whose target view lies in the same window as this group
                        // are considered.
                        if (oldView != null && windowId.equals(oldInfo.d)) {
                            Ys2 startValues3 = instance.s(oldView, true);
                            Ys2 endValues3 = instance.o(oldView, true);
                            // When neither lookup finds values for the old view, its entry in z.a
                            // is used as the end value; if that is also null, the animator is left
                            // alone.
                            if (startValues3 == null && endValues3 == null) {
                                endValues3 = (Ys2) ((qi) instance.z.a).get(oldView);
                            }
                            if (!(startValues3 == null && endValues3 == null)) {
                                zs2 transition = oldInfo.e;
                                // w compares the old values in c with the new end values to decide
                                // whether the old animator is replaced.
                                if (transition.w(oldInfo.c, endValues3)) {
                                    // With a y0 session on p(), the animator is cancelled and
                                    // removed from both its list and the map. Once that list
                                    // empties, qk1.v is dispatched, then qk1.i, which the r0 flag
                                    // allows only once.
                                    if (transition.p().y0 != null) {
                                        anim.cancel();
                                        ArrayList runningAnims = transition.n0;
                                        runningAnims.remove(anim);
                                        runningAnimators.remove(anim);
                                        if (runningAnims.size() == 0) {
                                            transition.y(transition, qk1.v, false);
                                            if (!transition.r0) {
                                                transition.r0 = true;
                                                transition.y(transition, qk1.i, false);
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // Without a session, an animator that never started is
                                        // just dropped from the map, and a started or running one
                                        // is cancelled.
                                        if (!anim.isRunning() && !anim.isStarted()) {
                                            runningAnimators.remove(anim);
                                        } else {
                                            anim.cancel();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // m receives both value sets and the paired lists, which are complete by this point.
            instance.m(view, instance.y, instance.z, instance.Z, instance.l0);
            // With a y0 session, API 34 and above run A and seek the session instead of calling E;
            // below 34 neither happens.
            if (instance.y0 != null) {
                if (Build.VERSION.SDK_INT >= 34) {
                    instance.A();
                    us2 animationSession = instance.y0;
                    long seekTarget = 0L;
                    // The seek target is 1 when the session's y.x0 is 0, and 0 otherwise. For
                    // example, an x0 of 0 calls F(1, d) and then stores 1 in d.
                    if (animationSession.y.x0 == 0L) {
                        seekTarget = 1L;
                    }
                    animationSession.y.F(seekTarget, animationSession.d);
                    animationSession.d = seekTarget;
                    instance.y0.e = true;
                }
            } else {
                instance.E();
            }
        }
        // Returning true lets the frame draw proceed.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        ViewGroup view = this.target;
        final ViewTreeObserver observer = view.getViewTreeObserver();
        // Same unregistration as onPreDraw; the pending entry is then dropped whether or not it
        // was present.
        observer.removeOnPreDrawListener(this);
        view.removeOnAttachStateChangeListener(this);
        TransitionManager.sPendingTransitions.remove(view);
        qi currentTransitions = Qs2.b();
        ArrayList list = (ArrayList) currentTransitions.get(view);
        // Every transition listed for the group gets D(view), and after that this transition's
        // j(true) runs.
        if (list != null && list.size() > 0) {
            for (Iterator it = list.iterator(); it.hasNext(); ) {
                ((zs2) it.next()).D(view);
            }
        }
        this.transition.j(true);
    }
}

/*
 * Starts deferred view transitions on a scene root. beginDelayedTransition records the root as
 * pending, clones the chosen transition, pauses transitions already running on that root and
 * captures start values. It then registers the clone on a listener attached to the root's pre-draw
 * and attach-state events. Running transitions are looked up in a per-thread store that is held
 * only weakly, so the store is rebuilt whenever it has been collected.
 */
package com.belretec.messenger.support;

import androidx.transition.Transition;
import androidx.transition.AutoTransition;
import androidx.transition.Scene;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import no.norsatix.tienda.R;

public class TransitionManager {
   public static final AutoTransition sDefaultTransition = new AutoTransition();
   public static final ThreadLocal sRunningTransitions = new ThreadLocal();
   public static final ArrayList sPendingTransitions = new ArrayList();

   public TransitionManager() {
      new ListStore();
      new ListStore();
   }

   public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
      ArrayList pending = sPendingTransitions;
      // A root that is already pending, or not yet laid out, is skipped entirely: nothing is
      // captured or registered for it.
      if (!pending.contains(sceneRoot) && sceneRoot.isLaidOut()) {
         pending.add(sceneRoot);
         Transition chosen = transition;
         if (transition == null) {
            chosen = sDefaultTransition;
         }

         // Working on a clone keeps the captured values for this root out of the caller's
         // transition and out of the shared default.
         Transition transitionClone = chosen.clone();
         sceneChangeSetup(sceneRoot, transitionClone);
         // Clearing the current-scene tag means the root no longer reports a known scene.
         sceneRoot.setTag(R.id.transition_current_scene, null);
         TransitionPreDrawListener listener = new TransitionPreDrawListener();
         listener.transition = transitionClone;
         listener.target = sceneRoot;
         sceneRoot.addOnAttachStateChangeListener(listener);
         sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
      }

   }

   public static ListStore getRunningTransitions() {
      ThreadLocal running = sRunningTransitions;
      // The thread-local holds only a WeakReference. Either a missing reference or a cleared one
      // leads to a fresh store, which is cached for this thread.
      WeakReference reference = (WeakReference) running.get();
      ListStore store;
      if (reference != null) {
         store = (ListStore) reference.get();
         if (store != null) {
            return store;
         }
      }

      store = new ListStore();
      running.set(new WeakReference(store));
      return store;
   }

   public static void sceneChangeSetup(ViewGroup sceneRoot, Transition transition) {
      // Every transition already running on this root is paused before the new start values are
      // captured.
      ArrayList runningTransitions = (ArrayList) getRunningTransitions().get(sceneRoot);
      if (runningTransitions != null && runningTransitions.size() > 0) {
         for (Transition runningTransition : (ArrayList<Transition>) runningTransitions) {
            runningTransition.pause(sceneRoot);
         }
      }

      if (transition != null) {
         // Passing true records these values as start values.
         transition.captureValues(sceneRoot, true);
      }

      // The current scene of the scene's own root is looked up but not used.
      Scene currentScene = (Scene) sceneRoot.getTag(R.id.transition_current_scene);
      if (currentScene != null) {
         Scene rootScene = (Scene) currentScene.mSceneRoot.getTag(R.id.transition_current_scene);
      }

   }
}

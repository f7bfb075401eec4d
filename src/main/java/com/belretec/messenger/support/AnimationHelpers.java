/*
 * Keeps animation objects alive across recompositions by storing them in the composer's remembered
 * slots. Each helper reads the next slot and builds a new object when its input counts as changed
 * or the slot holds the EMPTY marker. It writes the object back, then does the same for a disposer
 * passed to Effects.disposableEffect, so slot reads must come in the same order on every pass.
 * rememberAnimationSource and rememberAnimationFor yield an AnimTransition.
 * rememberDeferredAnimation and rememberAnimatedState attach a LazyAnimation or ChildAnimation to
 * a given transition and, while it is seeking, refresh it from the current segment.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class AnimationHelpers {
    public static final DefaultSpecs DEFAULT_SPEC;
    public static final Object LAZY_VALUE;

    static {
        DEFAULT_SPEC = DefaultSpecs.DEFAULT;
        LAZY_VALUE = LazyFactory.create(LazyMode.NONE, SpecInitializers.DEFAULT_INITIALIZER);
    }

    public static final AnimTransition.LazyAnimation rememberDeferredAnimation(AnimTransition transition, VectorConverterImpl typeConverter, String label, Composer composer, int changed, int defaults) {
        // When bit 2 of defaults is set, the passed label is replaced with the fixed text
        // DeferredAnimation; rememberAnimationFor uses the same bit to force a null label.
        if ((defaults & 2) != 0) {
            label = "DeferredAnimation";
        }
        RuntimeMarker marker = ComposerDefaults.MARKER;
        // The XOR with 6 sorts the low changed bits. Changed 0 gives 6, which is above 4, so the
        // composer is asked. Changed 4 gives 2 and is then caught by the (changed & 6) == 4 test
        // as changed. Changed 2 gives 4 and counts as unchanged without asking the composer.
        int changedBits = changed & 0xe ^ 6;
        boolean forced = true;
        // Short-circuiting means composer.changed(transition) is called only when changedBits is
        // above 4.
        int transitionChanged = changedBits > 4 && ((ComposerImpl) composer).changed(transition) || (changed & 6) == 4 ? 1 : 0;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object remembered = composerImpl.rememberedValue();
        EmptyValue empty = RememberMarkers.EMPTY;
        // A changed transition always gets a fresh LazyAnimation bound to it instead of reusing
        // the one built for the previous transition.
        if (transitionChanged != 0 || remembered == empty) {
            remembered = transition.new LazyAnimation(typeConverter, label);
            composerImpl.updateRememberedValue(remembered);
        }
        AnimTransition.LazyAnimation deferredAnimation = (AnimTransition.LazyAnimation) remembered;
        // Repeats the same test with a second composer.changed call, this time for the disposer
        // slot; forced is the constant true picked when the test passes.
        boolean transitionChangedAgain = (changedBits <= 4 || !composerImpl.changed(transition)) && (changed & 6) != 4 ? false : forced;
        // The non-short-circuit | makes changedInstance run even when the transition already
        // counts as changed, so the composer sees the same calls on every pass.
        boolean invalid = composerImpl.changedInstance(deferredAnimation) | transitionChangedAgain;
        Object disposer = composerImpl.rememberedValue();
        if (invalid || disposer == empty) {
            disposer = new LazyAnimationDisposer(transition, deferredAnimation);
            composerImpl.updateRememberedValue(disposer);
        }
        Effects.disposableEffect(deferredAnimation, (Function1) disposer, composerImpl);
        // While seeking, the initial and target values are recomputed from the current segment's
        // two states through valueForState. The spec comes from specForSegment, and all three are
        // pushed into the animation together; a null dataState value skips this.
        if (transition.isSeeking()) {
            AnimTransition.LazyAnimation.AnimationData data = (AnimTransition.LazyAnimation.AnimationData) deferredAnimation.dataState.getValue();
            if (data != null) {
                Function1 valueForState = data.valueForState;
                AnimTransition owner = deferredAnimation.this$0;
                Object initialValue = valueForState.invoke(owner.getSegment().getInitialState());
                Object targetValue = data.valueForState.invoke(owner.getSegment().getTargetState());
                AnimSpec spec = (AnimSpec) data.specForSegment.invoke(owner.getSegment());
                data.animation.updateInitialAndTarget(initialValue, targetValue, spec);
            }
        }
        return deferredAnimation;
    }

    public static final AnimTransition.ChildAnimation rememberAnimatedState(AnimTransition transition, Object initialState, Object targetState, AnimSpec transitionSpec, VectorConverter typeConverter, String label, Composer composer, int changed) {
        RuntimeMarker marker = ComposerDefaults.MARKER;
        // No changed-bit shortcut is used here: the composer is asked about the transition on
        // every call.
        boolean transitionChanged = ((ComposerImpl) composer).changed(transition);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object remembered = composerImpl.rememberedValue();
        EmptyValue empty = RememberMarkers.EMPTY;
        if (transitionChanged || remembered == empty) {
            // The vector is converted from targetState and reset before it is handed to the new
            // ChildAnimation along with initialState.
            AnimVector vector = (AnimVector) ((VectorConverterImpl) typeConverter).toVector.invoke(targetState);
            vector.reset();
            remembered = transition.new ChildAnimation(initialState, vector, typeConverter, label);
            composerImpl.updateRememberedValue(remembered);
        }
        AnimTransition.ChildAnimation animation = (AnimTransition.ChildAnimation) remembered;
        // Seeking updates both ends of the animation; otherwise only the target and spec are
        // passed on.
        if (transition.isSeeking()) {
            animation.updateInitialAndTarget(initialState, targetState, transitionSpec);
        } else {
            animation.updateTarget(targetState, transitionSpec);
        }
        // Both changed calls run because | does not short-circuit; a change to either one rebuilds
        // the disposer.
        boolean invalid = composerImpl.changed(transition) | composerImpl.changed(animation);
        Object disposer = composerImpl.rememberedValue();
        if (invalid || disposer == empty) {
            disposer = new ChildAnimationDisposer(transition, animation);
            composerImpl.updateRememberedValue(disposer);
        }
        Effects.disposableEffect(animation, (Function1) disposer, composerImpl);
        return animation;
    }

    public static final AnimTransition rememberAnimationSource(TransitionSource source, String label, Composer composer, int changed) {
        RuntimeMarker marker = ComposerDefaults.MARKER;
        int changedBits = changed & 0xe ^ 6;
        // This is the same changed-bit test as in rememberDeferredAnimation, applied to the
        // source: a source that counts as changed gets a new AnimTransition.
        int sourceChanged = changedBits > 4 && ((ComposerImpl) composer).changed(source) || (changed & 6) == 4 ? 1 : 0;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object remembered = composerImpl.rememberedValue();
        EmptyValue empty = RememberMarkers.EMPTY;
        if (sourceChanged != 0 || remembered == empty) {
            remembered = new AnimTransition(source, label);
            composerImpl.updateRememberedValue(remembered);
        }
        AnimTransition transition = (AnimTransition) remembered;
        if (source instanceof SeekableSource) {
            // The two branches open groups with different keys, so the slots remembered inside the
            // seekable branch stay apart from those of the plain branch.
            composerImpl.startGroup(1030413636);
            SeekableSource seekable = (SeekableSource) source;
            Object target = seekable.targetState.getValue();
            Object current = seekable.currentState.getValue();
            int sourceChangedAgain = changedBits > 4 && composerImpl.changed(source) || (changed & 6) == 4 ? 1 : 0;
            Object sync = composerImpl.rememberedValue();
            if (sourceChangedAgain != 0 || sync == empty) {
                sync = new SeekStateSync(source, null);
                composerImpl.updateRememberedValue(sync);
            }
            // The launched effect is keyed on the target and current values read just before it.
            Effects.launchedEffect(target, current, (Function2) sync, composerImpl);
            composerImpl.endGroup(false);
        } else {
            composerImpl.startGroup(1030875195);
            // A non-seekable source drives the transition straight to its current state on each
            // composition, with 0 as the changed flags.
            transition.animateTo(source.getState(), composerImpl, 0);
            composerImpl.endGroup(false);
        }
        boolean transitionChanged = composerImpl.changed(transition);
        Object disposer = composerImpl.rememberedValue();
        if (transitionChanged || disposer == empty) {
            disposer = new TransitionDisposer(transition, 1);
            composerImpl.updateRememberedValue(disposer);
        }
        Effects.disposableEffect(transition, (Function1) disposer, composerImpl);
        return transition;
    }

    public static final AnimTransition rememberAnimationFor(Object targetState, String label, Composer composer, int changed, int defaults) {
        if ((defaults & 2) != 0) {
            label = null;
        }
        RuntimeMarker marker = ComposerDefaults.MARKER;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object remembered = composerImpl.rememberedValue();
        EmptyValue empty = RememberMarkers.EMPTY;
        // The transition is created once from the first targetState and is not rebuilt here; later
        // targets reach it only through animateTo.
        if (remembered == empty) {
            remembered = new AnimTransition(targetState, label);
            composerImpl.updateRememberedValue(remembered);
        }
        AnimTransition transition = (AnimTransition) remembered;
        // Since changed & 8 lies within changed & 0xe, the flags become the 0xe bits of changed
        // with 0x30 added; for example, changed 4 gives 0x34.
        transition.animateTo(targetState, composerImpl, changed & 8 | 0x30 | changed & 0xe);
        Object disposer = composerImpl.rememberedValue();
        // Only the EMPTY check guards this disposer, so it is built once, like the transition.
        if (disposer == empty) {
            disposer = new TransitionDisposer(transition, 2);
            composerImpl.updateRememberedValue(disposer);
        }
        Effects.disposableEffect(transition, (Function1) disposer, composerImpl);
        return transition;
    }
}

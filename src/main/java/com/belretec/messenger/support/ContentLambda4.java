/*
 * Holds the arguments of one of two composable calls so they can be replayed later as a
 * two-argument function taking a Composer and a flags value. Each constructor fixes mode and puts
 * its arguments into shared fields whose meaning depends on that mode. In mode 0 invoke calls
 * ContentLayouts.layoutContent, and in mode 1 it calls ModifierResolver.drawImage.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda4 extends Lambda implements Function2 {
    /**
     * Only 0 or 1 is ever set by the constructors. Every value other than 0 goes to the default
     * branch of invoke.
     */
    public final int mode;

    public final Object owner;
    public final Modifier content;
    public final Object callback;
    public final Object extra;
    public final float scale;
    public final Object state;
    public final Object listener;
    public final int flags;
    public final int changed;

    /**
     * Mode 0 stores the layout arguments: callback is a Function2, extra is a ContentFunction,
     * state is a LayoutSpec and listener is an ImageSpec.
     */
    public ContentLambda4(ComposableLambdaImpl owner, Modifier modifier, Function2 function, ContentFunction extraLambda, float fontSize, LayoutSpec layoutDirection, ImageSpec image, int flagsArg, int changedArg) {
        super(2);
        this.mode = 0;
        this.owner = owner;
        content = modifier;
        callback = function;
        extra = extraLambda;
        scale = fontSize;
        state = layoutDirection;
        listener = image;
        flags = flagsArg;
        changed = changedArg;
    }

    /**
     * Mode 1 reuses the same fields with other types: callback holds the content description
     * string, extra an ArrangementHolder, state a ContentScaling and listener an IconDefaults.
     */
    public ContentLambda4(Painter owner, String contentDescription, Modifier modifier, ArrangementHolder modifn, ContentScaling column, float space, IconDefaults arrangement, int flagsArg, int changedArg) {
        super(2);
        this.mode = 1;
        this.owner = owner;
        callback = contentDescription;
        content = modifier;
        extra = modifn;
        state = column;
        scale = space;
        listener = arrangement;
        flags = flagsArg;
        changed = changedArg;
    }

   // Re-runs the captured composable call with the stored arguments on recomposition.
   @Override
   public final Object invoke(Object tnObj, Object flagsObj) {
       switch (this.mode) {
           case 0: {
               Composer tn = (Composer) tnObj;
               ((Number) flagsObj).intValue();
               // The lowest bit of the stored flags is set before updateChangedFlags runs. The
               // target gets that result, while changed is passed through as it was stored.
               int newFlags = IteratorsD.updateChangedFlags(this.flags | 1);
               ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.owner;
              ContentLayouts.layoutContent(lambda, content, (Function2) callback, (ContentFunction) extra, scale, (LayoutSpec) state, (ImageSpec) listener, tn, newFlags, this.changed);
               return Unit.INSTANCE;
           }
           // The casts below work only if the mode-1 constructor filled the fields.
           default: {
               Composer tn = (Composer) tnObj;
               ((Number) flagsObj).intValue();
               int newFlags = IteratorsD.updateChangedFlags(this.flags | 1);
               ModifierResolver.drawImage(
                   (Painter) this.owner,
                   (String) callback,
                   content,
                   (ArrangementHolder) extra,
                   (ContentScaling) state,
                   scale,
                   (IconDefaults) listener,
                   tn,
                   newFlags,
                   this.changed
               );
               return Unit.INSTANCE;
           }
       }
   }
}

/*
 * Static one-line wrappers around platform and library calls: building locale lists and spans,
 * ordinal message formats, setting or clearing an editor's hint locales, reading GL pixels, and
 * completing futures. Each method forwards its arguments unchanged and adds no checks.
 */
package com.belretec.messenger.support;

import android.icu.text.MessageFormat;
import android.opengl.GLES30;
import android.os.LocaleList;
import android.text.style.LocaleSpan;
import android.view.inputmethod.EditorInfo;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class CompatHelpers {

    public static LocaleList newLocaleList(Locale[] localeArray) {
        return new LocaleList(localeArray);
    }

    public static LocaleSpan newLocaleSpan(final LocaleList localeList) {
        return new LocaleSpan(localeList);
    }

    public static Locale firstLocale(final LocaleList localeList) {
        // Returns the entry at index 0, the list's first-priority locale.
        return localeList.get(0);
    }

    public static MessageFormat createOrdinalFormat(final Locale locale) {
        // The pattern formats argument 0 as an ordinal number by the given locale's rules.
        return new MessageFormat("{0,ordinal}", locale);
    }

    public static void clearHintLocales(final EditorInfo editorInfo) {
        editorInfo.hintLocales = null;
    }

    public static void setHintLocales(final EditorInfo editorInfo, final LocaleList localeList) {
        editorInfo.hintLocales = localeList;
    }

    public static void doNothing() {}

    public static void readPixels(final int width, final int height) {
        // Reads from origin 0,0; with this overload the final 0 is a byte offset into the bound
        // pixel pack buffer, not a client array.
        GLES30.glReadPixels(0, 0, width, height, 6408, 5121, 0);
    }

    public static void complete(final CompletableFuture completableFuture, final Object o) {
        completableFuture.complete(o);
    }

    public static void completeExceptionally(final CompletableFuture completableFuture, final HttpException ex) {
        completableFuture.completeExceptionally(ex);
    }

    public static void completeWith(CompletableFuture completableFuture, Response result) {
        // Completes normally with the response itself, whatever status it carries.
        completableFuture.complete(result);
    }

}

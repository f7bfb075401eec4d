/*
 * Static one-line wrappers around platform calls for locale lists, HTML text, pointer icons and
 * futures; each returns the platform result unchanged.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;
import android.view.PointerIcon;

import java.util.concurrent.CompletableFuture;

public abstract class PlatformHelper {

    /**
     * Calls equals on localeList, so that argument must not be null, while obj may be null and
     * then gives false.
     */
    public static boolean localeListEquals(Object obj, LocaleList localeList) {
        return localeList.equals(obj);
    }


    public static Spanned fromHtml(String str) {
        return Html.fromHtml(str, 0);
    }


    public static PointerIcon getSystemIcon(Context context) {
        return PointerIcon.getSystemIcon(context, 1000);
    }


    public static void completeExceptionally(CompletableFuture completableFuture, Throwable th) {
        completableFuture.completeExceptionally(th);
    }
}

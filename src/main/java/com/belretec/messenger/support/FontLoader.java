/*
 * Loads typefaces synchronously, with a bounded cache in front. fetchTypeface returns a cached
 * Typeface for the key if there is one. Otherwise it fetches font data for the request list, folds
 * the fetch status and the per-font result codes into one status, builds a Typeface from the fonts
 * and caches it under the same key. buildCacheKey forms keys from the request identifiers and a
 * style value.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.text.font.TypefaceResult;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
    /**
     * Core size 0, at most one thread and an unbounded queue, so tasks run one at a time; the
     * thread ends after 10000 ms idle.
     */
    public static final ThreadPoolExecutor fontExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new ExecutorThreadFactory(3));
    public static final Object lock = new Object();
    public static final MapContainer requestRegistry = new MapContainer();
    /**
     * Holds up to 16 typefaces, keyed by the string passed to fetchTypeface.
     */
    public static final BoundedCache typefaceCache = new BoundedCache(16);

    static {
        fontExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * Joins one identifier-style entry per request with semicolons: identifiers a and b with style
     * 400 give a-400;b-400. An empty list gives an empty string.
     */
    public static String buildCacheKey(int i, List list) {
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < list.size(); i2++) {
            sb.append(((FontRequestSpec) list.get(i2)).identifier);
            sb.append("-");
            sb.append(i);
            if (i2 < list.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    public static TypefaceResult fetchTypeface(String str, Context context, List list, int i) {
        int i2;
        // The finally block closes this trace section on every return, cache hits included.
        Trace.beginSection(FileSizeFormatter.truncateTraceName("getFontSync"));
        BoundedCache cache = typefaceCache;
        try {
            Typeface typeface = (Typeface) cache.get(str);
            TypefaceResult cached = typeface != null ? new TypefaceResult(typeface) : null;
            if (cached != null) {
                return cached;
            }
            FontFetchResult result;
            try {
                result = FontFetcher.fetch(context, list);
            } catch (PackageManager.NameNotFoundException unused) {
                // A missing package is reported as status -1 instead of being thrown.
                return new TypefaceResult(-1);
            }
            int i3 = result.statusCode;
            List list2 = result.fonts;
            if (i3 != 0) {
                // Fetch status 1 maps to -2, and any other non-zero status maps to -3.
                i2 = i3 != 1 ? -3 : -2;
            } else {
                FontFileInfo[] fontInfos = (FontFileInfo[]) list2.get(0);
                if (fontInfos == null || fontInfos.length == 0) {
                    // If the first request has no font files, the status is 1.
                    i2 = 1;
                } else {
                    // The first non-zero result decides; negative results map to -3
                    i2 = 0;
                    for (FontFileInfo fontInfo : fontInfos) {
                        int code = fontInfo.resultCode;
                        if (code != 0) {
                            i2 = code < 0 ? -3 : code;
                            break;
                        }
                    }
                }
            }
            if (i2 != 0) {
                return new TypefaceResult(i2);
            }
            Typeface createdTypeface;
            // Several requests are combined with fallback only on API 29 and above; otherwise only
            // the first request's fonts are used.
            if (list2.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                Trace.beginSection(FileSizeFormatter.truncateTraceName("TypefaceCompat.createFromFontInfoWithFallback"));
                try {
                    createdTypeface = TypefaceFactory.impl.createFromFontInfoWithFallback(context, list2, i);
                } finally {
                    Trace.endSection();
                }
            } else {
                FontFileInfo[] fontInfos = (FontFileInfo[]) list2.get(0);
                Trace.beginSection(FileSizeFormatter.truncateTraceName("TypefaceCompat.createFromFontInfo"));
                try {
                    createdTypeface = TypefaceFactory.impl.createFromFontFiles(context, fontInfos, i);
                } finally {
                    Trace.endSection();
                }
            }
            // A failed creation returns -3, and nothing is cached.
            if (createdTypeface == null) {
                return new TypefaceResult(-3);
            }
            cache.put(str, createdTypeface);
            return new TypefaceResult(createdTypeface);
        } finally {
            Trace.endSection();
        }
    }
}

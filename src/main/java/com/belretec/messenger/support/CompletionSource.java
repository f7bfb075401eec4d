package com.belretec.messenger.support;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Play services' TaskCompletionSource.
 */
public class CompletionSource<T> extends TaskCompletionSource<T> {
}

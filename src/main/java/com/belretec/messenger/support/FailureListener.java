package com.belretec.messenger.support;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Play services tasks' OnFailureListener.
 */
public interface FailureListener extends OnFailureListener {
}

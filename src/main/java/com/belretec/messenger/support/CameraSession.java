/*
 * Session state plus a reopen call, forced or not, for availability callbacks.
 */
package com.belretec.messenger.support;

/**
 * A camera's open session as its availability callback sees it: the session's state and a reopen.
 */
public abstract class CameraSession {
    public int state;

    public abstract void reopen(boolean force);
}

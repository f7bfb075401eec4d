/*
 * Pairs a command name with its handler; both fields are final and taken unchecked.
 */
package com.belretec.messenger.support;

/**
 * A named internal command of the measurement scripts and the handler that runs it.
 */
public final class InternalCommand {
    public final String name;
    public final Object handler;

    public InternalCommand(String name, Object handler) {
        this.name = name;
        this.handler = handler;
    }
}

/*
 * An abstract base whose subclasses supply a single execute step that takes no arguments.
 */
package com.belretec.messenger.support;

public abstract class Dispatcher {

    public abstract void execute();
}

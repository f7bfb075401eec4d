/*
 * Interface that adds nothing to ActionProvider beyond its own name.
 */
package com.belretec.messenger.support;

public interface TaskSink extends ActionProvider {
}

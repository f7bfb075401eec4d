/*
 * Gives Executor its own type name without adding any methods.
 */
package com.belretec.messenger.support;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {}

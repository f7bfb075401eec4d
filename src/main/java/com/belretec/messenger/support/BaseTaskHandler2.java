/*
 * Subclass adding nothing to BaseTaskHandler; its implicit constructor calls the superclass's
 * no-argument constructor.
 */
package com.belretec.messenger.support;

public class BaseTaskHandler2 extends BaseTaskHandler {}

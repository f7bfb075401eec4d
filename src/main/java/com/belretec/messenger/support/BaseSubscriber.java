/*
 * Concrete final subclass of Subscribers.AbstractSubscriber that adds no members of its own.
 */
package com.belretec.messenger.support;

public final class BaseSubscriber extends Subscribers.AbstractSubscriber {
}

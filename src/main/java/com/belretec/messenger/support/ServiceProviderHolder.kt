/*
 * Open base class that only stores the serviceProvider given to its constructor.
 */
package com.belretec.messenger.support

open class ServiceProviderHolder(val serviceProvider: EmptyMarker2)

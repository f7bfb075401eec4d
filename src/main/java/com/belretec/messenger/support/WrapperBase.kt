package com.belretec.messenger.support

/**
 * Base of an image-request target wrapper; declares no members.
 */
abstract class WrapperBase

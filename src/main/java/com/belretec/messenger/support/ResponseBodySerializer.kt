/*
 * Abstract decoder that turns an OkHttp ResponseBody into a value using the deserializer it is
 * given.
 */
package com.belretec.messenger.support

import okhttp3.ResponseBody

/** The serialization format behind a response converter: decodes a response body with the given deserializer. */
abstract class ResponseBodySerializer {
    abstract fun decode(loader: Deserializer, body: ResponseBody): Any?
}

/*
 * Converts between JSON strings and android.net.Uri values for Moshi, using Uri.parse and
 * Uri.toString.
 */
package com.belretec.messenger.network.adapter

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object UriAdapter {

  @FromJson
  fun fromJson(string: String): Uri {
    return Uri.parse(string)
  }

  @ToJson
  fun toJson(uri: Uri): String {
    return uri.toString()
  }

}

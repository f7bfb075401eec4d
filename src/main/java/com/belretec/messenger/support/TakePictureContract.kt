/*
 * Launches the camera to capture a full image into a Uri supplied by the caller, and reports only
 * whether the capture succeeded.
 */
package com.belretec.messenger.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

open class TakePictureContract : ActivityResultContract<Uri, Boolean>() {

    final override fun createIntent(context: Context, input: Uri): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)

    final override fun parseResult(resultCode: Int, data: Intent?): Boolean {
        // The returned Intent is ignored, because the image is written to the Uri given in
        // createIntent.
        return resultCode == Activity.RESULT_OK
    }

    final override fun getSynchronousResult(context: Context, input: Uri): ActivityResultContract.SynchronousResult<Boolean>? {
        // Returning null means the camera activity is always launched.
        return null
    }
}

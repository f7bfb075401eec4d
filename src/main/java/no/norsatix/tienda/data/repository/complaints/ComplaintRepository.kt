/*
 * Wraps the complaint endpoints and turns network failures and thrown exceptions into
 * DataResult.Error or false results. Before an image is uploaded, it is re-encoded as a JPEG in
 * the app's internal "images" folder, with its pixel count and quality lowered until it fits, and
 * then streamed as a multipart part. That folder is shared state: compressBitmap adds a new file
 * for each upload, and a successful createComplaintReport deletes every file in it, so images must
 * be uploaded before the report is created.
 */
package no.norsatix.tienda.data.repository.complaints

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import no.norsatix.tienda.api.base.NetworkErrorResponse
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.endpoint.ComplaintApi
import no.norsatix.tienda.api.model.error.ErrorApiResponseDto
import no.norsatix.tienda.api.model.orders.OrderComplaintImageResponseDto
import no.norsatix.tienda.api.model.orders.OrderComplaintOptionsRequestDto
import no.norsatix.tienda.api.model.orders.OrderComplaintOptionsResponseDto
import no.norsatix.tienda.api.model.orders.OrderComplaintReportRequestDto
import no.norsatix.tienda.api.util.InputStreamRequestBody
import no.norsatix.tienda.data.model.DataResult

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody

import timber.log.Timber

class ComplaintRepository(
    private val context: Context,
    private val complaintApi: ComplaintApi,
) {

    suspend fun getComplaintOptions(request: OrderComplaintOptionsRequestDto): DataResult<OrderComplaintOptionsResponseDto> {
        return try {
            // A Failure becomes an Error through toException, and any exception thrown by the call
            // is caught and also becomes an Error.
            when (val result = complaintApi.getComplaintOptions(request)) {
                is NetworkResponse.Failure -> DataResult.Error(result.toException())
                is NetworkResponse.Success -> DataResult.Success(result.data)
            }
        } catch (err: Exception) { DataResult.Error(err) }
    }

    suspend fun uploadComplaintImage(uri: Uri): DataResult<OrderComplaintImageResponseDto> {
        val context = context
        val resolver = context.contentResolver

        // Compress if possible.
        val newImageUri = try {
            // Any failure falls back to uploading the original uri. For example, when decodeStream
            // returns null, the !! throws, the exception is logged here, and the picked image is
            // sent unchanged.
            compressBitmap(resolver, uri)
        } catch (e: Exception) {
            Timber.e(e)
            uri
        }

        // Get length
        val length = context.contentResolver
            .openAssetFileDescriptor(newImageUri, "r")?.use { it.length } ?: -1L
        val body = InputStreamRequestBody(
            length,
            "image/jpeg".toMediaType(),
            resolver,
            newImageUri
        )
        // The field name is "image", and the full uri string is sent as the filename.
        val formData = MultipartBody.Part.createFormData(
            "image",
            newImageUri.toString(),
            body
        )
        return try {
            when (val result = complaintApi.postComplaintImage(formData)) {
                is NetworkResponse.Failure -> DataResult.Error(result.toException())
                is NetworkResponse.Success -> DataResult.Success(result.data)
            }
        } catch (err: Exception) { DataResult.Error(err) }

    }

    suspend fun createComplaintReport(request: OrderComplaintReportRequestDto): Boolean {
        try {
            val dto = complaintApi.createComplaintReport(request)
            // The error list is logged only when the failure is an ApiError whose body is an
            // ErrorApiResponseDto. Any other failure returns false without logging.
            when (dto) {
                is NetworkResponse.Failure -> {
                    val errorResult =
                        (dto.errorResponse as? NetworkErrorResponse.ApiError<*>)?.body as? ErrorApiResponseDto
                    val errorList = errorResult?.errorList
                    if (errorList != null) {
                        Timber.e("Errors: $errorList")
                    }
                    return false
                }

                is NetworkResponse.Success -> {
                    // Files are deleted only after the server accepts the report. An exception
                    // thrown during deletion is caught below, so the method returns false.
                    deleteAllImagesAfterUpload()
                }
            }
            return true
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }
    }

    private suspend fun compressBitmap(contentResolver: ContentResolver, imageUri: Uri): Uri =
        withContext(Dispatchers.IO) {
            val bytes = contentResolver.openInputStream(imageUri).use {
                BitmapFactory.decodeStream(it)!!
            }
            var newBitmap = bytes
            val size = newBitmap.width * newBitmap.height
            // The limit applies to area, but the factor scales each side. For example, 20000x10000
            // gives 200,000,000 pixels and a factor of about 0.895, so the result is 17895x8947,
            // about 160 million pixels.
            if (size > 178956970) {
                val areaScaleFactor = 178956970.0 / size.toDouble()
                val newWidth = (newBitmap.width * areaScaleFactor)
                val newHeight = (newBitmap.height * areaScaleFactor)
                Timber.d("Scaling bitmap down to width $newWidth height $newHeight")
                newBitmap = Bitmap.createScaledBitmap(newBitmap, newWidth.toInt(), newHeight.toInt(), true)
                // The original is recycled only when a scaled copy has replaced it. Otherwise
                // newBitmap is the same object and is still needed.
                bytes.recycle()
            }

            val newImageUri = createFileUri()
            val newFile = writeCompressedBitmap(newImageUri, newBitmap, 80, contentResolver)
            // A null result means the written file's length could not be read, so the source uri
            // is used instead.
            newFile ?: imageUri
        }

    /**
     * Overwrites the same file, lowering quality by 5 while the file is at least 2,500,000 bytes
     * and quality is at least 15. Starting from 80, that allows at most 15 writes, ending at
     * quality 10. Returns the uri, or null when the length cannot be read.
     */
    private fun writeCompressedBitmap(
        newImageUri: Uri,
        newBitmap: Bitmap,
        quality: Int,
        contentResolver: ContentResolver,
    ): Uri? {
        // This appears to always be jpeg, keeping it that way
        contentResolver.openOutputStream(newImageUri)?.use {
            Timber.d("Compressing bitmap with quality $quality")
            newBitmap.compress(Bitmap.CompressFormat.JPEG, quality, it)
        }
        var safeUri: Uri? = newImageUri
        val length = context.contentResolver
            .openAssetFileDescriptor(newImageUri, "r")?.use { it.length } ?: return null
        Timber.d("Size is $length")
        // If bitmap is too large, re-attempt compression with lower quality
        if (quality >= 15 && length >= 2500000) {
            safeUri = writeCompressedBitmap(newImageUri, newBitmap, quality - 5, contentResolver)
        }
        return safeUri
    }

    /**
     * Each call creates a new random name under filesDir/images and exposes it through a
     * FileProvider with the authority "<package>.fileprovider", which must be declared for
     * getUriForFile to succeed.
     */
    fun createFileUri(): Uri {
        val newFolder = File(context.filesDir, "images")
        if (!newFolder.exists()) {
            newFolder.mkdirs()
        }
        val newFile = File(newFolder, UUID.randomUUID().toString() + ".jpg")
        return FileProvider.getUriForFile(
            context,
            "${context.applicationContext.packageName}.fileprovider",
            newFile
        )
    }

    /**
     * Deletes every entry in the folder, including files from earlier uploads. Failures are only
     * logged.
     */
    private suspend fun deleteAllImagesAfterUpload() = withContext(Dispatchers.IO) {
        val imagesFolder = File(context.filesDir, "images")
        if (imagesFolder.exists()) {
            imagesFolder.listFiles()?.forEach {
                val name = it.name
                val didDelete = it.delete()
                Timber.d("File deletion for $name, success: $didDelete")
            }
        }
    }
}

package com.belretec.messenger.support

import android.net.Uri
import com.belretec.messenger.form.without.conversation.data.network.FormsService
import retrofit2.HttpException
import java.net.HttpURLConnection
import kotlin.Result
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.RequestBody

class FormSubmitter(
    private val formsService: FormsService,
    private val fileManager: FileManager
) {

    suspend fun submit(
        tag: String,
        accessKey: String,
        formId: String,
        payload: Map<String, FormFieldValue>
    ): Result<Unit> {
        // Only HttpException is caught; any other exception, including one from reading a file,
        // propagates to the caller.
        return try {
            val parts = buildFormParts(payload)
            // The language argument is always "en".
            formsService.submitForm(accessKey, tag, formId, "en", parts)
            Result.success(Unit)
        } catch (e: HttpException) {
            // A 303 redirect counts as success, so it returns success rather than failure.
            if (e.code() == HttpURLConnection.HTTP_SEE_OTHER) {
                // HTTP 303 See Other - successful redirect response
                Result.success(Unit)
            } else {
                Result.failure(e)
            }
        }
    }

    /**
     * A key with both text and files ends up holding its first file part in place of the text;
     * each further file of the key goes under the key with its index ("key[1]", ...), since the
     * part map keeps one part per name. Files without a uri are skipped.
     */
    suspend fun buildFormParts(payload: Map<String, FormFieldValue>): Map<String, RequestBody> {
        // LinkedHashMap keeps the parts in payload iteration order.
        val parts = LinkedHashMap<String, RequestBody>()
        payload.forEach { (key, formValue) ->
            formValue.text?.let {
                parts[key] = it.toRequestBody("text/plain".toMediaType())
            }
            formValue.files?.forEachIndexed { index, item ->
                item.uri?.let { uri ->
                    val file = fileManager.fileFromUri(Uri.parse(uri))
                    parts[if (index == 0) key else "$key[$index]"] = file.asRequestBody(item.mimeType.toMediaType())
                }
            }
        }
        return parts
    }
}

/*
 * Suspending multipart POST whose target URL is passed on each call through @Url instead of being
 * fixed in the annotation. The caller supplies the Authorization header value, and the body holds
 * one file part.
 */
package com.belretec.messenger.chat.data.network;

import com.belretec.messenger.chat.data.model.FileUploadResponse;
import kotlin.coroutines.Continuation;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import okhttp3.MultipartBody;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import org.jetbrains.annotations.NotNull;

public interface FileUploadService {
    @POST
    @Multipart
    Object uploadFile(@Header("Authorization") @NotNull String authorization, @Url @NotNull String url, @Part @NotNull MultipartBody.Part part, @NotNull Continuation<? super FileUploadResponse> continuation);
}

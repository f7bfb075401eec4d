package com.belretec.messenger.chat.data.network;

import com.belretec.messenger.chat.data.model.FileUploadResponse;
import com.belretec.messenger.support.Continuation;
import com.belretec.messenger.support.Header;
import com.belretec.messenger.support.Multipart;
import com.belretec.messenger.support.MultipartBody;
import com.belretec.messenger.support.POST;
import com.belretec.messenger.support.Part;
import com.belretec.messenger.support.Url;

import org.jetbrains.annotations.NotNull;

public interface FileUploadService {
    /**
     * There is no fixed path: the full target URL is supplied per call, and the Authorization
     * header value is passed through as given.
     */
    @POST
    @Multipart
    Object uploadFile(@Header("Authorization") @NotNull String str, @Url @NotNull String str2, @Part @NotNull MultipartBody.Part part, @NotNull Continuation<? super FileUploadResponse> continuation);
}

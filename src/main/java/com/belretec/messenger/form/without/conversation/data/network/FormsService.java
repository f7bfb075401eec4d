/*
 * Retrofit declarations for fetching a form definition and submitting filled form data, both
 * addressed by organization and endpoint ids; the leading slash makes Retrofit resolve these paths
 * from the host root, ignoring any path in the base URL.
 */
package com.belretec.messenger.form.without.conversation.data.network;

import com.belretec.messenger.form.without.conversation.data.entity.FormDto;
import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Multipart;
import retrofit2.http.Path;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import okhttp3.RequestBody;

import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface FormsService {
    @GET("/v1/schematic-forms/{organizationId}/{endpointId}")
    Object getForm(@Path("organizationId") @NotNull String organizationId, @Path("endpointId") @NotNull String endpointId, @NotNull Continuation<? super FormDto> continuation);

    @POST("/v1/schematic-forms/{organizationId}/{endpointId}/{formVersion}")
    @Multipart
    Object submitForm(@Path("organizationId") @NotNull String organizationId, @Path("endpointId") @NotNull String endpointId, @Path("formVersion") @NotNull String formVersion, @Query("language") String language, @PartMap @NotNull Map<String, RequestBody> map, @NotNull Continuation<? super Unit> continuation);
}

/*
 * Retrofit declaration of one suspending POST that sends a session token request body and decodes
 * the session token response.
 */
package com.belretec.messenger.auth.data.network;

import com.belretec.messenger.auth.data.entity.SessionTokenRequestDto;
import com.belretec.messenger.auth.data.entity.SessionTokenResponseDto;
import retrofit2.http.Body;
import kotlin.coroutines.Continuation;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;

public interface SessionService {
    @POST("v1/messenger/session")
    Object getSessionToken(@Body @NotNull SessionTokenRequestDto sessionTokenRequestDto, @NotNull Continuation<? super SessionTokenResponseDto> continuation);
}

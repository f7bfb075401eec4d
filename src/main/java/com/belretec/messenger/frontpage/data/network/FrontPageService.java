/*
 * Retrofit endpoints that fetch bulletin board content, a bulletin board's URL by id, and all
 * conversations for a session token. Each method takes a Kotlin Continuation as its last
 * parameter, so Retrofit runs it as a suspend call and returns either the decoded DTO or a
 * suspension marker.
 */
package com.belretec.messenger.frontpage.data.network;

import com.belretec.messenger.frontpage.data.entity.AllConversationsDto;
import com.belretec.messenger.frontpage.data.entity.BulletinBoardContentDto;
import com.belretec.messenger.frontpage.data.entity.BulletinBoardUrlDto;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;
import retrofit2.http.Query;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface FrontPageService {
    @GET
    Object getBulletinBoardContent(@Url @NotNull String url, @NotNull Continuation<? super BulletinBoardContentDto> continuation);

    @GET("v1/messenger/session-state")
    Object getAllConversations(@Query("sessionToken") @NotNull String sessionToken, @NotNull Continuation<? super AllConversationsDto> continuation);

    @GET("https://api.bulletins.example/boards/{boardId}")
    Object getBulletinBoardUrl(@Path("boardId") @NotNull String boardId, @NotNull Continuation<? super BulletinBoardUrlDto> continuation);
}

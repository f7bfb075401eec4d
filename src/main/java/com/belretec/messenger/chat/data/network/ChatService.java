/*
 * Retrofit declaration of a suspending GET that loads a conversation's state by its UUID, sends
 * the session token as a query parameter and decodes the reply as conversation history.
 */
package com.belretec.messenger.chat.data.network;

import com.belretec.messenger.chat.data.entity.ConversationHistoryDto;
import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import org.jetbrains.annotations.NotNull;

public interface ChatService {
    @GET("v1/messenger/conversation-state/{conversationUuid}")
    Object getConversationState(@Path("conversationUuid") @NotNull String conversationUuid, @Query("sessionToken") @NotNull String sessionToken, @NotNull Continuation<? super ConversationHistoryDto> continuation);
}

package com.belretec.messenger.frontpage.data.network;

import com.belretec.messenger.frontpage.data.entity.AllConversationsDto;
import com.belretec.messenger.frontpage.data.entity.BulletinBoardContentDto;
import com.belretec.messenger.frontpage.data.entity.BulletinBoardUrlDto;
import com.belretec.messenger.support.Bu0;
import com.belretec.messenger.support.Fy1;
import com.belretec.messenger.support.Xy2;
import com.belretec.messenger.support.ZK1;
import com.belretec.messenger.support.iS;

import org.jetbrains.annotations.NotNull;

/**
 * Retrofit-style service for the front page; each method is a suspend call whose last parameter is
 * the continuation the result resumes.
 */
public interface FrontPageService {
    /**
     * No path is given here, so the full URL comes from the string argument marked for URL
     * substitution.
     */
    @Bu0
    Object getBulletinBoardContent(@Xy2 @NotNull String str, @NotNull iS<? super BulletinBoardContentDto> continuation);

    /**
     * Relative path, resolved against the client's base URL; the session token travels as a query
     * parameter.
     */
    @Bu0("v1/messenger/session-state")
    Object getAllConversations(@ZK1("sessionToken") @NotNull String str, @NotNull iS<? super AllConversationsDto> continuation);

    /**
     * Absolute URL, so the client base URL is ignored; boardId fills the path placeholder.
     */
    @Bu0("https://api.bulletins.example/boards/{boardId}")
    Object getBulletinBoardUrl(@Fy1("boardId") @NotNull String str, @NotNull iS<? super BulletinBoardUrlDto> continuation);
}

/*
 * Retrofit declarations for a chat's messages: paged reading, sending, an introduction message and
 * reporting one message, each returned as a Flowable.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.ChatMessage;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatsApi {
    /**
     * max_id and min_id page by message id around a known message, and order sets the sort;
     * Retrofit leaves out any of them passed as null.
     */
    @GET("api/v1/chats/{chat_id}/chat_messages")
    Flowable<List<ChatMessage>> getChatMessages(@Path("chat_id") String chatId,
                                                @Query("max_id") String maxId,
                                                @Query("min_id") String minId,
                                                @Query("order") String order);

    /**
     * Message fields go as multipart form parts. The Idempotency-Key header lets a retried send
     * carry the same key as the first attempt.
     */
    @Multipart
    @POST("api/v1/chats/{chat_id}/chat_messages")
    Flowable<ChatMessage> sendChat(@Header("Authorization") String authorization,
                                   @Header("Idempotency-Key") String idempotencyToken,
                                   @Path("chat_id") String chatId,
                                   @PartMap Map<String, String> fields);

    @POST("api/v1/chats/{chat_id}/chat_messages/introduction")
    Flowable<ChatMessage> sendIntroduction(@Path("chat_id") String chatId);

    @POST("api/v1/chats/{chat_id}/chat_messages/{chat_message_id}/report")
    Flowable<ChatMessage> reportChat(@Path("chat_id") String chatId,
                                @Path("chat_message_id") String chatMessageId);
}

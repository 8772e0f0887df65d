/*
 * Retrofit interface for direct-message conversations, each returned as a ChatUser: looking one up
 * by its members, fetching by id, listing, updating settings as multipart text fields, and
 * archiving. user_ids[] is sent as one repeated form field per list element, e.g.
 * user_ids[]=a&user_ids[]=b.
 */
package com.pelbetra.base.network.apis;

import android.support.annotation.Nullable;

import com.pelbetra.base.models.ChatUser;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DirectMessagesApi {
    /**
     * Finds the conversation with exactly these users, starting it when there is none.
     */
    @FormUrlEncoded
    @POST("api/v1/direct_messages")
    Flowable<ChatUser> getDirectMessage(@Field("user_ids[]") List<String> userIds);

    @GET("api/v1/direct_messages/{id}")
    Flowable<ChatUser> getDirectMessageById(@Path("id") String id);

    /**
     * A null maxId leaves max_id off the query.
     */
    @GET("api/v1/direct_messages")
    Flowable<List<ChatUser>> getChats(@Query("max_id") @Nullable String maxId);

    /**
     * Each map entry ("chat[unread_count]", "chat[settings][messaging]", ...) is a text part.
     */
    @Multipart
    @PUT("api/v1/direct_messages/{id}")
    Flowable<ChatUser> updateDirectMessage(@Path("id") String id,
                                           @PartMap Map<String, String> fields);

    /**
     * Archiving is a DELETE on the conversation and still answers with its ChatUser.
     */
    @DELETE("api/v1/direct_messages/{id}")
    Flowable<ChatUser> archiveDirectMessage(@Path("id") String id);
}

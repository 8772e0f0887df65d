/*
 * Thin service over the direct messages API: each method forwards its arguments and returns the
 * API's Flowable unchanged, so nothing is sent until it is subscribed.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.network.apis.DirectMessagesApi;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Pass-through to DirectMessagesApi. A conversation is reached either by its users or by its id.
 */
public class DirectMessagingService {
  private final DirectMessagesApi directMessagesApi;

  public DirectMessagingService(@NonNull DirectMessagesApi directMessagesApi) {
    this.directMessagesApi = directMessagesApi;
  }

  public Flowable<ChatUser> getDirectMessage(List<String> userIds) {
    return directMessagesApi.getDirectMessage(userIds);
  }

  public Flowable<ChatUser> getDirectMessageById(String id) {
    return directMessagesApi.getDirectMessageById(id);
  }

  /**
   * A null maxId asks for the newest conversations.
   */
  public Flowable<List<ChatUser>> getChats(@Nullable String maxId) {
    return directMessagesApi.getChats(maxId);
  }

  /**
   * fields is a raw Map handed over as is, so its keys and values are whatever the API call
   * accepts.
   */
  public Flowable<ChatUser> updateDirectMessage(String id, Map fields) {
    return directMessagesApi.updateDirectMessage(id, fields);
  }

  /**
   * Emits the archived conversation as the API answers it.
   */
  public Flowable<ChatUser> archiveDirectMessage(String id) {
    return directMessagesApi.archiveDirectMessage(id);
  }
}

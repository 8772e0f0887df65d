/*
 * Drives a group chat screen by loading a group and connecting a ChatClient to the view. Attach
 * creates the ChatClient and loads the group. connectToChatRoom then fetches the group's chat,
 * gives its id and channel name to the client, and starts loading and feeding messages. The chat
 * methods below pass straight through to that client, so they depend on attach having run first.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.GroupChatContract;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.network.UploadChatManager;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.realtime.AblyClient;
import com.pelbetra.base.utils.realtime.ChatClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

public class GroupChatPresenter extends BaseGroupPresenter<GroupChatContract.View>
    implements GroupChatContract.Presenter {

  private final AblyClient ablyClient;
  private final ChatService chatService;
  private final UploadChatManager uploadManager;

  /**
   * Created anew on each attach and null before the first one.
   */
  private ChatClient chatClient;

  @Inject
  public GroupChatPresenter(@NonNull CommunitiesService communitiesService,
      @NonNull UsersService usersService,
      @NonNull GroupsService groupsService,
      @NonNull AblyClient ablyClient,
      @NonNull ChatService chatService,
      @NonNull UploadChatManager uploadManager,
      @NonNull AnalyticsService analyticsService) {
    super(communitiesService, usersService, groupsService);
    this.ablyClient = ablyClient;
    this.chatService = chatService;
    this.uploadManager = uploadManager;
    this.analyticsService = analyticsService;
  }

  @Override public void onViewAttached(GroupChatContract.View view, String groupId) {
    super.onViewAttached(view);

    // The view is passed for two of the client's parameters.
    chatClient = new ChatClient(chatService, usersService, uploadManager, ablyClient, view, view);

    loadGroup(groupId, view);
  }

  @Override public void onViewDestroyed() {
    // The client keeps its own disposables, separate from the ones added here with addDisposable,
    // so they are cleared explicitly before the super call.
    chatClient.clearDisposables();
    super.onViewDestroyed();
  }

  @Override public void connectToChatRoom(String groupId) {
    addDisposable(groupsService.getGroupChat(groupId).observeOn(AndroidSchedulers.mainThread())
        .subscribe(chat -> {
          // The chat id and channel name are set on the client first. The load and feed calls
          // follow only after both are in place, and the view is told the room is ready last.
          chatClient.setChatId(chat.getId());
          chatClient.setChannelName(chat.getChannelName());
          chatClient.loadMoreChats(true);
          chatClient.feedChats(true);
          view.onChatRoomLoaded();
        }, errorConsumer));
  }

  @Override public void listenForNewChats() {
    chatClient.listenForNewChats();
  }

  @Override public void listenForPresence() {
    chatClient.listenForPresence();
  }

  @Override public void loadMoreChats(boolean liveUpdates) {
    chatClient.loadMoreChats(liveUpdates);
  }

  @Override public void loadHistory(String channelName) {
    chatClient.loadHistory(channelName);
  }

  @Override public void enterChat(boolean showPresence) {
    chatClient.enterChat(showPresence);
  }

  @Override public void leaveChat(boolean showAbsence) {
    chatClient.leaveChat(showAbsence);
  }

  @Override public void sendChat(String body, String replyId, File attachment) {
    chatClient.sendChat(body, replyId, attachment);
  }

  @Override public void reportChat(ChatMessage message, int reason) {
    chatClient.reportChat(message, reason);
  }

  @Override public void feedChats(boolean liveUpdates) {
    chatClient.feedChats(liveUpdates);
  }

  @Override public void logEvent(String action, Map<String, Object> params) {
    if (params != null) {
      // Adds chat context to the caller's map in place, so the map must be mutable. A null map is
      // passed on unchanged. groupId here is an inherited field, not a parameter.
      params.put("chat_id", chatClient.getChatId());
      params.put("chat_type", "group_chat");
      params.put("group_id", groupId);
    }
    super.logEvent(action, params);
  }
}

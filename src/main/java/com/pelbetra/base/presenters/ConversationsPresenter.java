/*
 * Drives the conversation list. When a view attaches, the presenter subscribes the device to a
 * per-user Firebase messaging topic and listens to the ChatUser stream, so created or updated
 * conversations reach the view on the main thread. Pages of chats come from
 * DirectMessagingService.getChats, with maxId as the cursor. setMaxId advances that cursor and
 * updates canLoadMore after each page, and reload clears both before fetching again. Every
 * subscription is handed to addDisposable.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessaging;
import com.pelbetra.base.contracts.ConversationsContract;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.DirectMessagingService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ConversationsPresenter extends BasePresenter<ConversationsContract.View> implements ConversationsContract.Presenter {

  /**
   * The current user's id fills %s, so a user id of 42 yields the topic users-42-dms.
   */
  private static final String TOPIC_ID = "users-%s-dms";

  private UsersService usersService;

  private CommunitiesService communitiesService;

  private DirectMessagingService directMessagingService;

  /**
   * Id of the last ChatUser in the most recent page, passed to getChats as the cursor. It is null
   * on the first load, after reload, and after a page that comes back null or empty.
   */
  private String maxId;

  /**
   * Becomes false once a page comes back null or empty. loadConversations then does nothing until
   * reload sets it back to true.
   */
  private boolean canLoadMore = true;

  @Inject
  public ConversationsPresenter(
      @NonNull UsersService usersService,
      @NonNull CommunitiesService communitiesService,
      @NonNull DirectMessagingService directMessagingService,
      @NonNull AnalyticsService analyticsService) {
    this.usersService = usersService;
    this.communitiesService = communitiesService;
    this.directMessagingService = directMessagingService;
    this.analyticsService = analyticsService;
  }

  @Override
  public void onViewAttached(ConversationsContract.View view) {
    super.onViewAttached(view);
    // Locale.US keeps the topic text independent of the device locale. This overload calls
    // super.onViewAttached and then the two-argument overload, which calls it again.
    onViewAttached(view, String.format(Locale.US, TOPIC_ID, getCachedUser().getId()));
  }

  @Override
  public void onViewAttached(ConversationsContract.View view, String topic) {
    super.onViewAttached(view);
    // A null or empty topic skips the Firebase subscription, but the ChatUser stream listener
    // below is still registered.
    if (!TextUtils.isEmpty(topic)) {
      FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }
    addDisposable(ChatUser.stream
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(action -> {
            // Only CREATE and UPDATE actions reach the view; every other key is ignored.
            switch (action.getKey()) {
              case CREATE:
              case UPDATE: {
                view.onConversationUpdated(action.getVal());
                break;
              }
              default:
                break;
            }
          }));
  }

  @Override
  public void loadConversations() {
    if (canLoadMore) {
      // Because doOnNext comes after observeOn, setMaxId runs on the main thread before the
      // subscriber. The cursor has therefore already advanced when onConversationsLoaded fires.
      addDisposable(
          directMessagingService.getChats(maxId)
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext(this::setMaxId)
          .subscribe(
              list -> view.onConversationsLoaded(list),
              e -> view.onError(e)));
    }
  }

  @Override
  public void archiveConversation(ChatUser user) {
    // The archive result is forwarded to the view unchanged; errors go to onError.
    addDisposable(
        directMessagingService.archiveDirectMessage(user.getId())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                archived -> view.onConversationArchived(archived),
                e -> view.onError(e)));
  }

  @Override
  public void reload() {
    // Clearing the cursor and the end flag lets the next load start from the beginning, even after
    // an earlier page reported no more data.
    this.maxId = null;
    canLoadMore = true;
    loadConversations();
  }

  @Override
  public User getCachedUser() {
    return usersService.getCurrentUserBlocking();
  }

  @Override
  public Community getCachedCommunity() {
    return communitiesService.getCurrentCommunityBlocking();
  }

  private void setMaxId(List<ChatUser> list) {
    // For a page [a, b, c], maxId becomes c's id and canLoadMore stays true. For null or an empty
    // list, canLoadMore is false and maxId is null.
    this.canLoadMore = list != null && !list.isEmpty();
    if (canLoadMore) {
      this.maxId = list.get(list.size() - 1).getId();
    } else {
      this.maxId = null;
    }
  }

}

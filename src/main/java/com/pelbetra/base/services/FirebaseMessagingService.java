/*
 * Handles incoming push messages. Each message's collapse key selects which local data to refresh:
 * a post, the current user, a group, a chat user or a user's presence. A notification that opens a
 * routing intent built from the message data is then shown, but only when the message carries both
 * a title and a body. Network refreshes run on the io scheduler, deliver on the main thread and
 * ignore errors, and their subscriptions collect in one static CompositeDisposable shared across
 * instances.
 */
package com.pelbetra.base.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.pelbetra.base.R;
import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.rx.Functions;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.GsonFactory;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.UUID;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    /**
     * Created lazily by addDisposable. Because it is static, it is shared by every instance of the
     * service.
     */
    private static CompositeDisposable disposables;

    private static final String COLLAPSE_KEY = "collapse_key";
    private static final String USER_ID = "user_id";
    private static final String COMMUNITY_ID = "community_id";
    private static final String POST_ID = "post_id";
    private static final String GROUP_ID = "group_id";
    private static final String CHAT_USER_ID = "chat_user_id";
    private static final String CREATE = "create";
    private static final String UPDATE = "update";
    private static final String DESTROY = "destroy";

    private static final String CHANNEL_ID = "default_channel_id";
    private static final String CHANNEL_NAME = "Default";
    private static final String CHANNEL_DESCRIPTION = "The default notification channel";

    /**
     * Maps the wire value of a message's collapse key to a constant. The string values, not the
     * constant names, must match the server, as with CHAT_VERIFIED_MESSAGE, whose value is
     * verified_chat_message.
     */
    public enum CollapseKey {
        COMMENT("comment"),
        COMMENT_VERIFIED("comment_verified"),
        LIKE("like"),
        LIKE_VERIFIED("like_verified"),
        MENTION("mention"),
        GENERIC("generic"),
        FOLLOW("follow"),
        FOLLOW_VERIFIED("follow_verified"),
        POST_FEATURED("post_featured"),
        MEDIA_UPDATE("media_update"),
        DMS("dms"),
        DIRECT_MESSAGE("direct_message"),
        SUBSCRIBED_USER("subscribed_user"),
        USER_UPDATE("user_update"),
        SUBSCRIBED_GROUP("subscribed_group"),
        GROUP_JOIN_REQUEST_APPROVED("group_join_request_approved"),
        CHAT_ACTIVITY("chat_activity"),
        CHAT_MENTION("chat_mention"),
        CHAT_VERIFIED_MESSAGE("verified_chat_message"),
        PRESENCE_UPDATE("presence_update"),
        UNKNOWN("unknown");

        final String value;

        CollapseKey(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Scans the constants one by one. Any unmatched text, including null, yields UNKNOWN, so
         * this never returns null.
         */
        public static CollapseKey fromString(String text) {
            for (CollapseKey key : CollapseKey.values()) {
                if (key.toString().equals(text)) {
                    return key;
                }
            }
            return CollapseKey.UNKNOWN;
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String collapseKey = remoteMessage.getCollapseKey();
        // Title and body stay null for messages without a notification payload. Such messages
        // refresh data but show no notification.
        String title = remoteMessage.getNotification() != null ?
                remoteMessage.getNotification().getTitle() : null;
        String body = remoteMessage.getNotification() != null ?
                remoteMessage.getNotification().getBody() : null;
        Map<String, String> data = remoteMessage.getData();

        // On Android O and later a notification must name a channel, so the default channel is
        // created before anything is posted. Repeating this for each message reuses the same
        // channel id.
        if (AndroidUtils.canTarget(Build.VERSION_CODES.O)) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(CHANNEL_DESCRIPTION);
            getNotificationManager().createNotificationChannel(channel);
        }

        onMessageReceived(collapseKey, title, body, data);
    }

    /**
     * Also callable with fields that are already extracted. Keys without a case here, such as
     * GENERIC, FOLLOW, DIRECT_MESSAGE and UNKNOWN, refresh nothing but still reach the
     * notification step.
     */
    public void onMessageReceived(String collapseKey, String title, String body, Map<String, String> data) {
        CollapseKey key = getCollapseKey(collapseKey);
        switch (key) {
            case CHAT_ACTIVITY:
            case CHAT_VERIFIED_MESSAGE:
            case CHAT_MENTION:
            case GROUP_JOIN_REQUEST_APPROVED:
                updateGroup(data);
                break;
            case DMS:
                updateChatUser(data);
                break;
            case COMMENT:
            case COMMENT_VERIFIED:
            case LIKE:
            case LIKE_VERIFIED:
            case MENTION:
            case POST_FEATURED:
            case MEDIA_UPDATE:
                updatePost(data);
                break;
            case USER_UPDATE:
                updateUser();
                break;
            case PRESENCE_UPDATE:
                updatePresence(data);
                break;
            // Subscribed-user messages are handled as post updates and refresh the post named by
            // post_id.
            case SUBSCRIBED_USER:
                updatePost(data);
                break;
        }

        // The whole data map is serialized so the tapped notification can route to its target.
        // A random request code gives each notification its own PendingIntent, so a later
        // intent's extras do not replace earlier ones.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, UUID.randomUUID().hashCode(),
                        IntentFactory.route(this, GsonFactory.defaultGson().toJson(data)),
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        sendNotification(pendingIntent, title, body, data);
    }

    @SuppressLint("InlinedApi")
    private void sendNotification(@NonNull PendingIntent contentIntent,
                                  @Nullable String title, @Nullable String body,
                                  @NonNull Map<String, String> data) {

        // Both title and body must be non-empty; otherwise nothing is posted. Notifications that
        // share a group_key value in the data are grouped together.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(body)) {
            Notification notification = new NotificationCompat.Builder(FirebaseMessagingService.this, CHANNEL_ID)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.mipmap.ic_notification_white)
                    .setContentIntent(contentIntent)
                    .setGroup(data.get("group_key"))
                    .build();
            // A random id keeps each notification separate instead of replacing an earlier one
            // that has the same id.
            getNotificationManager().notify(UUID.randomUUID().hashCode(), notification);
        }
    }

    private void updatePost(Map<String, String> data) {
        // Nothing is requested without a post id. A fetched post is published to Post.stream on
        // the main thread, and failures are dropped.
        if (TextUtils.isEmpty(data.get(POST_ID))) return;
        addDisposable(getPotatoApplication().getAppComponent()
                .postService().post(data.get(POST_ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Post.stream::accept, Functions.emptyErrorConsumer()));
    }

    private void updateUser() {
        // reloadMe only signals completion, so toSingleDefault turns success into one value, which
        // becomes a CHANGED_USER event on the application stream. A failed reload publishes
        // nothing.
        addDisposable(getPotatoApplication().getAppComponent()
                .usersService().reloadMe()
                .toSingleDefault(true)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(nothing -> new ApplicationEvent<>(ApplicationEvent.Key.CHANGED_USER))
                .subscribe(PotatoApplication.stream::onNext, Functions.emptyErrorConsumer()));
    }

    private void updateGroup(Map<String, String> data) {
        // The fetched group is discarded, so only the request itself is made, and errors are
        // ignored.
        if (TextUtils.isEmpty(data.get(GROUP_ID))) return;
        addDisposable(getPotatoApplication().getAppComponent()
                .groupsService().getGroup(data.get(GROUP_ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(group -> { }, Functions.emptyErrorConsumer()));
    }

    private void updateChatUser(Map<String, String> data) {
        // The data must carry an action entry, because switching on a null string throws
        // NullPointerException. Unrecognised actions return without publishing anything.
        Action.Key key;
        switch(data.get("action")) {
            case CREATE:
                key = Action.Key.CREATE;
                break;
            case UPDATE:
                key = Action.Key.UPDATE;
                break;
            case DESTROY:
                key = Action.Key.DESTROY;
                break;
            default:
                return;
        }

        // The chat user is parsed from JSON carried in the message and published synchronously on
        // the calling thread, with no network request.
        String chatUserJson = data.get("chat_user");
        ChatUser chatUser = GsonFactory.defaultGson().fromJson(chatUserJson, ChatUser.class);
        ChatUser.stream.onNext(new Action<>(key, chatUser));
    }

    private void updatePresence(Map<String, String> data) {
        // Skipped when there is no user id. Otherwise the presence client is told directly, with
        // no subscription to track.
        if (TextUtils.isEmpty(data.get(USER_ID))) return;
        getPotatoApplication().getAppComponent()
                .presenceClient()
                .presenceChanged(data.get(USER_ID));
    }

    private BasePotatoApplication getPotatoApplication() {
        // The cast requires the application to be a BasePotatoApplication; otherwise it throws
        // ClassCastException.
        return ((BasePotatoApplication)getApplication());
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static CollapseKey getCollapseKey(String key) {
        return CollapseKey.fromString(key);
    }

    private static void addDisposable(Disposable disposable) {
        // Creates the shared container on first use, and every refresh subscription is added to
        // it.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }
}

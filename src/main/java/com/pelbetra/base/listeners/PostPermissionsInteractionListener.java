/*
 * Handles post card interactions for a viewer who lacks group permissions: most actions start one
 * shared intent instead of doing their usual work. The constructor builds that intent once,
 * through IntentFactory.groupPermissions with the redirect group id. Comment, like, likes, share,
 * menu, content, media, hashtag and mention callbacks all start it. User clicks open the intent
 * IntentFactory.user builds from the user's id, and URLs go to a detail dialog or open directly.
 * Follow and logging callbacks do nothing.
 */
package com.pelbetra.base.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelbetra.base.activities.DetailUrlDialog;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.UrlUtils;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.PostCardView;

import java.util.Map;

public class PostPermissionsInteractionListener implements PostCardView.OnInteractionListener {

    private final Context context;
    /**
     * Built once in the constructor and reused by every gated callback, so the redirect group id
     * stays fixed for this listener's lifetime.
     */
    private final Intent intent;

    public PostPermissionsInteractionListener(Context context, String redirectGroupId) {
        this.context = context;
        this.intent = IntentFactory.groupPermissions(context, redirectGroupId);
    }

    @Override
    public void onUserClicked(User user) {
        context.startActivity(IntentFactory.user(context, user.id));
    }

    @Override
    public void onCommentClicked(Post post, View view, boolean reply) {
        context.startActivity(intent);
    }

    /**
     * Follow clicks are ignored rather than sent to the shared intent.
     */
    @Override
    public void onFollowClicked(User user) { }

    @Override
    public void onLiked(Post post, View view) {
        context.startActivity(intent);
    }

    @Override
    public void onLikesClicked(Post post) {
        context.startActivity(intent);
    }

    @Override
    public void onShareClicked(Post post) {
        context.startActivity(intent);
    }

    @Override
    public void onMenuClicked(Post post) {
        context.startActivity(intent);
    }

    @Override
    public void onContentClicked(Post post, View view) {
        context.startActivity(intent);
    }

    @Override
    public void onMediaClicked(Post post) {
        context.startActivity(intent);
    }

    @Override
    public void url(LinkedTextView.ClickableUrlSpan span, UrlMeta meta) {
        DetailUrlDialog dialog = new DetailUrlDialog(context);
        dialog.setMeta(meta);
        dialog.setSpan(span);
        // The dialog is given this listener, so anything it reports back reaches the handlers
        // here.
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public void url(String url) {
        // Plain URLs are not gated by the shared intent; they open right away through UrlUtils.
        UrlUtils.openUrl(context, url);
    }

    @Override
    public void hashtag(String hashtag) {
        context.startActivity(intent);
    }

    @Override
    public void mention(String username) {
        context.startActivity(intent);
    }

    /**
     * Impression and event logging are no-ops for this listener.
     */
    @Override
    public void logImpression(View view, Post post) { }

    @Override
    public void logEvent(String event, Map<String, Object> properties) { }
}

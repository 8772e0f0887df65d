/*
 * Base activity that answers post card interactions with default behaviour. Navigation actions
 * start activities from IntentFactory: user profiles, likes lists, post detail, hashtags and
 * full-screen media. URL spans open a detail dialog that reports back to this activity, and plain
 * URL text goes to UrlUtils. Likes, follows and the post menu do nothing here, and subclasses can
 * override any handler.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.view.View;

import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.UrlUtils;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.PostCardView;

public abstract class PostInteractionActivity<P extends LanteniaPresenter> extends InjectedActivity<P> implements PostCardView.OnInteractionListener {

    @Override
    public void onLiked(Post post, View cell) {
        // allow subclasses to override
    }

    @Override
    public void onUserClicked(User user) {
        // Opens the profile by the user's id; mention below opens a user by the mention text
        // instead.
        startActivity(IntentFactory.user(this, user.id));
    }

    @Override
    public void onFollowClicked(User user) {
        // allow subclasses to override
    }

    @Override
    public void onLikesClicked(Post post) {
        startActivity(IntentFactory.likes(this, post.id));
    }

    @Override
    public void onMenuClicked(Post post) {
        // allow subclasses to override
    }

    @Override
    public void onShareClicked(Post post) {
        IntentFactory.share(this, post);
    }

    @Override
    public void onContentClicked(Post post, View cell) {
        //allow subclasses to override
        startActivity(IntentFactory.posts(this, post, false));
    }

    @Override
    public void onMediaClicked(Post post) {
        // Starts two activities as a stack, with full-screen media on top of the post detail, so
        // leaving the media lands on the post.
        startActivities(new Intent[] {
                IntentFactory.posts(this, post.getId(), false),
                IntentFactory.fullscreenMedia(this, post)
        });
    }

    @Override
    public void onCommentClicked(Post post, View view, boolean openKeyboard) {
        // allow subclasses to override
        startActivity(IntentFactory.posts(this, post, openKeyboard));
    }

    @Override
    public void url(LinkedTextView.ClickableUrlSpan span, UrlMeta meta) {
        // The dialog receives this activity as its listener, so its actions come back through the
        // handlers here.
        DetailUrlDialog detailUrlDialog = new DetailUrlDialog(this);
        detailUrlDialog.setMeta(meta);
        detailUrlDialog.setSpan(span);
        detailUrlDialog.setListener(this);
        detailUrlDialog.show();
    }

    @Override
    public void url(String text) {
        UrlUtils.openUrl(this, text);
    }

    @Override
    public void hashtag(String text) {
        startActivity(IntentFactory.hashtag(this, text, true));
    }

    @Override
    public void mention(String text) {
        startActivity(IntentFactory.user(this, text));
    }

    @Override
    public void logImpression(View cell, Post post) {
        // Passes null as the third argument of logPostImpression.
        logPostImpression(cell, post, null);
    }
}

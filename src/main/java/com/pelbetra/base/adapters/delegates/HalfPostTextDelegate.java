/*
 * Binds a text Post into a half-width card: the author row, the text, and a single open action
 * shared by every tappable part. Subclasses change only getLayoutResource and setupMedia, so the
 * image and video cards inherit onBindViewHolder and the ViewHolder unchanged. Each bind also logs
 * an impression through the listener.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.HalfPostTextView;
import com.pelbetra.base.views.HalfUserView;
import com.pelbetra.base.views.PostCardView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Half-width card of a text post: its author and text. A tap opens the post and logs the view
 * under the event name the list gives; the image and video cards add their media to this.
 */
public class HalfPostTextDelegate extends AdapterDelegate<Model> {

    protected final Community community;
    protected final PostCardView.OnInteractionListener listener;
    /**
     * Event name logged on a tap, supplied by the list so the same card can report under different
     * screens.
     */
    private final String viewedEvent;

    public HalfPostTextDelegate(Context context, Community community, PostCardView.OnInteractionListener listener, String viewedEvent) {
        super(context);
        this.community = community;
        this.listener = listener;
        this.viewedEvent = viewedEvent;
    }

    @Override
    public boolean isDelegateForItem(Model item, int position, List<Model> items) {
        // Matches only postType text. Image, video and live posts fall to their own delegates.
        return item instanceof Post && "text".equals(((Post) item).postType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Goes through getLayoutResource, so a subclass gets its own layout with this ViewHolder.
        return new ViewHolder(inflater.inflate(getLayoutResource(), parent, false));
    }

    @LayoutRes
    int getLayoutResource() {
        return R.layout.delegate_half_post_text;
    }

    @Override
    public void onBindViewHolder(Model item, int position, RecyclerView.ViewHolder holder) {
        final Post post = (Post) item;
        final ViewHolder postHolder = (ViewHolder) holder;

        postHolder.userView.setup(post.user, community, listener);
        postHolder.textView.setup(post, community, listener);

        // Built once per bind and shared by the card, the text and any media, so each of them
        // opens the post first and then logs viewedEvent with type post.
        View.OnClickListener open = view -> {
            listener.onContentClicked(post, view);
            Map<String, Object> params = new HashMap<>();
            params.put("type", "post");
            listener.logEvent(viewedEvent, params);
        };
        postHolder.itemView.setOnClickListener(open);
        postHolder.textView.setOnClickListener(open);
        // Runs after open exists, so a subclass can attach it to its media view.
        setupMedia(post, postHolder, open);

        // Runs on every bind, including rebinds of a recycled row.
        listener.logImpression(postHolder.itemView, post);
    }

    /**
     * Text cards have no media.
     */
    void setupMedia(Post post, ViewHolder holder, View.OnClickListener open) {
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onDestroy() {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final HalfUserView userView;
        final HalfPostTextView textView;
        /**
         * Only the image and video layouts hold it; null on a text card.
         */
        final AppCompatImageView mediaView;

        ViewHolder(View view) {
            super(view);
            userView = view.findViewById(R.id.delegate_half_post_user);
            textView = view.findViewById(R.id.delegate_half_post_text);
            mediaView = view.findViewById(R.id.delegate_half_post_media);
        }
    }
}

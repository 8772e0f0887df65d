/*
 * Renders a reply post together with a short preview of its own comments. Binding sets up the main
 * comment view and empties the reply container left from a previous bind. It then adds up to three
 * reply views and, when more replies exist, a "previous replies" row at the top that opens the
 * full comment screen. The main view and each added reply view are reported to the listener as
 * impressions.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.text.style.RoundedBackgroundSpan;
import com.pelbetra.base.utils.HumanNumbers;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PostCommentView;
import com.pelbetra.base.views.PostReplyView;

import java.util.List;

public class PostCommentDelegate extends AdapterDelegate<Post> {

    /**
     * Caps the number of inline replies and is also the minimum childrenCount for showing the
     * previous-replies row.
     */
    private static final int MAX_INCLUDED_COMMENT_COUNT = 3;

    private Community community;
    private Context context;
    private PostCardView.OnInteractionListener listener;

    public PostCommentDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(Post item, int position, List<Post> items) {
        return item.isReply();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.delegate_post_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Post item, int position, RecyclerView.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        vh.postReplyView.setup(item, community, listener);
        // A recycled holder still contains the reply views of its earlier post, so they are
        // removed before new ones are added.
        if (vh.replyLayout.getChildCount() > 0) {
            vh.replyLayout.removeAllViews();
        }

        listener.logImpression(vh.postReplyView, item);

        if (item.hasComments()) {
            int count = 0;
            // Each new view is inserted at index 0, so the display order is reversed: comments A,
            // B, C appear top to bottom as C, B, A.
            for (Post post : item.latestComments) {
                ++count;
                PostReplyView postReplyView = new PostReplyView(context);
                postReplyView.setup(post, community, listener);
                vh.replyLayout.addView(postReplyView, 0);
                listener.logImpression(postReplyView, post);
                // Stops after three views even if latestComments holds more.
                if (count == MAX_INCLUDED_COMMENT_COUNT) {
                    break;
                }
            }

            // The row appears only when childrenCount is at least 3. For example, childrenCount 7
            // with 3 shown gives remainingCount 4, while childrenCount 2 with 1 shown adds no row.
            if (item.childrenCount >= MAX_INCLUDED_COMMENT_COUNT) {
                int remainingCount = item.childrenCount - count;
                if (remainingCount > 0) {
                    final View view = generateShowRepliesView(item, vh.replyLayout, remainingCount, item.getVerifiedCommentUser());
                    // Inserted at index 0 after the replies, so it sits above all of them.
                    vh.replyLayout.addView(view, 0);
                }
            }
        }
    }

    private View generateShowRepliesView(Post post, ViewGroup parent, int count, @Nullable String verifiedUsername) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_previous_replies, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.view_previous_replies_text);

        // The plural form is chosen by the raw count, while the number shown is the
        // HumanNumbers.format result.
        SpannableStringBuilder text = new SpannableStringBuilder(context.getResources().getQuantityString(R.plurals.previous_replies, count, HumanNumbers.format(count)));

        // The pill background spans the count's decimal digit count plus one, with an exclusive
        // end. For count 4 the end is 2, so characters 0 and 1 are covered.
        text.setSpan(new RoundedBackgroundSpan(community.getAccentColor(), Color.WHITE), 0, String.valueOf(count).length()+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        if (verifiedUsername != null) {
            ForegroundColorSpan blueTextColor = new ForegroundColorSpan(community.getAccentColor());
            text.append(context.getString(R.string.previous_replies_verified, verifiedUsername));
            // The colored range starts 3 plus the name length before the end and stops before the
            // last character. For example, a 5-letter name in 40-character text colors characters
            // 32 through 38.
            text.setSpan(blueTextColor, text.length() - 3 - verifiedUsername.length(), text.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            text.append(context.getString(R.string.ellipsis));
        }

        textView.setText(text);

        // A tap starts the intent that IntentFactory.comments builds for this post's id.
        view.setOnClickListener(v -> {
            Intent intent = IntentFactory.comments(context, post.id, false, true);
            context.startActivity(intent);
        });

        return view;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delegate_post_comment_comment_view)
        PostCommentView postReplyView;
        @BindView(R.id.delegate_post_comment_reply_layout)
        LinearLayout replyLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Renders posts that report themselves as replies in a RecyclerView list: isDelegateForItem claims
 * them, onCreateViewHolder inflates the reply row, and onBindViewHolder hands each post to the
 * row's PostReplyView. The community and interaction listener are fixed at construction and reused
 * for every row.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PostReplyView;

import java.util.List;

public class CommentReplyDelegate extends AdapterDelegate<Post> {

  private Community community;
  private PostCardView.OnInteractionListener listener;

  public CommentReplyDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
    super(context);
    this.community = community;
    this.listener = listener;
  }

  @Override
  public boolean isDelegateForItem(Post item, int position, List<Post> items) {
    // Only the post's own reply flag decides; position and the rest of the list are not consulted.
    return item.isReply();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View v = inflater.inflate(R.layout.delegate_comment_reply, parent, false);
    return new ViewHolder(v);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
  }

  @Override
  public void onBindViewHolder(Post item, int position, RecyclerView.ViewHolder viewHolder) {
    // The cast expects a holder made by onCreateViewHolder above; any other holder type would
    // throw ClassCastException.
    ViewHolder vh = (ViewHolder) viewHolder;
    vh.postReplyView.setup(item, community, listener);
  }

  @Override
  public void onDestroy() {

  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.delegate_comment_reply_reply_view) PostReplyView postReplyView;

    public ViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }
  }
}

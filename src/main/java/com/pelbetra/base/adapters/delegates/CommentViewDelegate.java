/*
 * Renders posts flagged as comments: isDelegateForItem selects them, onCreateViewHolder inflates
 * the comment row, and onBindViewHolder passes each post to the row's PostCommentView. The
 * community and listener given at construction go to every row. The recycling and destroy hooks do
 * nothing, so rows keep no state beyond the bound view.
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
import com.pelbetra.base.views.PostCommentView;

import java.util.List;

public class CommentViewDelegate extends AdapterDelegate<Post> {

  private Community community;
  private PostCardView.OnInteractionListener listener;

  public CommentViewDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
    super(context);
    this.community = community;
    this.listener = listener;
  }

  @Override
  public boolean isDelegateForItem(Post item, int position, List<Post> items) {
    // Selection rests only on isComment(); position and neighbouring items are ignored.
    return item.isComment();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View v = inflater.inflate(R.layout.delegate_comment_view, parent, false);
    return new ViewHolder(v);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
  }

  @Override
  public void onBindViewHolder(Post item, int position, RecyclerView.ViewHolder viewHolder) {
    ViewHolder vh = (ViewHolder) viewHolder;
    // setup receives the same community and listener for every row, so interactions from any
    // comment reach one listener.
    vh.postCommentView.setup(item, community, listener);
  }

  @Override
  public void onDestroy() {

  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.delegate_comment_view_comment_view) protected PostCommentView postCommentView;

    public ViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }
  }
}

/*
 * Shows a footer row after the last post that the user taps to request more posts. The holder's
 * loading flag decides which of its two views is visible. Bind, click and recycle each set the
 * flag and then call displayState so the views match it.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Post;

import java.util.List;

public class LoadMoreDelegate extends AdapterDelegate<Post> {

    private OnLoadMoreListener loadMoreListener;

    public LoadMoreDelegate(Context context, OnLoadMoreListener listener) {
        super(context);
        this.loadMoreListener = listener;
    }

    @Override
    public boolean isDelegateForItem(Post item, int position, List<Post> items) {
        // Matches only the position one past the end: with 10 posts the footer is at position 10.
        // The item itself is not inspected.
        return position == items.size(); // footer after the last item
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.delegate_load_more, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Post item, int position, RecyclerView.ViewHolder holder) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Every bind starts idle with the text showing, so a holder reused after a tap does not
        // keep its spinner.
        viewHolder.loading = false;
        viewHolder.displayState();
        viewHolder.text.setOnClickListener(v -> {
            // With no listener a tap does nothing and the footer stays idle.
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
                // Hiding the text removes the only click target until a later bind or recycle
                // resets loading.
                viewHolder.loading = true; // prevent user from reclicking
                viewHolder.displayState();
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Resetting here as well means a recycled footer never comes back showing the spinner.
        ViewHolder loadMoreHolder = (ViewHolder) holder;
        loadMoreHolder.loading = false;
        loadMoreHolder.displayState();
    }

    @Override
    public void onDestroy() {

    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_load_more_text)
        protected TextView text;
        @BindView(R.id.delegate_load_more_progress)
        protected ProgressBar progressBar;

        boolean loading;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Exactly one of the two views is visible: the progress bar while loading, the text
         * otherwise.
         */
        void displayState() {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            text.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }
}

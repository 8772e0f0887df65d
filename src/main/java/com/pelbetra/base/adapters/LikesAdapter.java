/*
 * Likes list adapter that shows each Like in a LikeView tinted with the community's accent colour
 * and passes taps to a Listener along with the like's user. getMinId returns the id of the last
 * loaded like, or null when the list is empty.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.LikeView;

public class LikesAdapter extends BaseRecyclerAdapter<Like> {

    /**
     * Optional and set after construction through setListener; because it is read at click time,
     * rows bound earlier also reach a listener set later.
     */
    private Listener listener;
    private Community community;
    private Context context;

    public LikesAdapter(Context context, Community community) {
        this.context = context;
        this.community = community;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_likes_like_view, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Like like = getItem(position);

        viewHolder.likeView.setLike(like);
        viewHolder.likeView.setAccentColor(community.getAccentColor());
        // The click handler captures the Like bound now; rebinding the holder replaces it with one
        // for the new item.
        viewHolder.likeView.setOnClickListener(v -> {
            if (listener != null) {
                listener.user(like.user);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Nullable
    public String getMinId() {
        return items.isEmpty() ? null : items.get(items.size() - 1).id;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_likes_like_view)
        protected LikeView likeView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface Listener {
        void user(User user);
    }

}

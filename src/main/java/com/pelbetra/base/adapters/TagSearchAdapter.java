/*
 * Shows a single flat list that mixes hashtags and plain-string section titles. getItemViewType
 * tells them apart by type, onCreateViewHolder builds a HashtagView or a padded TextView in code,
 * and onBindViewHolder fills it. Search results go in as one untitled block through addAll.
 * Featured and trending tags are added item by item, each section behind its title string.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.presenters.SearchTagPresenter;
import com.pelbetra.base.views.HashtagView;

import java.util.List;
import java.util.Map;

/**
 * Hashtag search results, or the featured and trending tags, each of those under its title. Items
 * are hashtags and, for titles, strings.
 */
public class TagSearchAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * View types, chosen only by whether an item is a Hashtag, so every other item is treated as a
     * title String.
     */
    private static final int VIEW_TITLE = 0;
    private static final int VIEW_HASHTAG = 1;

    private final Context context;
    private final Listener listener;
    /**
     * Colour of the section titles, applied at bind time.
     */
    @ColorInt private int accentColor;

    public TagSearchAdapter(@NonNull Context context, Listener listener, @NonNull List<Hashtag> hashtags) {
        this.context = context;
        this.listener = listener;
        // The initial hashtags go straight into the base lists, with no title row.
        items.addAll(hashtags);
        set.addAll(hashtags);
    }

    public void setAccentColor(@ColorInt int accentColor) {
        this.accentColor = accentColor;
        // Rebinds every row, since the colour is read only in onBindViewHolder.
        notifyDataSetChanged();
    }

    /**
     * Appends search results, without a title, so an empty search leaves the list empty.
     */
    public void addSearchSection(List<Hashtag> hashtags) {
        addAll(hashtags);
    }

    public void addTrendingAndFeaturedSection(Map<String, List<Hashtag>> hashtags) {
        // Featured always comes before trending. A key missing from the map gives null, and
        // addSection then adds neither the title nor any rows.
        addSection(R.string.adapter_tag_search_featured, hashtags.get(SearchTagPresenter.FEATURED));
        addSection(R.string.adapter_tag_search_trending, hashtags.get(SearchTagPresenter.TRENDING));
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof Hashtag ? VIEW_HASHTAG : VIEW_TITLE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_HASHTAG) {
            HashtagView view = new HashtagView(context);
            // Built in code with no parent to inflate against, so the layout params are set here
            // to make each row span the list's width.
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) { };
        }
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The dp value is converted to pixels for the screen: at density 2.0, 16dp gives 32px, and
        // the bottom padding is half of that, 16px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        title.setPadding(padding, padding, padding, padding / 2);
        return new RecyclerView.ViewHolder(title) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        if (item instanceof Hashtag) {
            Hashtag hashtag = (Hashtag) item;
            ((HashtagView) holder.itemView).setHashtag(hashtag);
            // Reset on every bind because holders are recycled, so the lambda must capture the
            // hashtag now in this row. The listener may be null and is checked on each click.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTouchHashtag(hashtag);
                }
            });
        } else {
            TextView title = (TextView) holder.itemView;
            // Safe only while titles are the sole non-Hashtag items, as addSection ensures.
            title.setText((String) item);
            title.setTextColor(accentColor);
        }
    }

    /**
     * Items are added one by one, so a tag both featured and trending shows in each section.
     */
    private void addSection(int titleRes, List<Hashtag> hashtags) {
        if (hashtags == null || hashtags.isEmpty()) {
            return;
        }
        add(context.getString(titleRes));
        for (Hashtag hashtag : hashtags) {
            add(hashtag);
        }
    }

    public interface Listener {
        void onTouchHashtag(Hashtag hashtag);
    }
}

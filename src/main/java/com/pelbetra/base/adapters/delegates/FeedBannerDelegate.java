/*
 * Renders FeedBanner items of a mixed Model list as a banner row with an icon, title, body and an
 * optional dismiss button. The adapter asks isDelegateForItem to route an item here, then calls
 * onCreateViewHolder to inflate the row and onBindViewHolder to fill it. Clicks on the row or the
 * button are forwarded to the BannerInteractionsListener given at construction.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.models.Model;

import java.util.List;

public class FeedBannerDelegate extends AdapterDelegate<Model> {

    private BannerInteractionsListener listener;
    private Context context;

    public FeedBannerDelegate(Context context, BannerInteractionsListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Routing uses only the runtime type; position and the list are ignored.
     */
    @Override
    public boolean isDelegateForItem(Model item, int position, List<Model> items) {
        return item instanceof FeedBanner;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent) {
        View viewInflate = inflater.inflate(R.layout.delegate_feed_banner, parent, false);
        return new FeedBannerDelegate.BannerViewHolder(viewInflate);
    }

    @Override
    public void onBindViewHolder(Model item, int position, RecyclerView.ViewHolder viewHolder) {
        BannerViewHolder holder = (BannerViewHolder) viewHolder;
        FeedBanner banner = (FeedBanner) item;

        // Falls back to the launcher icon resource when the banner icon's standard-resolution URL
        // is null or empty, since TextUtils.isEmpty treats both as empty.
        Glide.with(context)
                .load(TextUtils.isEmpty(banner.getBannerIcon().getStandardResolution()) ? R.mipmap.ic_launcher : banner.getBannerIcon().getStandardResolution()).into(holder.icon);
        holder.title.setText(banner.getTitle());
        holder.body.setText(banner.getBody());
        // GONE rather than INVISIBLE, so non-dismissible banners don't reserve space for the
        // button.
        holder.button.setVisibility(banner.isDismissible() ? View.VISIBLE : View.GONE);

        // Listeners are replaced on every bind, so a recycled holder always reports the banner it
        // currently shows.
        holder.itemView.setOnClickListener(view -> listener.onBannerClick(banner));

        holder.button.setOnClickListener(view -> listener.onBannerDismiss(view, banner));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_feed_banner_icon)
        AppCompatImageView icon;
        @BindView(R.id.delegate_feed_banner_title)
        protected TextView title;
        @BindView(R.id.delegate_feed_banner_body)
        protected TextView body;
        @BindView(R.id.delegate_feed_banner_button)
        protected AppCompatImageButton button;

        /**
         * Binding runs once per holder at creation, not on each bind.
         */
        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface BannerInteractionsListener {
        void onBannerClick(FeedBanner banner);

        void onBannerDismiss(View view, FeedBanner banner);
    }
}

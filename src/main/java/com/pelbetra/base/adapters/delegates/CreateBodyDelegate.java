/*
 * Shows body entries of a create list whose file this delegate accepts. Each row has a decoded
 * image, a caption with position and MIME type, a remove action and a drag handle.
 * onBindViewHolder runs the holder's three setup steps in turn. The image step loads the file
 * through Glide without disk caching, then resizes the view to the bitmap's aspect ratio with
 * height capped at 280dp. Removal is reported to the listener given at construction.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelbetra.base.R;
import com.pelbetra.base.models.CreateItem;
import com.pelbetra.base.utils.AndroidUtils;

import java.util.List;

public class CreateBodyDelegate extends AbstractCreateDelegate {

  private Context context;
  private AbstractCreateDelegate.Listener listener;

  public CreateBodyDelegate(@NonNull Context context, Listener listener) {
    super(context);

    // Holders use this context for strings, drawables and Glide, so Glide requests follow the
    // application's lifetime rather than an activity's.
    this.context = context.getApplicationContext();
    this.listener = listener;
  }

  @Override
  public boolean isDelegateForItem(CreateItem item, int position, List<CreateItem> items) {
    // Both the BODY type and isValidDelegateForFile must pass; a body item whose file is rejected
    // is not claimed here.
    return item.getType().equals(CreateItem.Type.BODY) && isValidDelegateForFile(item.getFile());
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View v = inflater.inflate(R.layout.delegate_create_body, parent, false);
    return new ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(CreateItem item, int position, RecyclerView.ViewHolder viewHolder) {
    ViewHolder vh = (ViewHolder) viewHolder;
    vh.setUpMeta(item);
    vh.setUpImage(item);
    vh.setUpDragIcon();
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {

  }

  @Override
  public void onDestroy() {

  }

  protected class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.delegate_create_body_image_view) protected ImageView imageView;
    @BindView(R.id.delegate_create_body_meta_title) protected TextView metaTitle;
    @BindView(R.id.delegate_create_body_meta_remove) protected TextView metaRemove;
    @BindView(R.id.delegate_create_body_drag_icon) protected ImageView dragIcon;

    private SimpleTarget<Bitmap> imageTarget;

    ViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }

    void setUpMeta(CreateItem createItem) {
      // The caption shows the adapter index, which counts any rows before this one and is
      // NO_POSITION (-1) while the holder has no adapter position.
      metaTitle.setText(context.getString(R.string.delegate_create_body_meta, getAdapterPosition(), createItem.getMime()));
      metaRemove.setText(context.getString(R.string.delegate_create_body_remove));
      metaRemove.setOnClickListener(v -> {
        if (listener != null) listener.remove(createItem);
      });
    }

    void setUpImage(CreateItem createItem) {
      RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
          .error(R.drawable.ic_error);

      // Clearing the previous request stops a slow load for an earlier item from landing in this
      // recycled holder.
      if (imageTarget != null) Glide.with(context).clear(imageTarget);

      imageTarget = Glide.
          with(context)
          .applyDefaultRequestOptions(options)
          .asBitmap()
          .load(Uri.fromFile(createItem.getFile()))
          .into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
              imageView.setImageBitmap(resource);
              // The sizing is queued on the view's message queue after the bitmap is set, rather
              // than run inside the callback.
              imageView.post(() -> {
                // By then the holder may have started a newer load; a stale target returns without
                // touching the layout.
                if (imageTarget != this) return;

                int imageWidth = resource.getWidth();
                int imageHeight = resource.getHeight();

                int newWidth = imageView.getWidth();
                // Height follows the bitmap's aspect ratio: a 1200x800 bitmap in a 600px-wide view
                // gives 800*600/1200 = 400px, before the cap below.
                int newHeight = (imageHeight * newWidth) / imageWidth;

                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)imageView.getLayoutParams();
                lp.width = newWidth;
                // Tall images are capped at 280dp while the width is kept, so a capped image no
                // longer matches the bitmap's ratio.
                lp.height = Math.min(newHeight, AndroidUtils.dpToPx(280));

                imageView.setLayoutParams(lp);
                imageView.requestLayout();
                itemView.requestLayout();
              });
            }
          });
    }

    void setUpDragIcon() {
      Drawable img = ContextCompat.getDrawable(context, R.drawable.ic_sort_drag);
      // SRC_ATOP tints the icon's opaque pixels light gray and keeps its transparent areas.
      img.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
      dragIcon.setImageDrawable(img);
    }
  }
}

/*
 * Inflates its own badge layout and binds the count text; setPost both writes the count and
 * decides whether the whole view is shown.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Post;

/**
 * Badge with the number of a post's attachments, shown only when it has more than one.
 */
public class MultiMediaIconView extends RelativeLayout {

    @BindView(R.id.view_multi_media_icon_text) protected TextView textView;

    public MultiMediaIconView(Context context) {
        this(context, null);
    }

    public MultiMediaIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiMediaIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_multi_media_icon, this, true);
        ButterKnife.bind(this, this);
    }

    public void setPost(Post post) {
        // The text is always set, but with 3 attachments the badge shows "3", while with 0 or 1
        // the view becomes GONE and takes no layout space.
        int count = post.getAttachments().size();
        textView.setText(String.valueOf(count));
        setVisibility(count > 1 ? VISIBLE : GONE);
    }
}

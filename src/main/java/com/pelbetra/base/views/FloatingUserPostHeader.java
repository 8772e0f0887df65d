/*
 * A card header naming a post's author and age, which appears once a RecyclerView's first row has
 * scrolled away. The constructor reads a styleable flag to pick a post or comment layout, inflates
 * and binds it, and tints the arrow light gray. attachToRecyclerHeaderView drives visibility from
 * scrolling, setUp fills the avatar, name and time from a Post, and setAction sends taps on every
 * part to one listener.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class FloatingUserPostHeader extends CardView {
    @BindView(R.id.view_floating_user_header_card) protected CardView cardView;
    @BindView(R.id.view_floating_user_header_icon) protected AppCompatRoundedImageView icon;
    @BindView(R.id.view_floating_user_header_name) protected TextView name;
    @BindView(R.id.view_floating_user_header_date) protected TextView date;
    @BindView(R.id.view_floating_user_header_arrow) protected ImageView arrow;


    public FloatingUserPostHeader(@NonNull Context context) { this(context, null); }

    public FloatingUserPostHeader(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FloatingUserPostHeader(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Must run before inflation, since the chosen layout decides which views exist to bind.
        int layoutResource = getLayoutResource(context, attributeSet);

        View view = LayoutInflater.from(getContext()).inflate(layoutResource, this, true);
        ButterKnife.bind(this, view);

        // tint arrow
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_back);
        drawable.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
        arrow.setImageDrawable(drawable);
    }

    public void attachToRecyclerHeaderView(RecyclerView recyclerView) {
        final LinearLayoutManager layoutMngr = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Shown while row 0 is off screen and hidden once it is the first visible row
                // again; the cast above requires a LinearLayoutManager.
                setVisibility( layoutMngr.findFirstVisibleItemPosition() > 0 ? VISIBLE : GONE );
            }
        });
    }

    public void setUp(Post post) {
        User user = post.user;

        // The avatar load is skipped when the context is no longer alive, leaving the icon
        // unchanged.
        if ( AndroidUtils.isContextAlive(getContext()) ) {
            Glide.with(getContext())
                .load(user.getSquareIcon())
                .into(icon);
        }

        // bind name
        int nounId;
        // Depth picks the post, comment or reply string for 0, 1 or 2; any other depth throws
        // IllegalArgumentException before the name or date changes.
        if ( post.ancestryDepth == 0 ) {
            nounId = R.string.view_floating_user_post_header_post;
        } else if ( post.ancestryDepth == 1 ) {
            nounId = R.string.view_floating_user_post_header_comment;
        } else if ( post.ancestryDepth == 2 ) {
            nounId = R.string.view_floating_user_post_header_reply;
        } else {
            throw new IllegalArgumentException("Post cannot have ancestry outside of 0, 1, or 2");
        }
        String nounType = getContext().getString(nounId);

        String text = String.format(Locale.getDefault(), "%s's %s", user.getUsernameDisplay(), nounType);
        name.setText(text);

        // bind date
        text = new PrettyTime().formatDuration(post.getCreatedAt().toDate());
        // An empty duration falls back to the "now" string.
        text = TextUtils.isEmpty(text) ? getContext().getString(R.string.view_floating_user_post_header_now) : text;
        // Prefixes a bullet and a space to the time text.
        text = String.format(Locale.getDefault(), "\u2022 %s", text);
        date.setText(text);
    }

    public void setAction(OnClickListener action) {
        // Every child gets the same listener, so a tap anywhere on the card runs the action.
        cardView.setOnClickListener(action);
        icon.setOnClickListener(action);
        name.setOnClickListener(action);
        date.setOnClickListener(action);
        arrow.setOnClickListener(action);
    }

    @Override
    public void setVisibility(int visibility) {
        // Haptic feedback fires only on a change to VISIBLE, so repeated scroll events that keep
        // it visible stay silent.
        if ( visibility != getVisibility() && visibility == VISIBLE ) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }

        super.setVisibility(visibility);
    }

    @LayoutRes
    public int getLayoutResource(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        // Index 0 is the first attribute of the FloatingUserPostHeader styleable; when it is
        // present and true the comment layout is used, otherwise the post layout.
        TypedArray values = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.FloatingUserPostHeader, 0, 0);
        try {
            if ( values.hasValue(0) ) {
                boolean isComment = values.getBoolean(0, false);
                if (isComment) {
                    return R.layout.view_floating_user_header_comment;
                }
            }

            // default
            return R.layout.view_floating_user_header_post;

        } finally {
            // Recycled in finally so the TypedArray is released on both return paths.
            values.recycle();
        }
    }
}

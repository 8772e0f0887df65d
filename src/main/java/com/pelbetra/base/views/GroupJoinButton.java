/*
 * A join button whose look comes from a group's membership and type. setGroup stores the group and
 * a text colour that contrasts with the group colour, then maps the group to one of four state
 * codes. setState reads both stored values, so it depends on setGroup having set them first. Each
 * visible state paints the background, text and lock icon; the hidden state only hides the whole
 * view. A click listener set on the button is also set on its three children, so a tap on any of
 * them reaches the same handler.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;

public class GroupJoinButton extends RelativeLayout {

    /**
     * Internal codes passed to setState; only setGroup chooses among them.
     */
    private static final int STATE_JOIN_OPEN = 0;
    private static final int STATE_JOIN_GATED = 1;
    private static final int STATE_PENDING = 2;
    private static final int STATE_HIDDEN = 3;

    @BindView(R.id.view_group_join_background)
    protected RelativeLayout backgroundLayout;
    @BindView(R.id.view_group_join_lock)
    protected AppCompatImageView lockIcon;
    @BindView(R.id.view_group_join_text)
    protected TextView textView;

    private Group group;
    /**
     * Contrast colour for text and the lock icon on the filled backgrounds: white over a dark
     * group colour, black over a light one.
     */
    private int colorFilter;

    public GroupJoinButton(Context context) {
        this(context, null);
    }

    public GroupJoinButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupJoinButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View child = inflate(getContext(), R.layout.view_group_join, this);
        ButterKnife.bind(this, child);
    }

    public void setGroup(Group group) {
        this.group = group;
        colorFilter = ContextCompat.getColor(getContext(), ColorUtils.isColorDark(group.getColor()) ? android.R.color.white : android.R.color.black);
        // A pending request takes precedence over the group type, so a pending user of an open
        // group sees the pending look and not the join action.
        if (GroupJoinRequest.State.PENDING.equals(group.getMembership())) {
            setState(STATE_PENDING);
        } else {
            switch (group.getGroupType()) {
                case OPEN: {
                    setState(STATE_JOIN_OPEN);
                    break;
                }
                // GATED and CLOSED share the locked look: same join text plus a tinted lock icon.
                case GATED:
                case CLOSED: {
                    setState(STATE_JOIN_GATED);
                    break;
                }
                case RESTRICTED: {
                    setState(STATE_HIDDEN);
                    break;
                }
            }
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Setting a listener on each child also makes that child clickable, so the tap is handled
        // whichever child it lands on; the children are bound in the constructor, before any
        // caller can reach this.
        super.setOnClickListener(l);
        lockIcon.setOnClickListener(l);
        textView.setOnClickListener(l);
        backgroundLayout.setOnClickListener(l);
    }

    private void setState(int state) {
        String text = null;
        Drawable background = null;
        switch (state) {
            case STATE_JOIN_OPEN: {
                lockIcon.setVisibility(GONE);
                background = ContextCompat.getDrawable(getContext(), R.drawable.bg_group_join_button_solid);
                // SRC_IN tints the solid shape with the group colour and keeps its outline.
                background.setColorFilter(group.getColor(), PorterDuff.Mode.SRC_IN);
                textView.setTextColor(colorFilter);
                text = getContext().getString(R.string.view_group_join_button_action);
                break;
            }
            case STATE_JOIN_GATED: {
                lockIcon.setVisibility(VISIBLE);
                lockIcon.setImageResource(R.mipmap.ic_lock);
                background = ContextCompat.getDrawable(getContext(), R.drawable.bg_group_join_button_solid);
                background.setColorFilter(group.getColor(), PorterDuff.Mode.SRC_IN);
                textView.setTextColor(colorFilter);
                lockIcon.setColorFilter(colorFilter);
                text = getContext().getString(R.string.view_group_join_button_action);
                break;
            }
            case STATE_PENDING: {
                // The pending look is a white rounded fill with a rounded outline in the group
                // colour drawn over it; the stroke width of 3 is in pixels, while the 64 dp radius
                // is converted.
                GradientDrawable backgroundBottom = new GradientDrawable();
                backgroundBottom.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
                backgroundBottom.setCornerRadius(AndroidUtils.dpToPx(64));

                GradientDrawable backgroundTop = new GradientDrawable();
                backgroundTop.setCornerRadius(AndroidUtils.dpToPx(64));
                backgroundTop.setStroke(3, group.getColor());
                LayerDrawable ld = new LayerDrawable(new Drawable[]{backgroundBottom, backgroundTop});
                background = ld;
                lockIcon.setVisibility(GONE);
                // Text takes the group colour, not the contrast colour, because it sits on the
                // white fill.
                textView.setTextColor(group.getColor());
                text = getContext().getString(R.string.activity_group_view_join_pending);
                break;
            }
            case STATE_HIDDEN: {
                // The other states set the view visible again when they are applied.
                setVisibility(GONE);
                return;
            }
            default:
                // An unknown code leaves the view exactly as it was.
                return;
        }
        // Reached only by the three visible states, which undoes an earlier hidden state.
        setVisibility(VISIBLE);
        backgroundLayout.setBackground(background);
        textView.setText(text);
    }
}

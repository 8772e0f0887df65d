/*
 * A pill-shaped view that shows a member count or a play/pause icon over a background tinted by
 * whether there are new messages. Each public setter returns early on an unchanged value,
 * otherwise updates shared flags and calls redraw, which repaints text, icon and background from
 * those flags. redraw also queues a reset after two seconds that leaves detailed mode and shows
 * the count text again. The new-message tint uses the colour stored by setUp, so setUp should run
 * before messages are turned on.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.utils.HumanNumbers;

public class GroupChatPill extends LinearLayout {

    /**
     * Idle background is the light gray, scrolling switches to the darker one, and new messages
     * override both with the set-up colour.
     */
    private static final int COLOR_L_GRAY = Color.parseColor("#DEDEDE");
    private static final int COLOR_D_GRAY = Color.parseColor("#BBBBBB");

    @BindView(R.id.view_chat_pill_container)
    protected FrameLayout container;
    @BindView(R.id.view_chat_pill_state)
    protected AppCompatTextView txtState;
    @BindView(R.id.view_chat_pill_state_ico)
    protected AppCompatImageView imgState;
    private @ColorInt
    int color;
    private boolean detailed;
    private boolean messages;
    private boolean scroller;
    /**
     * A Handler built with no Looper binds to the constructing thread, normally the UI thread, so
     * the delayed reset touches views on that thread.
     */
    private Handler handler = new Handler();
    private int members;

    public GroupChatPill(Context context) {
        this(context, null);
    }

    public GroupChatPill(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupChatPill(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_chat_pill, this, true);
        ButterKnife.bind(this, this);
    }

    public void setUp(@ColorInt int color, View.OnClickListener activate) {
        this.color = color;
        txtState.setTextColor(Color.WHITE);
        imgState.setColorFilter(Color.WHITE);
        container.setOnClickListener(activate);
        txtState.setOnClickListener(activate);
        imgState.setOnClickListener(activate);
    }

    public void setMessages(boolean newMessages) {
        if (messages == newMessages) {
            return;
        }
        messages = newMessages;
        redraw();
    }

    public void setScroller(boolean scrolling) {
        // Ignored while detailed, so the member label stays up until the reset clears detailed;
        // otherwise the icon replaces the count text.
        if (scroller == scrolling || detailed) {
            return;
        }
        imgState.setVisibility(View.VISIBLE);
        txtState.setVisibility(View.GONE);
        scroller = scrolling;
        redraw();
    }

    public void setDetailed(boolean isDetailed) {
        if (detailed == isDetailed) {
            return;
        }
        // A count of 0 or below becomes 1 before the plural label can be built from it.
        members = Math.max(1, members);
        detailed = isDetailed;
        redraw();
    }

    public void setMembers(int members) {
        if (this.members == members) {
            return;
        }
        // A new count brings the text back in place of any icon shown by setScroller.
        imgState.setVisibility(View.GONE);
        txtState.setVisibility(View.VISIBLE);
        this.members = members;
        redraw();
    }

    private void redraw() {
        setText(detailed);
        setImage(scroller);
        setBackgroundColoring(messages);
        // A posted runnable is queued with what 0, so this sees a reset that is still pending. For
        // example, a redraw at 0 ms posts a reset for 2000 ms; a redraw at 1500 ms posts nothing,
        // and the reset still fires at 2000 ms.
        if (handler.hasMessages(0)) {
            return;
        }
        handler.postDelayed(() -> {
            // Clears detailed directly instead of through setDetailed, then repaints with the
            // current scroller and messages flags.
            imgState.setVisibility(View.GONE);
            txtState.setVisibility(View.VISIBLE);
            detailed = false;
            setText(detailed);
            setImage(scroller);
            setBackgroundColoring(messages);
        }, 2000);
    }

    private void setText(boolean newDetailed) {
        // In detailed mode the raw count chooses the plural form and the formatted count fills it;
        // otherwise only the formatted number is shown.
        txtState.setText(newDetailed ? getResources().getQuantityString(R.plurals.view_chat_pill_members, members, HumanNumbers.format(members)) : HumanNumbers.format(members));
    }

    private void setImage(boolean newScroller) {
        if (detailed) {
            return;
        }
        imgState.setImageResource(newScroller ? R.mipmap.ic_hard_pause : R.mipmap.ic_hard_play);
    }

    private void setBackgroundColoring(boolean newMessages) {
        // mutate gives this container its own drawable state so recolouring does not reach other
        // users of the same resource; the cast requires the layout to give the container a
        // GradientDrawable background.
        GradientDrawable background = (GradientDrawable) container.getBackground().mutate();
        background.setColor(newMessages ? color : scroller ? COLOR_D_GRAY : COLOR_L_GRAY);
        container.setBackground(background);
    }
}

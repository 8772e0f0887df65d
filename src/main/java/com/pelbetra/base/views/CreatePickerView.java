/*
 * Shows a picker action with a counter of picked items out of a fixed limit of 10. The constructor
 * inflates the layout, binds the two text views, caches the link and gray colors and the add icon,
 * and hides the view. setUp wires the action tap to a Listener, and each actualize call shows or
 * hides the view and restyles the action for the current count.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.utils.AndroidUtils;

public class CreatePickerView extends RelativeLayout {
    @BindView(R.id.view_create_picker_action) protected TextView pickerAction;
    @BindView(R.id.view_create_picker_counter) protected TextView pickerCounter;

    private int colorLink;
    private int colorGray;
    private Drawable drawable;


    public CreatePickerView(Context context) { this(context, null); }
    public CreatePickerView(Context context, AttributeSet attributeSet) { this(context, attributeSet, 0); }
    public CreatePickerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // Inflates straight into this layout so the bound ids resolve inside it; the bind call
        // must come after it.
        LayoutInflater.from(context).inflate(R.layout.view_create_picker, this, true);
        ButterKnife.bind(this, this);

        colorLink = ContextCompat.getColor(getContext(), R.color.link);
        colorGray = ContextCompat.getColor(getContext(), R.color.text_gray);
        drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_multi_media_add);

        // Stays hidden until actualize is called with shouldDisplay true.
        setVisibility(GONE);
    }


    public void setUp(Listener listener) {
        // The listener is captured here; a null listener makes taps do nothing.
        pickerAction.setOnClickListener((v) -> {
            if ( listener != null ) {
                listener.pickMoreItems();
            }
        });
    }

    public void actualize(boolean shouldDisplay, int currentPickerLength) {
        if ( shouldDisplay ) {
            setVisibility(VISIBLE);

            // Below the limit the action is enabled: 9 gives true, while 10 or more gives false,
            // so the action and its icon turn gray and it stops taking taps.
            boolean enabled = (currentPickerLength < 10);

            int color = enabled ? colorLink : colorGray;
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }

            pickerCounter.setText( getContext().getString(R.string.view_create_picker_limit, currentPickerLength, 10) );
            pickerAction.setTextColor(color);
            pickerAction.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            pickerAction.setCompoundDrawablePadding( AndroidUtils.dpToPx(8) );
            pickerAction.setEnabled(enabled);
        } else {
            setVisibility(GONE);
        }
    }

    public interface Listener {
        void pickMoreItems();
    }
}

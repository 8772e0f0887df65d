/*
 * Does all its work in the constructor: it inflates the layout into itself, binds the container
 * and the text, and then paints both from the group.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.utils.ColorUtils;

/**
 * A group's name as a tag in its own colour in the slide menu; a tap runs the given listener.
 */
public class GroupMenuTagView extends LinearLayout {

    @BindView(R.id.group_menu_tag_container) protected LinearLayout container;
    @BindView(R.id.group_menu_tag_text_view) protected TextView textView;

    public GroupMenuTagView(Context context, Group group, OnClickListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_group_menu_tag, this, true);
        // bind(this) looks the ids up inside this view, so it must come after the inflate that
        // adds them.
        ButterKnife.bind(this);

        textView.setText(group.getName());
        // ColorUtils picks the text colour from the group's colour, so the name stays readable on
        // that background.
        textView.setTextColor(ColorUtils.getTextColorForBackground(group.getColor()));
        container.setBackgroundColor(group.getColor());
        // The listener goes on the container rather than on this view, so taps are taken by the
        // coloured area.
        container.setOnClickListener(listener);
    }
}

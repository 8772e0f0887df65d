package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A component used to display a title, an icon and page indicators
 */
public class HoneyNavigationView extends RelativeLayout {

    /**
     * Holds the current indicator views and is rebuilt on every setIndicators call.
     */
    protected List<View> views = new ArrayList<>();

    @BindView(R.id.view_honey_navigation_icon) protected ImageView imgIcon;
    @BindView(R.id.view_honey_navigation_title) protected TextView txtTitle;
    @BindView(R.id.view_honey_navigation_container) protected LinearLayout container;

    public HoneyNavigationView(Context context){
        this(context, null);
    }
    public HoneyNavigationView(Context context, AttributeSet attributeSet){
        this(context, attributeSet, 0);
    }
    public HoneyNavigationView(Context context, AttributeSet attributeSet, int i){
        super(context, attributeSet, i);
        LayoutInflater.from(context).inflate(R.layout.view_honey_navigation, this, true);
        ButterKnife.bind(this, this);
    }

    public void setTitle(@ColorInt int colour, @StringRes int strRes, Object... args){
        setTitle(colour, getContext().getString(strRes), args);
    }

    /**
     * Dynamic string support
     * @param str The input string
     * @param args The strings used to override template placeholders
     */
    public void setTitle(@ColorInt int colour, String str, Object... args){
        // Formats the title with the configuration locale; the args fill the placeholders in str.
        txtTitle.setText(String.format(getResources().getConfiguration().locale, str, args));
        txtTitle.setTextColor(colour);
    }

    /**
     * Used to set the icon of the HoneyNavigationView
     * @param drawableId The drawable id for the icon
     * @param listener A listener for events on the icon
     */
    public void setIcon(@DrawableRes int drawableId, View.OnClickListener listener){
        imgIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableId));
        // A null listener leaves the icon visible but with no click handler.
        imgIcon.setOnClickListener(listener);
        imgIcon.setVisibility(View.VISIBLE);
    }

    /**
     * This method will set the colour and number of indicator views
     * @param colour The colour of the selected view
     * @param count The total amount of views
     * @param selected The view index that has been selected
     */
    public void setIndicators(@ColorInt int colour, int count, int selected){
        // Clears old indicators so that repeated calls replace them instead of adding more.
        container.removeAllViews();
        views.clear();

        // Every indicator is 30 by 2 dp with 2 dp of side margin, so five indicators span 5 × 34 =
        // 170 dp. A single params object is shared by all of them.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AndroidUtils.dpToPx(30), AndroidUtils.dpToPx(2));
        lp.setMargins(AndroidUtils.dpToPx(2), 0, AndroidUtils.dpToPx(2), 0);

        for(int i = 0; i < count; i++){
            View v = new View(getContext());
            v.setLayoutParams(lp);
            // A selected index outside 0 to count-1 leaves every indicator grey; a count of zero
            // or less adds none.
            v.setBackgroundColor(i == selected ? colour : Color.LTGRAY);
            container.addView(v);
            // Keeps the indicators drawn above the icon and title children of this RelativeLayout.
            container.bringToFront();
            views.add(v);
        }
    }


}

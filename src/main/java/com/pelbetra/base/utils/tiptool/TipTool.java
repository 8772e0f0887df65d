/*
 * Walks a view hierarchy looking for leaf views whose string tag matches a known Tip's id
 * resource, then shows a HintCase overlay that highlights the first eligible one. showFor posts
 * the walk on a main-looper Handler, and showTooltip displays the hint and records it in shared
 * state (idShowing, isShowing, showCount, showDate). canShow reads that same state, and
 * markAsSeen, fired when a hint closes, persists the id so that tip never appears again. A config
 * boolean resource gates both showFor and markAsSeen.
 */
package com.pelbetra.base.utils.tiptool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.joanfuentes.hintcase.HintCase;
import com.joanfuentes.hintcase.RectangularShape;
import com.joanfuentes.hintcaseassets.contentholderanimators.FadeInContentHolderAnimator;
import com.joanfuentes.hintcaseassets.contentholderanimators.FadeOutContentHolderAnimator;
import com.joanfuentes.hintcaseassets.shapeanimators.RevealCircleShapeAnimator;
import com.joanfuentes.hintcaseassets.shapeanimators.RevealRectangularShapeAnimator;
import com.joanfuentes.hintcaseassets.shapeanimators.UnrevealCircleShapeAnimator;
import com.joanfuentes.hintcaseassets.shapes.CircularShape;
import com.pelbetra.base.R;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.CommunitiesService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TipTool {
    /**
     * parseTag matches this prefix with contains, so it may appear anywhere inside a tag string.
     */
    private static final String TIP = "tip::";

    /**
     * Set this as a tag in your xml to avoid View traversal
     */
    private static final String TIP_NO_TRAVERSE = TIP + "no_traverse";

    /**
     * Given in milliseconds, this is the minimum gap between the last tip shown and a restricted
     * tip.
     */
    private static final int MIN_SHOW_TIME = 15000;
    /**
     * This cap applies to tips of every kind shown by this instance, but only restricted tips are
     * checked against it.
     */
    private static final int MAX_SHOW_COUNT = 5;
    /**
     * Given in milliseconds, this delay is used when showFor is called with delay set to true.
     */
    private static final int RUNNER_DELAY = 5000;

    /**
     * These single-letter codes feed Tip.highlight and choose the cutout shape in showTooltip's
     * switch.
     */
    private static final String CUTOUT_CIRCLE = "C";
    private static final String CUTOUT_RECTANGLE = "R";
    private static final String CUTOUT_NONE = "N";

    protected Preferences preferences;
    protected Context context;
    protected Handler handler;
    protected List<Tip> tips;
    protected List<String> seenIds;
    protected int color;
    protected String idShowing;
    protected boolean isShowing;
    protected long showDate;
    protected int showCount;

    public TipTool(Context context, Preferences preferences, CommunitiesService communitiesService) {
        this.context = context;
        this.preferences = preferences;
        // The dismissed list is changed in place by markAsSeen and written back whole each time.
        this.seenIds = preferences.getDismissedTooltipIds();
        this.color = communitiesService.getCurrentCommunityBlocking().getAccentColor();
        // Posting to the main looper makes the view walk and HintCase display run on the UI
        // thread, whichever thread calls showFor.
        this.handler = new Handler(Looper.getMainLooper());
        this.idShowing = null;
        this.isShowing = false;
        this.showCount = 0;
        this.showDate = 0;
        // Order matters because getTipForId returns the first Tip whose id string equals a tag.
        this.tips = new ArrayList<>();
        this.tips.add(Tip.SLIDE_OUT);
        this.tips.add(Tip.CREATE_POST);
        this.tips.add(Tip.SWITCH_PROFILE);
        this.tips.add(Tip.INVITE);
        this.tips.add(Tip.POST_NOTIFICATION);
        this.tips.add(Tip.GROUP_INFO);
    }

    /**
     * Attempts to show a tooltip for every item whose tag indicates its a tip with
     * id e.g.: tip::1
     *
     * @param context activity context
     * @param root    ViewGroup to search
     * @param delay   whether to wait RUNNER_DELAY before searching
     */
    public void showFor(Context context, ViewGroup root, boolean delay) {
        // When the flag is false, nothing is scheduled and the stored context is left unchanged.
        boolean enabled = context.getResources().getBoolean(R.bool.config_tiptool);
        if (enabled) {
            // Replacing the context matters because showTooltip casts it to Activity and resolves
            // strings and drawables from it.
            this.context = context;
            handler.postDelayed(() -> this.recursiveViewFinder(root), delay ? RUNNER_DELAY : 0);
        }
    }

    /**
     * This method marks a particular Tip as seen so it wont be used again.
     */
    public void markAsSeen(String id) {
        boolean enabled = context.getResources().getBoolean(R.bool.config_tiptool);
        if (enabled) {
            // Skipping ids already present avoids duplicates in the persisted list and a needless
            // preferences write.
            if (!contains(seenIds, id)) {
                seenIds.add(id);
                preferences.setDismissedTooltipIds(seenIds);
            }
            // removeCallbacksAndMessages(null) drops every pending post on this handler, including
            // delayed view walks queued by showFor. It only does so when the closed tip is the one
            // currently displayed.
            if (handler != null && id.equals(idShowing)) {
                handler.removeCallbacksAndMessages(null);
            }
            // The flag is cleared whatever id is passed, which allows the next tip to be shown.
            isShowing = false;
        }
    }

    /**
     * Builds and shows the hint for the given view if the tip may be shown
     */
    private void showTooltip(View view, Tip tip) {
        if (canShow(tip)) {
            TipToolContentHolder.Builder builder = new TipToolContentHolder.Builder();
            builder.setStyle(tip.getMedia(context), tip.getTitle(context), tip.getBody(context));
            // The context must be an Activity here, otherwise the cast throws. The overlay is
            // attached to the window's decor view.
            HintCase hc = new HintCase(((Activity) context).getWindow().getDecorView());
            hc.setBackgroundColor(darkenColor(color));
            hc.setHintBlock(builder.build(), new FadeInContentHolderAnimator(), new FadeOutContentHolderAnimator());
            // Closing the hint by any route marks the tip seen, so it is never offered again once
            // persisted.
            hc.setOnClosedListener(() -> this.markAsSeen(tip.getId(this.context)));
            // If highlight matches none of the three codes, no target is set.
            switch (tip.highlight) {
                case CUTOUT_CIRCLE:
                    hc.setTarget(view, new CircularShape(), true);
                    hc.setShapeAnimators(new RevealCircleShapeAnimator(), new UnrevealCircleShapeAnimator());
                    break;
                case CUTOUT_RECTANGLE:
                    hc.setTarget(view, new RectangularShape(), true);
                    hc.setShapeAnimators(new RevealRectangularShapeAnimator(), new UnrevealCircleShapeAnimator());
                    break;
                case CUTOUT_NONE:
                    hc.setTarget(view, true);
                    break;
            }
            hc.show();
            // The state is recorded only after show(). That makes isShowing block every further
            // tip in the rest of the same traversal until markAsSeen clears it.
            idShowing = tip.getId(context);
            isShowing = true;
            showCount++;
            showDate = (new Date()).getTime();
        }
    }

    /**
     * Rules for if there is a tip to show
     */
    private boolean canShow(Tip tip) {
        // A tip is rejected outright while another is displayed or if its id is in the persisted
        // dismissed list.
        if (!isShowing && !contains(seenIds, tip.getId(context))) {
            if (tip.isRestricted()) {
                // showDate starts at 0, so before the first show this difference is the whole
                // current epoch time and passes the check.
                long timeSinceDismiss = (new Date()).getTime() - showDate;
                // Example: with showCount 2 and the last show 10,000 ms ago, 10,000 < 15,000 means
                // false. After 5 shows, restricted tips never appear again for this instance,
                // while unrestricted tips stay unaffected.
                if (showCount >= MAX_SHOW_COUNT || timeSinceDismiss < MIN_SHOW_TIME) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Return true if your resource string id is part of the List<String>
     */
    private boolean contains(List<String> ids, String resource) {
        return ids.contains(resource);
    }

    @ColorInt
    private int darkenColor(@ColorInt int colorInt) {
        float[] hsv = new float[3];
        Color.colorToHSV(colorInt, hsv);
        // Only brightness is cut by 20%; for example, V = 1.0 becomes 0.8, while hue and
        // saturation stay unchanged.
        hsv[2] *= 0.8f; // value component
        // The original alpha is discarded and replaced with 225 of 255, about 88% opaque, so the
        // screen stays partly visible behind the overlay.
        return ColorUtils.setAlphaComponent(Color.HSVToColor(hsv), 225);
    }

    /**
     * This will try to find every view whose tag is a string containing tip::
     * For any secondary ViewGroup's in the hierarchy, it will automatically do the same.
     */
    private void recursiveViewFinder(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); ++i) {
            View view = root.getChildAt(i);
            // A no-traverse tag skips a ViewGroup's whole subtree, or skips a single leaf view.
            if (view.getTag() instanceof String && view.getTag().equals(TIP_NO_TRAVERSE)) {
                continue;
            }
            // ViewGroups are only descended into, never matched, so only leaf views can receive a
            // tooltip. The walk is depth-first in child order.
            if (view instanceof ViewGroup) {
                recursiveViewFinder((ViewGroup) view);
            } else {
                // The whole tag string is kept as the id, prefix included, so it must equal the
                // Tip's id resource text exactly.
                String id = parseTag(view.getTag());
                if (id != null) {
                    Tip tip = getTipForId(id);
                    if (tip != null) {
                        showTooltip(view, tip);
                    }
                }
            }
        }
    }

    /**
     * If the Object is a String and contains tip:: it will be returned, else null returned.
     */
    private String parseTag(Object tag) {
        if (tag instanceof String) {
            String string = (String) tag;
            // The returned string is not trimmed or split; getTipForId needs the complete value.
            if (string.contains(TIP)) {
                return string;
            }
        }
        return null;
    }

    /**
     * Simple helper that attempts to find the corresponding tip via the related resource id
     */
    private Tip getTipForId(String id) {
        for (Tip tip : tips) {
            // Each check resolves the string resource through the current context, so a tag
            // matches only if it equals the resolved resource text.
            if (context.getString(tip.id).equals(id)) {
                return tip;
            }
        }
        return null;
    }

    public enum Tip {
        SLIDE_OUT(R.string.tip_feed_fragment_slideout, R.string.tip_feed_fragment_slideout_title, R.string.tip_feed_fragment_slideout_body, R.drawable.ic_pull_right, CUTOUT_CIRCLE, false),
        CREATE_POST(R.string.tip_main_activity_create, R.string.tip_main_activity_create_title, R.string.tip_main_activity_create_body, null, CUTOUT_CIRCLE, true),
        SWITCH_PROFILE(R.string.tip_main_activity_profile, R.string.tip_main_activity_profile_title, R.string.tip_main_activity_profile_body, null, CUTOUT_CIRCLE, true),
        INVITE(R.string.tip_slideout_menu_invite, R.string.tip_slideout_menu_invite_title, R.string.tip_slideout_menu_invite_body, null, CUTOUT_CIRCLE, false),
        POST_NOTIFICATION(R.string.tip_user_header_post_notification, R.string.tip_user_header_post_notification_title, R.string.tip_user_header_post_notification_body, null, CUTOUT_CIRCLE, true),
        GROUP_INFO(R.string.tip_group_view_header, R.string.tip_group_view_header_title, R.string.tip_group_view_header_body, null, CUTOUT_CIRCLE, false);

        /**
         * This resolved string serves as both the view tag to match and the key stored in the
         * dismissed list.
         */
        @StringRes
        private int id;

        @StringRes
        private int title;

        @StringRes
        private int body;

        /**
         * When media is null, getMedia returns null and the hint shows no image.
         */
        @Nullable
        @DrawableRes
        private Integer media;

        /**
         * The value must be one of the CUTOUT_ codes; any other leaves the hint without a target.
         */
        private String highlight;

        /**
         * When true, the tip is subject to the MAX_SHOW_COUNT and MIN_SHOW_TIME checks in canShow.
         */
        private boolean restricted;

        Tip(@StringRes int id, @StringRes int title, @StringRes int body, @Nullable @DrawableRes Integer media, String highlight, boolean restricted) {
            this.id = id;
            this.title = title;
            this.body = body;
            this.media = media;
            this.highlight = highlight;
            this.restricted = restricted;
        }

        public String getId(Context context) {
            return context.getString(id);
        }

        public String getTitle(Context context) {
            return context.getString(title);
        }

        public String getBody(Context context) {
            return context.getString(body);
        }

        public Drawable getMedia(Context context) {
            if (media != null) {
                return context.getDrawable(media);
            }
            return null;
        }

        public boolean isRestricted() {
            return restricted;
        }

        @NotNull
        @Override
        public String toString() {
            // This returns the numeric resource id as text, not the resolved string that getId
            // yields.
            return String.valueOf(id);
        }
    }
}

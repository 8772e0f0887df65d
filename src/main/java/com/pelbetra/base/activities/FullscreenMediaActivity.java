/*
 * Shows image and video attachments from the launching intent as swipeable fullscreen pages, with
 * a tab strip, a fading control overlay (the HUD) and swipe-to-dismiss. onCreate binds the views,
 * builds one fragment page for each recognised attachment, creates the gesture detector and hides
 * the system bars. onResume applies the immersive flags again and shows the HUD. Touch events
 * passed to setTouches go to the gesture detector; a mostly vertical fling slides the whole screen
 * away and then closes it. On finish, if page 0 is a video, its playback position and autoplay
 * flag are returned to the caller as the result.
 */
package com.pelbetra.base.activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.ViewPagerAdapter;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.fragments.FullscreenImageFragment;
import com.pelbetra.base.fragments.FullscreenVideoFragment;
import com.pelbetra.base.listeners.FullscreenMediaListener;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.models.Attachment;
import com.pelbetra.base.models.MediaAsset;
import com.pelbetra.base.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

import static android.os.Build.VERSION_CODES.KITKAT;
import static android.view.View.SYSTEM_UI_FLAG_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

public class FullscreenMediaActivity extends InjectedActivity implements FullscreenMediaListener {

    private static final String TAG = FullscreenMediaActivity.class.getSimpleName();

    public static final String EXTRA_ATTACHMENTS = "FullscreenMediaActivity.extra_attachments";
    /**
     * The same keys serve twice: they are read from the launch intent for the first video, and
     * written into the result intent by finish.
     */
    public static final String EXTRA_POSITION = "FullscreenMediaActivity.extra_position";
    public static final String EXTRA_AUTOPLAY = "FullscreenMediaActivity.extra_autoplay";

    @BindView(R.id.activity_fullscreen_media_root)
    protected RelativeLayout          rootView;
    @BindView(R.id.activity_fullscreen_media_view_pager)
    protected ViewPager               viewPager;
    @BindView(R.id.activity_fullscreen_media_HUD)
    protected RelativeLayout          controlHUD;
    @BindView(R.id.activity_fullscreen_media_close)
    protected ImageView               closeButton;
    @BindView(R.id.activity_fullscreen_media_tabs)
    protected SmartTabLayout          tabs;

    /**
     * Holds the pages in attachment order, skipping unrecognised types; finish reads page 0 from
     * it.
     */
    protected ViewPagerAdapter adapter;
    /**
     * Stays null until setUpGesture runs in onCreate; setTouches ignores any events that arrive
     * before then.
     */
    protected GestureDetectorCompat detector;

    /**
     * SHOW and HIDE force the overlay to fully opaque or fully transparent; TOGGLE picks one of
     * the two from the overlay's current alpha.
     */
    public enum StateHUD{
        SHOW,
        HIDE,
        TOGGLE
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_media);
        ButterKnife.bind(this);

        setUpViewPager();
        setUpGesture();
        setUpImmersiveScreen();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replaces the pending window transition with a fade each time the activity starts.
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on every resume, not only in onCreate, so the bars are hidden again when
        // the user comes back to this screen.
        setUpImmersiveScreen();
        setStateForHUD(StateHUD.SHOW);
    }

    @Override
    public void finish() {
        // Return the video position so we can resume in whatever activity we came from
        if(!isFinishing() && viewPager != null && adapter != null){
            // Only page 0 can carry a position from the intent (see setUpViewPager). If page 0 is
            // not a video, neither branch sets a result, and the earlier result stays in place.
            if (viewPager.getCurrentItem() == 0 && adapter.getCount() != 0) {

                Fragment fragment = adapter.getItem(0);

                if (fragment instanceof FullscreenVideoFragment) {

                    FullscreenVideoFragment videoFragment = (FullscreenVideoFragment) fragment;

                    Intent data = new Intent();
                    data.putExtra(EXTRA_POSITION, videoFragment.getPlayerPosition());
                    data.putExtra(EXTRA_AUTOPLAY, videoFragment.getPlayerAutoplay());
                    setResult(RESULT_OK, data);
                }
            } else {
                // Any other page, or an empty adapter, reports cancellation with no data.
                setResult(RESULT_CANCELED, null);
            }
            super.finish();
        }
    }

    @Override
    public List<Modal> getModals() {
        return Collections.emptyList();
    }

    @OnClick(R.id.activity_fullscreen_media_close)
    public void close(){
        finish();
    }

    public void animateHUD(final boolean show){
        // Fades over 50 ms to exactly 1 or 0; TOGGLE relies on these exact end values.
        controlHUD.animate().alpha(show ? 1 : 0).setDuration(50).start();
    }

        @Override
    public void setTouches(MotionEvent event){
        if(detector != null){
            detector.onTouchEvent(event);
        }
    }

    @Override
    public void setStateForHUD(StateHUD state){
        switch (state){
            case HIDE:
                animateHUD(false);
                break;
            case SHOW:
                animateHUD(true);
                break;
            case TOGGLE:
                // Shows the HUD only when its alpha is exactly 0; a HUD that is partway through
                // fading counts as visible, so a toggle at that moment hides it.
                animateHUD(controlHUD.getAlpha() == 0);
                break;
        }
    }

    /**
     * Sets up ViewPager and TabLayout
     */
    private void setUpViewPager() {
        List<Attachment> attachments = getAttachments();

        adapter = new ViewPagerAdapter(getSupportFragmentManager());

        for(int i = 0; i < attachments.size(); i++){
            Attachment attachment = attachments.get(i);
            MediaAsset      media = attachment.getAttachment();
            String      mediaType = attachment.getAttachmentContentType();

            // Matches the content type by substring, so "image/png" becomes an image page and
            // "video/mp4" a video page. Any other type adds no page, so page indices can differ
            // from attachment indices.
            if(mediaType.contains("image/")){

                adapter.addFragment(FullscreenImageFragment.newInstance(media), "");

            }else if(mediaType.contains("video/")){

                // Uses the attachment index: only attachment 0 gets the intent's position and
                // autoplay, and any later video starts at 0 without autoplay.
                long position = (i == 0) ? getPosition() : 0;
                boolean autoplay = (i == 0) ? getAutoplay() : false;
                adapter.addFragment(FullscreenVideoFragment.newInstance(media, position, autoplay), "");
            }
        }

        viewPager.setAdapter(adapter);
        // Sets the offscreen limit to the attachment count, so every page's fragment is kept alive
        // rather than rebuilt while swiping.
        viewPager.setOffscreenPageLimit(attachments.size());
        tabs.setViewPager(viewPager);
        // Counts attachments, not built pages: two attachments where one is skipped still show the
        // tab strip, with a single tab.
        tabs.setVisibility(attachments.size() > 1 ? View.VISIBLE : View.GONE);

        // Give the tabs horizontal margins.
        for (int i = 0; i < adapter.getCount(); i++) {
            // Loops over the adapter's pages, so a skipped attachment type gets no tab to style.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabs.getTabAt(i).getLayoutParams();
            // Margins are raw pixels, 10 px left and right, and do not scale with screen density.
            layoutParams.setMargins(10,0,10,0);
            tabs.getTabAt(i).setLayoutParams(layoutParams);
        }
    }

    /**
     * Sets up the gesture detector
     */
    private void setUpGesture() {
        // The listener is an inner class; it reads rootView and calls close() on this activity.
        detector = new GestureDetectorCompat(this,new GestureListener());
    }

    /**
     * Hide the navigation and status bars
     */
    private void setUpImmersiveScreen() {
        // Skipped when canTarget(KITKAT) is false; IMMERSIVE_STICKY first appeared at that API
        // level. The LAYOUT_* flags let the content lay out as though the bars were already
        // hidden.
        if(AndroidUtils.canTarget(KITKAT)) {
            findViewById(android.R.id.content).setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                                   | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                                                   | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                                   | SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                                                   | SYSTEM_UI_FLAG_FULLSCREEN      // hide status bar
                                                                   | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /* Member Methods */

    /**
     * @return attachments inside intent
     */
    private List<Attachment> getAttachments() {
        List<Attachment> attachments = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_ATTACHMENTS));
        // A missing or null extra becomes an empty list, so no pages are built and the tabs are
        // hidden.
        return (attachments == null) ? new ArrayList<>() : attachments;
    }

    /**
     * @return VOD position inside intent, or 0 if not present
     */
    private long getPosition() {
        return getIntent().getLongExtra(EXTRA_POSITION, 0L);
    }

    /**
     * @return autoplay information
     */
    private boolean getAutoplay() {
        return getIntent().getBooleanExtra(EXTRA_AUTOPLAY, false);
    }


    /**
     * Turns vertical flings on the screen into an animated dismissal.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returns true from onDown, because GestureDetector delivers later fling callbacks
            // only when the down event is claimed.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {

            final float screenHeight = rootView.getHeight();
            // Because this is 0, an upward fling animates to -screenHeight.
            final float animDistance = 0.0f;

            // Dismisses only mostly vertical flings. For example, velocityX 300 and velocityY
            // -1200 slide the root up to -height; velocityX 1500 and velocityY 200 do nothing.
            if(Math.abs(velocityY) > Math.abs(velocityX)) {

                AnimatorSet set = new AnimatorSet();
                set.playTogether(
                        ObjectAnimator.ofFloat(rootView, View.TRANSLATION_Y, rootView.getY(), velocityY > 0 ? screenHeight : animDistance - screenHeight),
                        ObjectAnimator.ofFloat(rootView, View.ALPHA, 1f, 0f)
                );

                // Hides the HUD as the slide starts and closes the activity once the 250 ms
                // animation ends.
                set.addListener(new BaseAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        setStateForHUD(StateHUD.HIDE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        close();
                    }
                });

                set.setDuration(250);
                set.start();
            }

            // Always reports the fling as not consumed, even when the dismissal animation has
            // started.
            return false;

        }
    }
}

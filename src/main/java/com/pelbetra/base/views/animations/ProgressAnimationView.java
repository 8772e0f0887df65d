/*
 * Shows a bar that sweeps across the screen while an upload count is above zero, and hides it once
 * the count falls to zero. A subscription to a count subject calls start or stop on the main
 * thread. start makes the view visible and loops a translate animation on the bar. stop only
 * raises a flag that the animation listener checks at each start and repeat, so hiding waits for
 * the current sweep to finish.
 */
package com.pelbetra.base.views.animations;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.network.UploadChatManager;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

public class ProgressAnimationView extends FrameLayout implements Animation.AnimationListener {


    @BindView(R.id.view_progress_animation_bar) protected View bar;

    protected Disposable subscriber;
    /**
     * Set by stop and cleared by start, and read only in shouldKill, so a stop takes effect at the
     * next cycle boundary rather than at once.
     */
    protected boolean kill = false;

    public ProgressAnimationView(@NonNull Context context) {
        this(context, null);
    }

    public ProgressAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflate the parent view
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_progress_animation, this, true);
        ButterKnife.bind(this);

        // The view stays hidden until the first start, so nothing shows before a count above zero
        // arrives.
        setVisibility(GONE);
    }

    public void subscribe(UploadChatManager manager) {
        // Any earlier subscription is disposed first, so only one count source drives the view.
        unsubscribe();
        subscribe(manager.getRxCount());
    }

    public void subscribe(UploadPostManager manager) {
        unsubscribe();
        subscribe(manager.getRxCount());
    }

    public void subscribe(BehaviorSubject<Integer> rxCount) {
        // A BehaviorSubject replays its latest value on subscribe, so the view matches the current
        // count at once. Observing on the main thread is needed because the visibility and
        // animation calls must run there.
        subscriber = rxCount.observeOn(AndroidSchedulers.mainThread()).subscribe(count -> {
            if (count == 0) {
                stop();
            } else {
                start();
            }
        });
    }

    public void unsubscribe() {
        RxUtils.dispose(subscriber);
    }

    public void start() {
        kill = false;
        setVisibility(VISIBLE);

        // calculate constants
        final int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // The bar sweeps from one screen width left of its place to one screen width right. On a
        // 1080 px wide display it travels from -1080 to 1080, which is 2160 px per 1500 ms cycle,
        // restarting forever.
        final TranslateAnimation animation = new TranslateAnimation(-width, width, 0, 0);
        animation.setDuration(1500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setAnimationListener(this);
        bar.startAnimation(animation);
    }

    public void stop() {
        // Nothing is cancelled here: with up to 1500 ms left in a cycle, the bar keeps moving
        // until onAnimationRepeat sees the flag.
        kill = true;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        shouldKill();
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        shouldKill();
    }

    /**
     * Once stop has been called, this hides the view and cancels the bar's running animation.
     * start clears the flag first, so a start that arrives before the next repeat keeps the bar
     * running.
     */
    protected void shouldKill() {
        if (kill) {
            setVisibility(GONE);
            bar.getAnimation().cancel();
        }
    }

}

/*
 * Declares a live streaming screen. The View shows string-resource toasts, failure and stop
 * messages, resume, mute state and closing. The Presenter attaches with a publisher and default
 * resolution, starts and stops streaming and controls camera and mute. It also follows activity
 * lifecycle and reconnection.
 */
package com.pelbetra.base.contracts;

import android.graphics.Point;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.github.faucamp.simplertmp.RtmpHandler;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import io.reactivex.Observable;

import net.ossrs.yasea.SrsEncodeHandler;
import net.ossrs.yasea.SrsPublisher;
import net.ossrs.yasea.SrsRecordHandler;

public interface StreamingContract {

    interface View extends BaseView {

        void showToast(@StringRes int resourceId);
        void streamFailed(@StringRes int resourceId);
        void streamStopped(@StringRes int resourceId);
        void streamResumed();
        void muted(boolean muted);
        void streamClosed();
    }

    /**
     * The Presenter also implements the RTMP, encode and record listener interfaces, so it can be
     * registered as the handler for those events.
     */
    interface Presenter extends LanteniaPresenter<StreamingContract.View>, RtmpHandler.RtmpListener, SrsEncodeHandler.SrsEncodeListener, SrsRecordHandler.SrsRecordListener {

        void rotateCamera();
        void toggleMute();

        /**
         * The publisher and default resolution are fixed when the view attaches.
         */
        void onViewAttached(StreamingContract.View view, SrsPublisher publisher, Point default_resolution);
        /**
         * postId and groupId may be null; networkStrength supplies a stream of Double values.
         */
        void startStream(@Nullable String postId, @Nullable String groupId, Observable<Double> networkStrength);
        /**
         * These two pass activity start and stop to the presenter.
         */
        void onActivityStarted();
        void onActivityStopped();
        void disconnect();
        /**
         * Reconnection state is set from outside through a plain boolean.
         */
        void setReconnecting(boolean reconnecting);
    }

}

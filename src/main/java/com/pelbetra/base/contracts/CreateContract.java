/*
 * The view has a success callback and an error callback for each of the three steps: loading the
 * group, processing picked files and posting. Cached community and user getters let the view read
 * them without a callback.
 */
package com.pelbetra.base.contracts;

import android.content.Intent;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

/**
 * Contract for creating a post with text and media.
 */
public interface CreateContract {

    interface View extends BaseView {
        void onGroupLoaded(Group group);
        void onGroupLoadedError(Throwable throwable);
        /**
         * add tells whether the files join those already picked.
         */
        void onFilesProcessed(List<File> files, boolean add);
        void onFilesProcessedError(Throwable throwable);
        void onPostingSuccess(Post post);
        void onPostingError(Throwable throwable);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void loadGroup(String groupId);
        void createPost(String title, String body, String groupId, List<File> medias);
        /**
         * The files come as an RxJava Observable that emits lists, so one call may deliver more
         * than one batch of files.
         */
        void captureMedias(Observable<List<File>> observable, boolean keepOriginals);
        /**
         * Returns true when one of the capture helpers handled the result.
         */
        boolean captureOnActivityResult(int requestCode, int resultCode, Intent data);
        Community getCachedCommunity();
        User getCachedUser();
    }

}

/*
 * Loads one post, collects an edited title and body, and saves them through PostsService,
 * reporting to EditPostContract.View on the main thread. onViewAttached must run first, because it
 * stores the post id that loadPost and savePost both use. setTitle and setBody only record values
 * until savePost sends them.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.EditPostContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PostsService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class EditPostPresenter extends BasePresenter<EditPostContract.View> implements EditPostContract.Presenter {


    //region Fields

    private PostsService postsService;
    private CommunitiesService communitiesService;

    /**
     * postId, title and body stay null until they are set. savePost sends whatever they hold at
     * that moment, including null for any field never set.
     */
    private String postId;
    private String title;
    private String body;

    //endregion


    //region Overrides

    @Inject
    public EditPostPresenter(@NonNull PostsService postsService, @NonNull CommunitiesService communitiesService) {
        // The constructor takes no analytics service. EditPostPresenter_Factory supplies one after
        // construction.
        this.postsService = postsService;
        this.communitiesService = communitiesService;
    }

    @Override
    public void onViewAttached(EditPostContract.View view, String id) {
        super.onViewAttached(view);
        postId = id;
    }

    @Override
    public void loadPost() {
        // The loaded post and any error arrive on the main thread, and the subscription is tracked
        // with addDisposable.
        addDisposable(postsService.post(postId).observeOn(AndroidSchedulers.mainThread()).subscribe(view::onPostLoaded, view::onError));
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public void savePost() {

        // The updated post that updatePost emits is dropped. view.onPostSaved only signals that
        // the save succeeded.
        addDisposable(postsService.updatePost(postId, title, body, null)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(post -> view.onPostSaved(), view::onError));
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    //endregion
}

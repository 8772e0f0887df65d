/*
 * The view gets a full list from displayPosts and single changes from addOrUpdatePost, so that
 * callback must handle both a post it has not shown yet and one it already shows; reload ends with
 * onReloadComplete.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.presenters.LanteniaPresenter;

import java.util.List;

/**
 * Contract for a group's feed of posts.
 */
public interface GroupFeedContract {

    interface View extends GroupContract.BaseGroupView {
        void displayPosts(List<Post> posts);
        void addOrUpdatePost(Post post);
        void onReloadComplete();
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String groupId);
        void listenForChanges();
        void loadMorePosts();
        void reload();
        Community getCachedCommunity();
    }

}
